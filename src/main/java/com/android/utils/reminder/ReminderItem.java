package com.android.utils.reminder;

/**
 * One workout reminder: the time of day, the week days it repeats on (index 0 is Sunday, as
 * Calendar.DAY_OF_WEEK - 1) and whether it is switched on. Kept as JSON in the reminder list.
 */
public class ReminderItem {
    public int hour;
    public int minute;
    /**
     * Index with Calendar.DAY_OF_WEEK - 1; a reminder from the empty constructor repeats on no
     * day.
     */
    public boolean[] repeat = new boolean[7];
    public boolean isSelected;

    /**
     * Fields keep their defaults: 00:00, switched off, no repeat days.
     */
    public ReminderItem() {
    }

    /** A reminder at hour:minute, switched on, on every day of the week. */
    public ReminderItem(int hour, int minute) {
        this.hour = hour;
        this.minute = minute;
        java.util.Arrays.fill(repeat, true);
        isSelected = true;
    }
}
