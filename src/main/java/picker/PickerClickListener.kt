package picker

import android.view.View
import com.zaldadex.workout.framework.data.WorkoutSp
import ixbelia.absworkout.abexercises.abs.ui.activity.ChooseStageActivity

/** Click handlers by type; type 3: the stage picker's third stage (plan 2). */
class PickerClickListener(private val target: Any, private val type: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        if (type == 3) {
            // Only type 3 acts; the target must then be a ChooseStageActivity or the cast throws.
            val activity = target as ChooseStageActivity
            WorkoutSp.workoutPlan = 2
            // -1 is RESULT_OK, so the caller sees the pick as accepted.
            activity.setResult(-1)
            activity.finish()
        }
    }
}
