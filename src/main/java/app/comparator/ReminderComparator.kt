package app.comparator

import com.android.utils.reminder.ReminderItem

/** Orders reminders by time of day, earliest first. */
class ReminderComparator : Comparator<ReminderItem> {
    /**
     * Compares minutes since midnight, e.g. 7:30 is 450. Equal times compare as equal.
     */
    override fun compare(a: ReminderItem, b: ReminderItem): Int =
        (a.hour * 60 + a.minute).compareTo(b.hour * 60 + b.minute)
}
