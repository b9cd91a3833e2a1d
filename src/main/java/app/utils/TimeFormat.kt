package app.utils

import app.compat.AppUtils
import java.util.Calendar

/** Log text for a timestamp: its date and time (app.compat.AppUtils.formatTime). */
object TimeFormat {
    fun format(time: Long): String = AppUtils.formatTime(time)
}

/** The drink reminder's name for [TimeFormat.format]. */
fun formatTimestamp(time: Long): String = TimeFormat.format(time)

/** Today at the given hour and minute, in milliseconds. */
fun getTimeMillisOfDay(hour: Int, minute: Int): Long {
    // Today's date in the default time zone; an hour already past stays today and is not moved to
    // tomorrow.
    val calendar = Calendar.getInstance()
    calendar.set(Calendar.HOUR_OF_DAY, hour)
    calendar.set(Calendar.MINUTE, minute)
    calendar.set(Calendar.SECOND, 0)
    calendar.set(Calendar.MILLISECOND, 0)
    return calendar.timeInMillis
}
