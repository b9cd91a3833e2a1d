/*
 * When run with a result of -1 (the platform's RESULT_OK) while the given stage fragment is still
 * attached, it tells the enclosing WorkoutActivity fragment to show the stage stored in WorkoutSp.
 */
package app.instruction;

import androidx.fragment.app.Fragment;

import com.zaldadex.workout.framework.data.WorkoutSp;

import strings.StringDecoder;
import kotlin.jvm.internal.Intrinsics;
import kotlin.reflect.KProperty;

public final class ActivityResultRunnable implements Runnable {
    public final StageIndexFragment fragment;
    public final int resultCode;

    public ActivityResultRunnable(StageIndexFragment stageIndexFragment, int resultCode) {
        this.fragment = stageIndexFragment;
        this.resultCode = resultCode;
    }

    @Override
    public final void run() {
        KProperty[] kPropertyArr = StageIndexFragment.delegates;
        // Throws NullPointerException if no fragment was supplied.
        Intrinsics.checkNotNullParameter(fragment, StringDecoder.decode("LGgFc3Yw", "8TQXjOih"));
        // isAdded guards against running after the fragment was detached; any other result code
        // does nothing.
        if (fragment.isAdded() && resultCode == -1) {
            final Fragment fragmentAc = fragment.getParentFragment();
            if (fragmentAc instanceof WorkoutActivity) {
                final WorkoutActivity workoutActivity = (WorkoutActivity) fragmentAc;
                workoutActivity.showStage(WorkoutSp.INSTANCE.getCurrentStage());
            }
        }
    }
}
