package app.task

import android.app.Activity
import android.os.Build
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
            0 -> { // Recreates the activity; below API 28 it tries a relaunch through ActivityThread first
                val act = target as Activity
                if (act.isFinishing) return

                val done = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                    act.recreate()
                    true
                } else run relaunch@{
                    // On API 26/27 the activity is relaunched through the hidden relaunch method.
                    val needsHook = Build.VERSION.SDK_INT == Build.VERSION_CODES.O ||
                        Build.VERSION.SDK_INT == Build.VERSION_CODES.O_MR1
                    val relaunchMethod = ActionTip.relaunchMethod
                    if ((needsHook && relaunchMethod == null) ||
                        (ActionTip.primaryField == null && ActionTip.fallbackField == null)
                    ) return@relaunch false

                    try {
                        val token = ActionTip.tokenField.get(act) ?: return@relaunch false
                        val activityThread = ActionTip.instanceField.get(act) ?: return@relaunch false

                        val application = act.application
                        val callback = ActionTip.RelaunchCallback(act)

                        application.registerActivityLifecycleCallbacks(callback)
                        ActionTip.mainHandler.post(CallbackInstaller(callback, token))
                        try {
                            if (needsHook) {
                                relaunchMethod!!.invoke(
                                    activityThread,
                                    token,
                                    null, null,
                                    0,
                                    false,
                                    null, null,
                                    false,
                                    false
                                )
                            } else {
                                act.recreate()
                            }
                        } finally {
                            ActionTip.mainHandler.post(
                                CallbackUnregisterTask(application, callback),
                            )
                        }
                        true
                    } catch (e: Throwable) {
                        false
                    }
                }
                if (!done) act.recreate()
            }
            1 -> (target as androidx.emoji2.text.g_2.b_2).c()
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
