package app.listeners

import android.app.dly.detail.workouts.calendar.WorkoutCalendarView
import android.view.View

/** The calendar header's next-month arrow (caseId 0): the month pager moves one page on. */
class NextMonthClickListener(val calendarView: WorkoutCalendarView, val caseId: Int) : View.OnClickListener {
    override fun onClick(view: View?) {
        // caseId is not read; the page index goes up by one, animated.
        calendarView.b.setCurrentItem(calendarView.b.currentItem + 1, true)
    }
}
