package com.zaldadex.daily.view.weightchart

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import app.util.CommonUtils
import app.weight.HealthPreferences
import app.weight.WeightRecords
import com.cytevex.widget.workoutchart.WorkoutChartView
import config.ActionConfig

/** The weight screen's chart: the recorded weights (in the unit shown) of the week around a day. */
class WeightChartLayout(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {
    val chartView = WorkoutChartView(context, null).also { addView(it) }

    /** Shows the week holding day, that day highlighted; days without a record stay empty. */
    fun setChartData(day: Long) {
        val unit = HealthPreferences.getWeightUnit()
        // One slot per day of the week; days without a record stay 0.
        val values = MutableList(7) { 0f }
        for (record in WeightRecords.weightList) {
            // Comparing week starts matches a record at any time within that week.
            if (CommonUtils.startOfWeek(record.date) == CommonUtils.startOfWeek(day)) {
                // Day of week is 1-based here, hence the -1. With two records on one day, the
                // later one in the list wins.
                values[CommonUtils.getDayOfWeek(record.date) - 1] = ActionConfig.roundWeight(ActionConfig.convertWeight(unit, record.weight)).toFloat()
            }
        }
        // The highlighted day, on an axis from 1 to 7.
        chartView.bindData(values, CommonUtils.getDayOfWeek(day).toFloat(), 1f, 7f)
    }
}
