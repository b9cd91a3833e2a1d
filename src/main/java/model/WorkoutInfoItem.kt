package model

import androidx.room.data.model.Workout
import androidx.room.data.model.WorkoutsInfo
import com.chad.library.adapter.base.entity.MultiItemEntity

/**
 * A row of the workout history: 1 a month header, 2 a week's summary, 0 a workout and 3 the last
 * workout of its week.
 */
abstract class WorkoutInfoItem(private val type: Int) : MultiItemEntity {
    /**
     * The adapter picks each row's layout by this number, so the four types must stay distinct.
     */
    override fun getItemType() = type
}

class MonthHeaderItem(val yearMonth: String) : WorkoutInfoItem(1)

class WeekSummaryItem(val workoutsInfo: WorkoutsInfo) : WorkoutInfoItem(2)

/**
 * Only the flag chooses between type 3 and 0.
 */
class WorkoutItem(val workout: Workout, val isLast: Boolean) : WorkoutInfoItem(if (isLast) 3 else 0)
