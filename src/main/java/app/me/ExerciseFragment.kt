package app.me

import android.content.DialogInterface
import androidx.lifecycle.helper.utils.WorkoutProgressSp
import com.zaldadex.workout.framework.feature.me.WorkoutSettingsActivity

/**
 * The positive button of the workout settings' reset dialog (ActionCallbackAdapter.onClick):
 * clears the saved progress of every plan.
 */
class ExerciseFragment(val activity: WorkoutSettingsActivity) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        // The keys are copied into a list first, so removing entries does not change the set being
        // looped over.
        for (workoutId in WorkoutProgressSp.e().keys.toList()) {
            WorkoutProgressSp.a(workoutId)
        }
    }
}
