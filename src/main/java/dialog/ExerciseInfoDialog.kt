package dialog

import android.app.AlertDialog
import android.app.Dialog
import android.os.Bundle
import android.widget.NumberPicker
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.data.vo.ActionListVo
import androidx.lifecycle.data.vo.WorkoutVo
import app.compat.AppUtils

/**
 * An exercise's information (name, count or duration, description) for one row of a day's list.
 * Mode 0 is the day detail. Mode 1 (the edit screen's row) and mode 2 (the replace screen's pick)
 * add a count, starting at the row's count or at the replaced entry's; only OK hands it to the
 * listener, so closing the dialog otherwise changes nothing.
 */
class ExerciseInfoDialog : DialogFragment() {

    interface Listener {
        fun onActionUpdate(position: Int, action: ActionListVo, count: Int)
    }

    var listener: Listener? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val args = requireArguments()
        // The arguments must come from newInstance, because a missing "workout_vo" makes this cast
        // throw.
        val workoutVo = args.getSerializable("workout_vo") as WorkoutVo
        val position = args.getInt("position")
        val action = workoutVo.dataList[position]
        val exercise = workoutVo.exerciseVoMap[action.actionId]
        // Timed entries (unit "s") read like "30 s", and counted ones like "x12".
        val count = if ("s" == action.unit) "${action.time} s" else "x${action.time}"
        val builder = AlertDialog.Builder(requireContext())
            .setTitle(exercise?.name ?: "")
            .setMessage(count + "\n\n" + (exercise?.introduce ?: ""))
        val mode = args.getInt("mode")
        // Any mode other than 1 or 2 gets only an OK button and never calls the listener.
        if (mode != 1 && mode != 2) return builder.setPositiveButton(android.R.string.ok, null).create()
        val picker = NumberPicker(requireContext()).apply {
            // Counts range from 1 to 999, and NumberPicker brings a start value outside that range
            // back inside it.
            minValue = 1; maxValue = 999
            // Mode 2 starts from AppUtils.actionList's time, or from 1 when actionList is null.
            value = if (mode == 1) action.time else AppUtils.actionList?.time ?: 1
        }
        return builder.setView(picker)
            .setPositiveButton(android.R.string.ok) { _, _ -> listener?.onActionUpdate(position, action, picker.value) }
            .setNegativeButton(android.R.string.cancel, null)
            .create()
    }

    companion object {
        fun newInstance(workoutVo: WorkoutVo, position: Int, mode: Int, showVideo: Boolean) = ExerciseInfoDialog().apply {
            arguments = Bundle().apply {
                putSerializable("workout_vo", workoutVo); putInt("position", position)
                putInt("mode", mode); putBoolean("show_video", showVideo)
            }
        }

        /** The other version's form (WorkoutDownloadInsActivity): the preview shows the video. */
        fun getInstance(workoutVo: WorkoutVo, position: Int, mode: Int, isShowedPreview: Boolean, fromPlan: Boolean) =
            newInstance(workoutVo, position, mode, isShowedPreview)
    }
}
