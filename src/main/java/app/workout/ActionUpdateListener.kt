package app.workout

import androidx.lifecycle.data.vo.ActionListVo
import dialog.ExerciseInfoDialog

/** Takes the count or duration set in the exercise info dialog into the edit list's row. */
class ActionUpdateListener(val activity: WorkoutEditActivity, val position: Int) : ExerciseInfoDialog.Listener {
    override fun onActionUpdate(position: Int, action: ActionListVo, count: Int) {
        val adapter = activity.adapter
        // Uses the position given at construction, not the dialog's; only that row is redrawn.
        adapter.data[this.position].time = count
        adapter.notifyItemChanged(this.position)
    }
}
