package util

import app.util.CommonUtils

// Day, week and month arithmetic on millisecond times, as extensions over CommonUtils.

fun Long.startOfDay(): Long = CommonUtils.startOfDay(this)

/**
 * Week boundaries, including the first weekday, come from CommonUtils.
 */
fun Long.startOfWeek(): Long = CommonUtils.startOfWeek(this)

fun Long.endOfWeek(): Long = CommonUtils.endOfWeek(this)

fun Long.startOfPreviousWeek(): Long = CommonUtils.startOfPreviousWeek(this)

fun Long.endOfPreviousWeek(): Long = CommonUtils.endOfPreviousWeek(this)

fun Long.startOfMonth(): Long = CommonUtils.startOfMonth(this)

fun Long.formatMonthYear(): String = CommonUtils.formatMonthYear(this)

/** The seven days of the week holding this time, each from its first to its last millisecond. */
fun Long.getWeekRanges(): List<LongRange> = CommonUtils.getWeekRanges(this).map { it.start..it.end }

/** The dates of the week holding this time, e.g. "Mar 2 - Mar 8". */
fun Long.toWeekRangeText(): String {
    // A new formatter on each call, since SimpleDateFormat is not thread-safe. Month names follow
    // the default locale.
    val format = java.text.SimpleDateFormat("MMM d", java.util.Locale.getDefault())
    return format.format(startOfWeek()) + " - " + format.format(endOfWeek())
}

fun Long.getYear(): Int = CommonUtils.getYear(this)
