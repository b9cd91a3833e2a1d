/*
 * Shows a week of workout time in a bar chart layout built on BaseDailyChartLayout, reading
 * per-day records from WorkoutQueries. When auto-fill is on, initLayout draws the chart at once
 * with a zero target. refreshChart then takes one of two paths: with stored workouts it hands the
 * week's values to showWeekData, and with none it draws an empty WorkoutChartView and sets the
 * today and average texts to "0". Child views are found through a lazily created cache keyed by
 * view id.
 */
package com.cytevex.widget.workoutchart

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.TextView

import chart.BaseDailyChartLayout

import app.util.CommonUtils

import java.util.ArrayList
import java.util.HashMap

import ixbelia.absworkout.abexercises.abs.R

import app.workouts.WorkoutQueries

class DailyWorkoutChartLayout : BaseDailyChartLayout {
    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs)

    override fun initLayout() {
        super.initLayout()
        if (getAutoFillData()) {
            refreshChart(0f)
        }
    }

    /**
     * The target is stored before either branch runs, so both the filled and the empty chart use
     * it. The day-of-week result is passed as the current day, and in the empty case it is also
     * the x range and the highlighted bar.
     */
    fun refreshChart(target: Float) {
        val v = System.currentTimeMillis()
        val curDayMinute = CommonUtils.getDayOfWeek(v)
        val calendarDatList: ArrayList<Float> = ArrayList()
        val maxDays = getStartDayIndex(v)

        setTargetValue(target)
        if (WorkoutQueries.countWorkouts() > 0) {
            val weekDataList = WorkoutQueries.getDailyWorkoutsInfo(CommonUtils.startOfWeek(v))
            for (daily in weekDataList) {
                // Each day's time is divided by 60 before charting, so a record of 300 becomes a
                // bar of 5f.
                calendarDatList.add(daily.time / 60f)
            }

            showWeekData(calendarDatList, curDayMinute, maxDays)
        } else {
            (findCachedView(R.id.workoutChartView) as WorkoutChartView).showEmpty(
                maxDays,
                curDayMinute.toFloat(),
                curDayMinute
            )
            (findCachedView(R.id.tvTodayValue) as TextView).text = "0"
            (findCachedView(R.id.tvAverageValue) as TextView).text = "0"
        }
    }

    private var viewCache: HashMap<Int, View>? = null
    /**
     * The map is created on the first call, and each id is then looked up only once.
     */
    override fun findCachedView(id: Int): View? {
        if (null == viewCache) {
            viewCache = HashMap()
        }
        var view = viewCache?.get(id)
        if (view == null) {
            view = findViewById(id)
            viewCache?.put(id, view)
        }
        return view
    }
}
