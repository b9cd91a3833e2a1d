/*
 * Draws the current week as seven equal-width day-number cells, bolding and selecting each day on
 * which a saved workout ended. refresh rebuilds every cell from one query over the whole week, so
 * it has to be called again when workouts change or the week rolls over.
 */
package android.app.dly.view

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.TextView
import app.workouts.WorkoutQueries
import java.util.Calendar

/**
 * The Daily tab's week card: the seven days of this week, the days with a finished workout marked.
 */
class WeekCalendarView(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {

    /** Told about clicks on the week card. */
    interface WeekCardOperateListener {
        /**
         * Each callback has an empty default, so a listener overrides only what it needs; this
         * view itself fires only onCalendarClick.
         */
        fun onCalendarClick() {}
        fun onRecentWorkoutClick() {}
        fun onButtonClick() {}
    }

    private var listener: WeekCardOperateListener? = null

    fun setWeekCardOperateListener(listener: WeekCardOperateListener?) {
        this.listener = listener
    }

    fun getWeekCardOperateListener(): WeekCardOperateListener? = listener

    init {
        orientation = HORIZONTAL
        setOnClickListener { listener?.onCalendarClick() }
    }

    /** Redraws the week from the saved workouts (a workout counts on the day it ended). */
    fun refresh() {
        removeAllViews()
        val day = Calendar.getInstance()
        // Moves to the locale's first day of the current week at midnight; with Monday first,
        // Thursday the 12th becomes Monday the 9th at 00:00.
        day.set(Calendar.DAY_OF_WEEK, day.firstDayOfWeek)
        day.set(Calendar.HOUR_OF_DAY, 0)
        day.set(Calendar.MINUTE, 0)
        day.set(Calendar.SECOND, 0)
        day.set(Calendar.MILLISECOND, 0)
        val weekStart = day.timeInMillis
        day.add(Calendar.DAY_OF_YEAR, 7)
        // The query ends one millisecond before next week's midnight, so a workout ending exactly
        // then belongs to next week.
        val workouts = WorkoutQueries.queryWorkoutsBetween(weekStart, day.timeInMillis - 1)
        day.timeInMillis = weekStart
        for (i in 0 until 7) {
            val dayStart = day.timeInMillis
            // Adding a calendar day rather than a fixed 24 hours keeps each window at [midnight,
            // next midnight) across daylight-saving changes.
            day.add(Calendar.DAY_OF_YEAR, 1)
            val worked = workouts.any { it.endTime >= dayStart && it.endTime < day.timeInMillis }
            addView(TextView(context).apply {
                text = Calendar.getInstance().apply { timeInMillis = dayStart }.get(Calendar.DAY_OF_MONTH).toString()
                gravity = Gravity.CENTER
                isSelected = worked
                setTypeface(null, if (worked) Typeface.BOLD else Typeface.NORMAL)
            }, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
        }
    }
}
