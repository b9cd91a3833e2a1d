package app.permissionguide;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.cylalor.permissionguide.activity.PermissionGuideActivity;

public final class NextPageClickListener implements View.OnClickListener {
    public final PermissionGuideActivity activity;

    public NextPageClickListener(PermissionGuideActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {


        PermissionGuideActivity activity = this.activity;
        ViewPager pager = activity.viewPager;

        int currentItem = pager.getCurrentItem();
        ViewPager pager2 = activity.viewPager;
        if (currentItem < pager2.getAdapter().getCount() - 1) {
            activity.viewPager.setCurrentItem(currentItem + 1);
        }
    }
}
