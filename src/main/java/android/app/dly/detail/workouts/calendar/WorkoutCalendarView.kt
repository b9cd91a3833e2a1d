package android.app.dly.detail.workouts.calendar

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.calendarview.CalendarView

/** The history's month calendar, with the days worked out marked. */
class WorkoutCalendarView(context: Context, attrs: AttributeSet?) : CalendarView(context, attrs)
