/*
 * A Runnable that carries a target object and an integer type, and performs one deferred UI action
 * when run. Each type first casts the target to the class that action needs. The actions are
 * refreshing an activity's menu, collapsing a toolbar's action view, updating a timepicker layout
 * by reflection, showing a confetti burst on a result screen, resuming a rest screen's video, or
 * resetting day-instruction pages. The type and target are paired only at construction and are
 * never checked, so a mismatched target fails with ClassCastException on run. Type 3 and every
 * unlisted value take the default branch.
 */
package androidx.activity;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.helper.utils.WorkoutProgressSp;
import androidx.recyclerview.widget.RecyclerView;

import com.zaldadex.exercisevideodownloader.ExercisePlayView;

import java.util.List;

import app.bodyfat.guide.RestFragment;

import app.instruction.DayInstructionFragment;
import app.instruction.StageIndexFragment;

import ixbelia.absworkout.abexercises.abs.R;
import ixbelia.absworkout.abexercises.abs.ui.activity.ExerciseResultActivity;
import kotlin.jvm.internal.Intrinsics;

public final class d_2 implements Runnable {
    /**
     * Selects the branch in run(). The values 0, 1, 2, 4, 5 and 6 have their own case, and every
     * other value reaches the default branch.
     */
    public final int a;
    /**
     * The object the chosen action works on. Its required class depends on a.
     */
    public final Object b;

    public d_2(Object target, int type) {
        this.a = type;
        this.b = target;
    }

    @Override
    public final void run() {
        switch (this.a) {
            case 0:
                ((ComponentActivity) this.b).invalidateMenu();
                return;
            case 1: {
                Toolbar toolbar = (Toolbar) this.b;
                toolbar.collapseActionView();
                return;
            }
            case 2:
                Intrinsics.checkNotNullParameter(this.b, "this$0");
                throw null;
            case 4:
                // RadialViewGroup's posted layout update; the class is package-private and updateLayoutParams()
                // protected, so it is reached by reflection.
                try {
                    // The method is looked up again on each run. Any reflection failure is
                    // rethrown unchecked, so it surfaces on whichever thread runs this Runnable.
                    java.lang.reflect.Method update = Class.forName("com.google.android.material.timepicker.RadialViewGroup").getDeclaredMethod("updateLayoutParams");
                    update.setAccessible(true);
                    update.invoke(this.b);
                } catch (ReflectiveOperationException e) {
                    throw new RuntimeException(e);
                }
                return;
            case 5: {
                ExerciseResultActivity exerciseResultActivity = (ExerciseResultActivity) this.b;
                kotlin.reflect.KProperty<Object>[] properties = ExerciseResultActivity.delegatedProperties5;
                Intrinsics.checkNotNullParameter(exerciseResultActivity, strings.StringDecoder.decode("O2ggc1Uw", "l7OIqmCW"));
                try {
                    nl.dionsegijn.konfetti.KonfettiView confettiView = new nl.dionsegijn.konfetti.KonfettiView(exerciseResultActivity);
                    nl.dionsegijn.konfetti.ParticleSystem confetti = new nl.dionsegijn.konfetti.ParticleSystem(confettiView);
                    // Four colors read from resources form the particle palette.
                    confetti.addColors(new int[]{exerciseResultActivity.getResources().getColor(R.color.lt_yellow), exerciseResultActivity.getResources().getColor(R.color.lt_orange), exerciseResultActivity.getResources().getColor(R.color.lt_purple), exerciseResultActivity.getResources().getColor(R.color.lt_pink)});
                    // A range of 0 to 359 degrees sends particles in every direction.
                    confetti.setDirection(0.0d, 359.0d);
                    float minSpeed = 0;
                    // Speeds below minSpeed (0) are clamped to 0. Here 4 and 9 pass through
                    // unchanged, so the speed range passed on is 4 to 9.
                    float speed = 4.0f < minSpeed ? 0.0f : 4.0f;
                    Float maxSpeed = 9.0f;
                    if (maxSpeed == null) {
                        Intrinsics.throwNpe();
                        throw null;
                    }
                    confetti.setSpeed(speed, maxSpeed.floatValue() < minSpeed ? 0.0f : maxSpeed);
                    confetti.setFadeOutEnabled(true);
                    // Each particle lives for 1800 ms and fades out rather than vanishing.
                    confetti.setTimeToLive(1800L);
                    confetti.addShapes(nl.dionsegijn.konfetti.models.Shape.RECT, nl.dionsegijn.konfetti.models.Shape.CIRCLE);
                    confetti.addSizes(new nl.dionsegijn.konfetti.models.Size(12, 6.0f));
                    // The emitter spans x from -50 to the screen width plus 50, on the line y =
                    // -50, just above the top edge. For example, a 1080 px wide screen gives x
                    // from -50 to 1130.
                    Float endX = exerciseResultActivity.getResources().getDisplayMetrics().widthPixels + 50.0f;
                    Float endY = -50.0f;
                    confetti.setPosition(-50.0f, endX, -50.0f, endY);
                    // Screens wider than 720 px get 200 particles and others get 100. A 1080 px
                    // display therefore bursts 200, and a 720 px display bursts 100.
                    confetti.burst(exerciseResultActivity.getResources().getDisplayMetrics().widthPixels > 720 ? 200 : 100);
                    exerciseResultActivity.getBinding().containerLayout.addView(confettiView);
                    // The view is added to the container before its layout params are edited,
                    // because getLayoutParams() stays null until the view has a parent. The value
                    // -1 is MATCH_PARENT, so the confetti covers the whole container.
                    confettiView.getLayoutParams().width = -1;
                    confettiView.getLayoutParams().height = -1;
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return;
            }
            case 6: {
                RestFragment restFragment = (RestFragment) this.b;
                int defaultState = RestFragment.DEFAULT_STATE;
                Intrinsics.checkNotNullParameter(restFragment, strings.StringDecoder.decode("TGgHcxMw", "qB8n7uXZ"));
                // The action is skipped once the fragment is detached, because this posted step
                // may run after the fragment has been removed. A null videoView is skipped as
                // well.
                if (restFragment.isAdded()) {
                    ExercisePlayView exercisePlayView = restFragment.videoView;
                    if (exercisePlayView != null) {
                        exercisePlayView.play();
                        return;
                    }
                    return;
                }
                return;
            }
            default: {
                StageIndexFragment stageIndexFragment = (StageIndexFragment) this.b;
                kotlin.reflect.KProperty<Object>[] delegates = StageIndexFragment.delegates;
                Intrinsics.checkNotNullParameter(stageIndexFragment, strings.StringDecoder.decode("TGgwc0Ew", "WR8Ye8QH"));
                // Every child fragment is scanned, and each DayInstructionFragment among them is
                // refreshed in place. Other fragment types are ignored.
                List<Fragment> fragments = stageIndexFragment.getChildFragmentManager().getFragments();
                Intrinsics.checkNotNullExpressionValue(fragments, strings.StringDecoder.decode("LmgabBBGPGEvbVduEU1Tbi9nUnJDZiphUW0pbhBz", "ekMstN9i"));
                for (Fragment fragment : fragments) {
                    if (fragment instanceof DayInstructionFragment) {
                        DayInstructionFragment dayInstructionFragment = (DayInstructionFragment) fragment;
                        int dayIndex = dayInstructionFragment.dayIndex;
                        // A nonzero dayIndex hides the start and continue layouts and shows the
                        // back-button layout with its formatted text. A dayIndex of 0 goes through
                        // updateViewState(0, 0) instead.
                        boolean started = dayIndex != 0;
                        dayInstructionFragment.progress = WorkoutProgressSp.d(dayIndex, dayInstructionFragment.workoutId);
                        if (started) {
                            dayInstructionFragment.getStartLayout().setVisibility(View.GONE);
                            dayInstructionFragment.getBackButtonLayout().setVisibility(View.VISIBLE);
                            dayInstructionFragment.getContinueLayout().setVisibility(View.GONE);
                            dayInstructionFragment.getBackButtonText().setText(dayInstructionFragment.getString(2131951783, strings.StringDecoder.decode("MQ==", "aY30wRGu")));
                        } else {
                            dayInstructionFragment.updateViewState(0, 0);
                        }
                        // The fresh progress is handed to the adapter and the whole list is
                        // rebound, and only then is the list scrolled back to its first item.
                        dayInstructionFragment.getAdapter().updateProgress(dayInstructionFragment.progress);
                        dayInstructionFragment.getAdapter().notifyDataSetChanged();
                        View view = dayInstructionFragment.getView();
                        // getView() is null before the fragment's view exists or after it is
                        // destroyed. In that case only the scroll step is skipped.
                        RecyclerView recyclerView = view != null ? (RecyclerView) view.findViewById(R.id.recyclerView) : null;
                        if (recyclerView != null) {
                            recyclerView.scrollToPosition(0);
                        }
                    }
                }
                return;
            }
        }
    }
}
