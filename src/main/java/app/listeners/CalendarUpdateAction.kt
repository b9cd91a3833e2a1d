/*
 * Applies workout dates that were read in the background to the history calendar header on the UI
 * thread. It is a function object of HistoryFragment so that it can be passed to uiThread. It
 * always sets the marked days. Unless this is a clear-only refresh, it also shows or hides the
 * month arrows, limits the calendar range and installs an ExerciseAction as the month-change
 * listener. workoutDays must be latest first, as bindCalendar's query orders it.
 */
package app.listeners

import android.app.dly.detail.workouts.calendar.WorkoutCalendarView
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.util.CommonUtils
import h0.Calendar
import java.util.ArrayList
import java.util.HashMap
import kotlin.math.max

class CalendarUpdateAction(
    val clearScheme: Boolean,
    val calendarView: WorkoutCalendarView,
    val schemeCalendars: HashMap<String, Calendar>,
    val workoutDays: ArrayList<Long>,
    val today: Long,
    val preMonth: ImageView,
    val nextMonth: ImageView,
    val monthHeader: TextView
): (HistoryFragment) -> Unit {


    override fun invoke(fragment: HistoryFragment) {
        // A clear-only refresh, as after a delete, replaces the marks and returns, leaving the
        // range, arrows and listener as they were set before.
        if (clearScheme) {
            calendarView.d()
            calendarView.setSchemeDate(schemeCalendars)
            return
        } else {
            calendarView.setSchemeDate(schemeCalendars)
        }

        var tmpToday = today
        // use the latest workout day when it is after today
        if (workoutDays.isNotEmpty()) {
            tmpToday = max(workoutDays.first(), today)
        }

        // workoutDays.last() is the earliest day. Example: today is 15 March and there are
        // workouts on 10 March and 5 January, so tmpToday is 15 March. 5 January is before the
        // start of March, so the arrows show and the range runs from 1 January to 31 March.
        if (workoutDays.isEmpty() || workoutDays.last() >= CommonUtils.startOfMonth(tmpToday)) {
            preMonth.visibility = View.INVISIBLE
            nextMonth.visibility = View.INVISIBLE
        } else {
            preMonth.visibility = View.VISIBLE
            nextMonth.visibility = View.VISIBLE
            val min =
                Calendar()
                    .apply {
                        year =
                            CommonUtils.getYear(
                                workoutDays.last()
                            )
                        month =
                            CommonUtils.getMonth(
                                workoutDays.last()
                            )
                        day =
                            1
                    }
            val max =
                Calendar()
                    .apply {
                        year =
                            CommonUtils.getYear(tmpToday)
                        month = CommonUtils.getMonth(tmpToday)
                        day =
                            31
                    }

            // only apply the range when its start is not after its end
            if (min.toString().compareTo(max.toString()) <= 0) {
                calendarView.setRange(
                    min.year,
                    min.month,
                    min.day,
                    max.year,
                    max.month,
                    max.day
                )
            }
        }

        val onMonthChangeListener =
            ExerciseAction(
                monthHeader,
                workoutDays,
                preMonth,
                tmpToday,
                nextMonth
            )
        calendarView.setOnMonthChangeListener(onMonthChangeListener)
        calendarView.c()
    }
}
