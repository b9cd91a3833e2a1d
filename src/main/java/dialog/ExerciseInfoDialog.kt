package dialog

import android.app.AlertDialog
import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.data.vo.ActionListVo
import androidx.lifecycle.data.vo.WorkoutVo

/**
 * An exercise's information (name, count or duration, description) for one row of a day's list.
 * Mode 0 is the day detail, mode 1 the edit screen, whose listener hears of the row on close.
 */
class ExerciseInfoDialog : DialogFragment() {

    interface Listener {
        fun onActionUpdate(position: Int, action: ActionListVo)
    }

    var listener: Listener? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val args = requireArguments()
        val workoutVo = args.getSerializable("workout_vo") as WorkoutVo
        val action = workoutVo.dataList[args.getInt("position")]
        val exercise = workoutVo.exerciseVoMap[action.actionId]
        val count = if ("s" == action.unit) "${action.time} s" else "x${action.time}"
        return AlertDialog.Builder(requireContext())
            .setTitle(exercise?.name ?: "")
            .setMessage(count + "\n\n" + (exercise?.introduce ?: ""))
            .setPositiveButton(android.R.string.ok, null)
            .create()
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        val args = arguments ?: return
        val workoutVo = args.getSerializable("workout_vo") as WorkoutVo
        listener?.onActionUpdate(args.getInt("position"), workoutVo.dataList[args.getInt("position")])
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
