/*
 * Carries out the delete popup's answer for one history row. On confirm it removes the row from
 * the fragment's mDataList, together with the two rows before it when the preceding row has type
 * 2. It then marks the workout deleted in the database, redraws the list and rebuilds the calendar
 * marks. Either answer restores the alpha that the long press dimmed.
 */
package app.listeners

import android.view.View
import androidx.activity.d0_2
import androidx.room.data.model.Workout
import app.ui.click.DeleteConfirmPopup
import app.workouts.WorkoutQueries
import analytics.AnalyticsHolder
import model.WorkoutInfoItem
import model.WorkoutItem

class WorkoutDeleteAction(
    val workout: WorkoutInfoItem,
    val historyFragment: HistoryFragment,
    val position: kotlin.Int,
    val realWorkout: Workout,
    val itemView: View,
) : DeleteConfirmPopup.DeletePopupListener {
    override fun onConfirm() {
        if ((workout as WorkoutItem).itemType == 3) {
            // if delete weekNote next
            if (historyFragment.mDataList[position - 1].itemType ==
                2
            ) { // if the last item before next is pre
                // remove three items
                historyFragment.mDataList.removeAt(position)
                historyFragment.mDataList.removeAt(
                    position - 1
                )
                historyFragment.mDataList.removeAt(position - 2)
            } else if (historyFragment.mDataList[position - 1]
                    .itemType == 0
            ) {
                // if the last item before next is workoutItem
                historyFragment.mDataList.removeAt(position)
                (historyFragment.mDataList[position - 1] as WorkoutItem).let {
                    historyFragment.mDataList[position - 1] = WorkoutItem(
                        it.workout,
                        true
                    )
                }
            }
        } else {
            historyFragment.mDataList.removeAt(position)
        }
        // last message in weekNote, only left a time line.
        if (historyFragment.mDataList.size == 1) {
            historyFragment.mDataList.clear()
        }

        // delete workout in database
        if (WorkoutQueries.daoSession != null) {
            realWorkout.isDeleted = true
            realWorkout.updateTime = System.currentTimeMillis()
            WorkoutQueries.daoSession!!.workoutDao.update(realWorkout)
        }

        historyFragment.adapter.notifyDataSetChanged()

        // ask the daily summary to refresh
        AnalyticsHolder.instance
            .sendEvent(
                "daily_summary_refresh"
            )
        // rebuild the calendar marks
        historyFragment.bindCalendar(
            historyFragment.monthHeaderView,
            true
        )

        itemView.alpha = 1.0F
        d0_2.W(historyFragment.activity, "count_workout_his_delete", "")
    }

    override fun onCancel() {
        itemView.alpha = 1.0F
    }
}
