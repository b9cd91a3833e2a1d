/*
 * Handles the rest time picker: a chosen value is stored in WorkoutSp.restTime, then the rest time
 * row is read back, given the activity's restTimeText and written to the container again.
 */
package app.me

import com.zaldadex.workout.framework.data.WorkoutSp
import com.zaldadex.workout.framework.feature.me.WorkoutSettingsActivity
import app.ui.picker.IntValueListener
import app.ui.rows.IconRowModel
import ixbelia.absworkout.abexercises.abs.R

class RestTimeListener(val activity: WorkoutSettingsActivity) : IntValueListener
{
    override fun onValueSelected(newValue: Int)
    {
        WorkoutSp.restTime = newValue
        // refresh the rest time row with the new value
        val model = activity.binding.containerView.getRow(R.id.me_workout_rest_time) as IconRowModel
        model.rightText = activity.restTimeText
        activity.binding.containerView.updateRow(R.id.me_workout_rest_time, model)
    }

    // Cancelling leaves both the stored rest time and the row unchanged.
    override fun onCancel() {}
}
