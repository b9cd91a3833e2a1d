package app.data

import com.chibatching.kotpref.KotprefModel

/**
 * The drink reminder's bookkeeping (app.reminder.ReminderManager), all times in milliseconds:
 * the first slot ever reminded, the slot last checked for a lost reminder, the slot skipped
 * because of a recent drink, the slot last notified, the slot whose counters are current, how
 * often that slot was shown, and when the full-screen alert last showed.
 */
object DrinkStore : KotprefModel() {
    /**
     * Each value is 0 until first written, so on a fresh install every time reads as the epoch.
     */
    var firstReminderTime by longPref(0L)
    var lastCheckedAlert by longPref(0L)
    var scheduledAlertTime by longPref(0L)
    var alertTime by longPref(0L)
    var lastAlertTime by longPref(0L)
    /**
     * This one is a count, not a time.
     */
    var reminderCount by intPref(0)
    var lastShowTime by longPref(0L)
}
