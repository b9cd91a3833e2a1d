package com.cytevex.widget.workoutchart

import android.content.Context
import android.util.AttributeSet
import app.util.CommonUtils
import app.workouts.WorkoutQueries
import chart.BaseDailyChartLayout

/**
 * Weekly calories bar chart layout: the calories of this week's saved workouts, day by day.
 */
class DailyCaloriesChartLayout : BaseDailyChartLayout {
    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs)

    /**
     * With no saved workouts the given values (the caller's empty week) are shown instead.
     */
    fun refreshChart(emptyData: List<Float>, target: Float) {
        // One timestamp for the week start, weekday and start index, so they cannot fall on
        // different days around midnight.
        val v = System.currentTimeMillis()
        setTargetValue(target)
        // Any saved workout at all, even in another week, switches to the week query. The caller's
        // values show only when none was ever saved.
        val data = if (WorkoutQueries.countWorkouts() > 0) {
            WorkoutQueries.getDailyWorkoutsInfo(CommonUtils.startOfWeek(v)).map { it.calories.toFloat() }
        } else {
            emptyData
        }
        showWeekData(data, CommonUtils.getDayOfWeek(v), getStartDayIndex(v))
    }
}
