/*
 * Binds each history row by its runtime class. Month headers get their label, and week summaries
 * get a count, a duration and rounded calories. Workout rows ask the hosting detail screen for
 * their title and thumbnail. Layouts are picked by item type through the table set up in init.
 */
package android.app.dly.detail.workouts.adapter

import android.widget.ImageView
import app.util.CommonUtils
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.zaldadex.daily.detail.workouts.WorkoutDataDetailActivity
import ixbelia.absworkout.abexercises.abs.R
import model.MonthHeaderItem
import model.WeekSummaryItem
import model.WorkoutInfoItem
import model.WorkoutItem
import java.text.DateFormat
import kotlin.math.roundToInt

/** The workout history's rows: month headers, week summaries and the workouts, newest first. */
class HistoryMultiAdapter(data: List<WorkoutInfoItem>) :
    BaseMultiItemQuickAdapter<WorkoutInfoItem, BaseViewHolder>(data) {
    /**
     * Item types 0 and 3 both inflate the workout row, so those two kinds differ only in their
     * data.
     */
    init {
        addItemType(1, R.layout.item_history_month)
        addItemType(2, R.layout.item_history_week)
        addItemType(0, R.layout.item_history_workout)
        addItemType(3, R.layout.item_history_workout)
    }

    override fun convert(helper: BaseViewHolder, item: WorkoutInfoItem) {
        when (item) {
            is MonthHeaderItem -> helper.setText(R.id.tvMonth, item.yearMonth)
            is WeekSummaryItem -> helper.setText(
                R.id.tvWeekSummary, mContext.getString(
                    R.string.history_week_summary, item.workoutsInfo.count,
                    CommonUtils.formatDuration(item.workoutsInfo.time), item.workoutsInfo.calories.roundToInt()
                )
            )
            is WorkoutItem -> {
                // The title and thumbnail come from this activity; hosted anywhere else, the title
                // is blank and no thumbnail is set.
                val activity = mContext as? WorkoutDataDetailActivity
                val workout = item.workout
                helper.setText(R.id.tvTitle, activity?.getSubtitle(workout.workoutId, workout.day) ?: "")
                // The end time is shown as a medium date with a short time in the default locale.
                // The formatted duration follows, then the calories rounded to the nearest whole
                // number, e.g. 52.6 becomes 53.
                helper.setText(
                    R.id.tvDetail, mContext.getString(
                        R.string.history_workout_detail,
                        DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.SHORT).format(workout.endTime),
                        CommonUtils.formatDuration(workout.duration.toInt()), workout.calories.roundToInt()
                    )
                )
                // A resource id of 0 means there is no thumbnail, and the image view is then left
                // unchanged.
                val res = activity?.getThumbnail(workout.workoutId)?.res ?: 0
                if (res != 0) helper.getView<ImageView>(R.id.ivThumb).setImageResource(res)
            }
        }
    }
}
