/*
 * Resets the current workout stage when a dialog button is pressed. If the stage's
 * StageIndexFragment is still attached, it passes the stage's start time to WorkoutProgressSp.a,
 * selects tab 0 and posts follow-up work to the view pager. The which argument is ignored, so
 * every button routed here acts the same.
 */
package app.instruction;

import android.content.DialogInterface;
import android.view.View;

import androidx.activity.d_2;
import androidx.lifecycle.helper.utils.WorkoutProgressSp;

import app.base.SwipeFragment;
import strings.StringDecoder;
import kotlin.jvm.internal.Intrinsics;

public final class ResetProgressClickListener implements DialogInterface.OnClickListener {
    public final WorkoutActivity host;

    public ResetProgressClickListener(WorkoutActivity workoutActivity) {
        host = workoutActivity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        final WorkoutActivity.Companion companion = WorkoutActivity.Companion;
        Intrinsics.checkNotNullParameter(host, StringDecoder.decode("LGgFc3Yw", "jR2FTDhA"));
        final SwipeFragment swipeFragment = host.getStageFragments()[host.getCurrentStage()];
        Intrinsics.checkNotNull(swipeFragment);
        final StageIndexFragment stageIndexFragment = (StageIndexFragment) swipeFragment;
        // A detached fragment is left unchanged.
        if (stageIndexFragment.isAdded()) {
            WorkoutProgressSp.a(stageIndexFragment.getStartTime());
            stageIndexFragment.setCurrentTab(0);
            final View viewPager = stageIndexFragment.getViewPager();
            // A null pager skips the follow-up; otherwise post queues the d_2 task on the UI
            // thread to run after this handler returns, once tab 0 is already set.
            if (viewPager != null) {
                viewPager.post(new d_2(stageIndexFragment, 7));
            }
        }
    }
}
