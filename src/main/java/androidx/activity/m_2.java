/*
 * A Runnable that holds a target and an integer type and runs one posted UI step chosen by that
 * type. The steps are hiding transitioning views, sending the splash screen to the new-user guide
 * or the main screen, playing the drink-water completion animation, restarting a video at a chosen
 * speed, notifying a progress bar's layout listener, or sliding a rest screen's progress bar and
 * bottom panel in from off-screen. Type 0 does nothing. Type 3 and any value other than 0, 1, 2,
 * 4, 5, 6 and 7 reach the progress-bar branch. A target of the wrong class fails with
 * ClassCastException when the branch casts it.
 */
package androidx.activity;

import android.content.Intent;

import android.view.View;
import android.view.ViewPropertyAnimator;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.zaldadex.exercisevideodownloader.ExercisePlayView;

import java.util.ArrayList;

import app.bodyfat.guide.RestFragment;

import ixbelia.absworkout.abexercises.abs.ui.SplashActivity;
import ixbelia.absworkout.abexercises.abs.ui.activity.DrinkWaterActivity;
import ixbelia.absworkout.abexercises.abs.ui.activity.NewUserGuideActivity;
import ixbelia.absworkout.abexercises.abs.ui.activity.VideoSpeedActivity;
import ixbelia.absworkout.abexercises.abs.view.MyRoundProgressBar;

import kotlin.jvm.internal.Intrinsics;

public final class m_2 implements Runnable {
    /**
     * Chooses the branch in run(), checked in the order 0, 1, 2, 4, 5, 6, then not-7.
     */
    public final int a;
    /**
     * The object the chosen step acts on. Its expected class depends on a.
     */
    public final Object b;

    public m_2(Object target, int type) {
        this.a = type;
        this.b = target;
    }

    @Override
    public final void run() {
        // Holds the translation animator for the rest-screen branch. It is assigned inside the
        // null-check conditions further down.
        ViewPropertyAnimator movedAnimator;
        int type = this.a;
        if (type == 0) {
            // FullyDrawnReporter's report runnable (androidx.activity internal); the app never posts type 0.
            // n_2.a((n_2) this.b);
        } else if (type == 1) {
            ArrayList transitioningViews = (ArrayList) this.b;
            Intrinsics.checkNotNullParameter(transitioningViews, "$transitioningViews");
            // INVISIBLE keeps each view's space in the layout, unlike GONE. A null list fails the
            // parameter check above before the loop is reached.
            for (Object view : transitioningViews) ((View) view).setVisibility(View.INVISIBLE);
        } else if (type == 2) {
            Intrinsics.checkNotNullParameter(this.b, "this$0");
            throw null;
        } else if (type == 4) {
            SplashActivity splashActivity = (SplashActivity) this.b;
            Intrinsics.checkNotNullParameter(splashActivity, strings.StringDecoder.decode("HmgTc1ww", "O7jzxW6Y"));
            try {
                // On first launch the guide opens and the splash finishes, so pressing back cannot
                // return to it. Otherwise launchMainActivity chooses the next screen. Any
                // exception is printed, and the splash stays where it is.
                if (splashActivity.isFirstLaunch) {
                    splashActivity.startActivity(new Intent(splashActivity, NewUserGuideActivity.class));
                    splashActivity.finish();
                    return;
                }
                SplashActivity.launchMainActivity(splashActivity);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (type == 5) {
            DrinkWaterActivity drinkWaterActivity = (DrinkWaterActivity) this.b;
            DrinkWaterActivity.Companion companion = DrinkWaterActivity.Companion;
            Intrinsics.checkNotNullParameter(drinkWaterActivity, strings.StringDecoder.decode("PmgxcxMw", "etJX72zz"));
            try {
                // All three animate() calls return the view's one ViewPropertyAnimator, so the
                // fade and both scales run together over 300 ms and shrink the drinking layout to
                // nothing.
                drinkWaterActivity.getLyDrinking().animate().alpha(0.0f).setDuration(300).start();
                drinkWaterActivity.getLyDrinking().animate().scaleX(0.0f).setDuration(300).start();
                drinkWaterActivity.getLyDrinking().animate().scaleY(0.0f).setDuration(300).start();
                drinkWaterActivity.getTvDrinking().animate().alpha(0.0f).setDuration(300).start();
                // The finish icon is set to zero scale and zero alpha before it is made visible,
                // so it grows and fades in from nothing rather than flashing at full size.
                drinkWaterActivity.getIvFinish().setScaleX(0.0f);
                drinkWaterActivity.getIvFinish().setScaleY(0.0f);
                drinkWaterActivity.getIvFinish().setAlpha(0.0f);
                drinkWaterActivity.getIvFinish().setVisibility(View.VISIBLE);
                drinkWaterActivity.getIvFinish().animate().alpha(1.0f).setDuration(300).start();
                drinkWaterActivity.getIvFinish().animate().scaleX(1.0f).setDuration(300).start();
                drinkWaterActivity.getIvFinish().animate().scaleY(1.0f).setDuration(300).start();
                // setY with the screen height puts the text just below the visible area, and
                // animating translationY back to 0 slides it up to its laid-out spot. Example: on
                // a 1920 px screen with the view laid out at top 800, translationY starts at 1120
                // and falls to 0 over 300 ms.
                int screenHeight = drinkWaterActivity.getResources().getDisplayMetrics().heightPixels;
                drinkWaterActivity.getTvWellDone().setY((float) screenHeight);
                drinkWaterActivity.getTvWellDone().setAlpha(0.0f);
                drinkWaterActivity.getTvWellDone().setVisibility(View.VISIBLE);
                drinkWaterActivity.getTvWellDone().animate().translationY(0.0f).alpha(1.0f).setDuration(300).start();
                drinkWaterActivity.getTvInfo().setY((float) screenHeight);
                drinkWaterActivity.getTvInfo().setVisibility(View.VISIBLE);
                drinkWaterActivity.getTvInfo().setAlpha(0.0f);
                drinkWaterActivity.getTvInfo().animate().translationY(0.0f).alpha(1.0f).setDuration(300).start();
                // The complete-button row only fades in and does not slide.
                drinkWaterActivity.getLyCompleteBtns().setAlpha(0.0f);
                drinkWaterActivity.getLyCompleteBtns().setVisibility(View.VISIBLE);
                drinkWaterActivity.getLyCompleteBtns().animate().alpha(1.0f).setDuration(300).start();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (type == 6) {
            VideoSpeedActivity videoSpeedActivity = (VideoSpeedActivity) this.b;
            VideoSpeedActivity.Companion companion = VideoSpeedActivity.Companion;
            Intrinsics.checkNotNullParameter(videoSpeedActivity, strings.StringDecoder.decode("Q2gRc3Mw", "wk4yWPSb"));
            ExercisePlayView playView = videoSpeedActivity.getBinding().header.actionVideo;
            int startPosition = videoSpeedActivity.getStartPosition();
            // Playback restarts at the activity's speed field, from the position returned by
            // getStartPosition().
            playView.playWithSpeed(videoSpeedActivity.speed, startPosition);
        } else if (type != 7) {
            MyRoundProgressBar myRoundProgressBar = (MyRoundProgressBar) this.b;
            int defaultValue = MyRoundProgressBar.Constants.DEFAULT_VALUE;
            Intrinsics.checkNotNullParameter(myRoundProgressBar, strings.StringDecoder.decode("HWgrc0gw", "72iBltdY"));
            // The listener is optional. When none is set, this branch does nothing after its
            // parameter check.
            go.ProgressLayoutListener progressLayoutListener = myRoundProgressBar.getProgressLayoutListener();
            if (progressLayoutListener != null) {
                progressLayoutListener.onLayoutFinished();
            }
        } else {
            RestFragment restFragment = (RestFragment) this.b;
            int defaultState = RestFragment.DEFAULT_STATE;
            Intrinsics.checkNotNullParameter(restFragment, strings.StringDecoder.decode("LGgFc3Yw", "miwXMQED"));
            // This step runs only while the fragment is attached and still has a host activity.
            // Otherwise the posted step is dropped.
            if (restFragment.isAdded()) {
                FragmentActivity host = restFragment.getActivity();
                if (host != null) {
                    // Orientation 2 is landscape. There the progress bar starts one screen width
                    // to the right and slides left into place over 600 ms, and the bottom layout
                    // is left untouched.
                    if (restFragment.getResources().getConfiguration().orientation == 2) {
                        int screenWidth = config.ActionConfig.getScreenWidth(host);
                        // The field is read again before each step and every read is null-checked,
                        // so a view that the current layout lacks is skipped without error.
                        View view = restFragment.restProgressBar;
                        if (view != null) {
                            view.setX((float) screenWidth);
                        }
                        View view2 = restFragment.restProgressBar;
                        if (view2 != null) {
                            view2.setVisibility(View.VISIBLE);
                        }
                        View view3 = restFragment.restProgressBar;
                        if (view3 != null) {
                            ViewPropertyAnimator animate = view3.animate();
                            // The animation starts only if every call in the chain returns a
                            // non-null result.
                            if (!(animate == null || (movedAnimator = animate.translationX(0.0f)) == null)) {
                                ViewPropertyAnimator duration = movedAnimator.setDuration(600);
                                if (duration != null) {
                                    duration.start();
                                }
                            }
                        }
                    } else {
                        // In portrait, both views start one screen height down. For example, on a
                        // 1920 px screen setY(1920) puts the bar's top at the bottom edge before
                        // translationY animates to 0.
                        int screenHeight = config.ActionConfig.getScreenHeight(host);
                        View view4 = restFragment.restProgressBar;
                        if (view4 != null) {
                            view4.setY((float) screenHeight);
                        }
                        View view5 = restFragment.restProgressBar;
                        if (view5 != null) {
                            view5.setVisibility(View.VISIBLE);
                        }
                        View view6 = restFragment.restProgressBar;
                        if (view6 != null) {
                            ViewPropertyAnimator animate = view6.animate();
                            if (!(animate == null || (movedAnimator = animate.translationY(0.0f)) == null)) {
                                ViewPropertyAnimator duration = movedAnimator.setDuration(600);
                                if (duration != null) {
                                    duration.start();
                                }
                            }
                        }
                        // The bottom layout uses the same off-screen start and 600 ms slide, and
                        // it starts in the same frame as the progress bar.
                        View view7 = restFragment.restBottomLayout;
                        if (view7 != null) {
                            view7.setY((float) screenHeight);
                        }
                        View view8 = restFragment.restBottomLayout;
                        if (view8 != null) {
                            view8.setVisibility(View.VISIBLE);
                        }
                        View view9 = restFragment.restBottomLayout;
                        if (view9 != null) {
                            ViewPropertyAnimator animate = view9.animate();
                            if (!(animate == null || (movedAnimator = animate.translationY(0.0f)) == null)) {
                                ViewPropertyAnimator duration = movedAnimator.setDuration(600);
                                if (duration != null) {
                                    duration.start();
                                }
                            }
                        }
                    }
                }
            }
        }
    }
}
