package app.permissionguide;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.cylalor.permissionguide.activity.PermissionGuideActivity;

public final class PageChangeListener implements ViewPager.OnPageChangeListener {

    public final PermissionGuideActivity activity;
    public final View backButton;
    public final View doneButton;
    public final View nextButton;


    public PageChangeListener(PermissionGuideActivity activity, View back, View done, View next) {

        super();
        this.activity = activity;
        this.backButton = back;
        this.doneButton = done;
        this.nextButton = next;
    }

    @Override
    public final void onPageSelected(int position) {


        PermissionGuideActivity activity = this.activity;

        int size = activity.viewPager.getAdapter().getCount();
        View backButton = this.backButton;
        View doneButton = this.doneButton;
        View nextButton = this.nextButton;
        if (size <= 1) {
            backButton.setVisibility(View.GONE);
            nextButton.setVisibility(View.GONE);
            doneButton.setVisibility(View.VISIBLE);
            return;
        }

        if (position == 0) {
            backButton.setVisibility(View.GONE);
        } else {
            backButton.setVisibility(View.VISIBLE);
        }

        if (position == size - 1) {
            doneButton.setVisibility(View.VISIBLE);
            nextButton.setVisibility(View.GONE);

            return;
        }

        doneButton.setVisibility(View.GONE);
        nextButton.setVisibility(View.VISIBLE);
    }

    @Override
    public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public final void onPageScrollStateChanged(int state) {
    }
}
