package app.task

import app.ui.rows.IconRowModel
import app.bodyfat.guide.DailyHomeFragment
import app.bodyfat.guide.DoActionFragment
import app.download.DownloadSizeCalculator
import app.workout.WorkoutEditActivity
import com.zaldadex.exercisevideodownloader.ExercisePlayView
import com.zaldadex.workout.framework.feature.me.GeneralSettingsActivity
import com.zaldadex.workout.framework.utils.VideoSpeedHelper
import ixbelia.absworkout.abexercises.abs.R

class TaskRunnable(val target: Any, val kind: Int) : Runnable {

    override fun run() {
        when (kind) {
            2 -> {
                val activity = target as GeneralSettingsActivity
                val item = activity.binding.containerView.getRow(R.id.me_general_clean) as IconRowModel
                item.rightText = DownloadSizeCalculator.formatDownloadSize(activity, DownloadSizeCalculator.videoIds)
                activity.binding.containerView.updateRow(R.id.me_general_clean, item)
            }
            3 -> { val workoutEdit = target as WorkoutEditActivity
                workoutEdit.adapter.selectedPosition = -1
                workoutEdit.adapter.notifyDataSetChanged() }
            4 -> (target as DailyHomeFragment).dailyStepView?.refresh()
            else -> { val f = target as DoActionFragment
                f.exercisePlayView.updateSpeed(VideoSpeedHelper.getSpeed(f.workoutSession.currentAction.actionId), f.workoutSession.currentAction.actionId);f.exercisePlayView.play() }
        }
    }
}
