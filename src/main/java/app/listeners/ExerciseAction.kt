package app.listeners

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.calendarview.CalendarView
import app.util.CommonUtils
import java.util.Calendar

/**
 * The history calendar's month listener: the header shows the month, and each arrow hides at its
 * end of the range (the oldest workout's month, the month of [lastDay]).
 */
class ExerciseAction(
    val monthHeader: TextView,
    val workoutDays: ArrayList<Long>,
    val preMonth: ImageView,
    val lastDay: Long,
    val nextMonth: ImageView
) : CalendarView.OnMonthChangeListener {
    override fun onMonthChange(year: Int, month: Int) {
        val calendar = Calendar.getInstance()
        calendar.clear()
        // The listener's month counts from 1, while Calendar's counts from 0.
        calendar.set(year, month - 1, 1)
        monthHeader.text = CommonUtils.formatMonthYear(calendar.timeInMillis)
        // The list's last entry is taken as the oldest workout day. With no workouts, both ends
        // fall in lastDay's month and both arrows hide.
        val first = workoutDays.lastOrNull() ?: lastDay
        // Month starts are compared, so the arrow hides for the whole edge month.
        preMonth.visibility = if (calendar.timeInMillis <= CommonUtils.startOfMonth(first)) View.INVISIBLE else View.VISIBLE
        nextMonth.visibility = if (calendar.timeInMillis >= CommonUtils.startOfMonth(lastDay)) View.INVISIBLE else View.VISIBLE
    }
}
