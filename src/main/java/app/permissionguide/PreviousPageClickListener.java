package app.permissionguide;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.cylalor.permissionguide.activity.PermissionGuideActivity;

public final class PreviousPageClickListener implements View.OnClickListener {
    public final PermissionGuideActivity activity;

    public PreviousPageClickListener(PermissionGuideActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {

        PermissionGuideActivity activity = this.activity;
        ViewPager pager = activity.viewPager;

        int currentItem = pager.getCurrentItem();
        if (currentItem > 0) {
            activity.viewPager.setCurrentItem(currentItem - 1);
        }
    }
}
