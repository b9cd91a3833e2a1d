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
            backButton.setVisibility(8);
            nextButton.setVisibility(8);
            doneButton.setVisibility(0);
            return;
        }

        if (position == 0) {
            backButton.setVisibility(8);
        } else {
            backButton.setVisibility(0);
        }

        if (position == size - 1) {
            doneButton.setVisibility(0);
            nextButton.setVisibility(8);

            return;
        }

        doneButton.setVisibility(8);
        nextButton.setVisibility(0);
    }

    @Override
    public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public final void onPageScrollStateChanged(int state) {
    }
}
