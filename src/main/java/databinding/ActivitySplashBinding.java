/*
 * Holds the splash screen's views as passed to the constructor: an icon container, the root and a
 * progress bar; getRoot returns the root.
 */
package databinding;

import android.view.View;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * The views of layout activity_splash.
 */
public final class ActivitySplashBinding implements ViewBinding {

    public final ConstraintLayout lyIcon;
    public final ConstraintLayout rootLayout;
    public final ProgressBar splashProgressBar;

    /**
     * Both layouts are ConstraintLayouts, so swapping the first two arguments still compiles but
     * binds the wrong view.
     */
    public ActivitySplashBinding(ConstraintLayout lyIcon, ConstraintLayout rootLayout, ProgressBar splashProgressBar) {
        this.lyIcon = lyIcon;
        this.rootLayout = rootLayout;
        this.splashProgressBar = splashProgressBar;
    }

    @Override
    public View getRoot() {
        return rootLayout;
    }
}
