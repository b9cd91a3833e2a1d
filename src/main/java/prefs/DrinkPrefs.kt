package prefs

import com.chibatching.kotpref.KotprefModel

/**
 * The water plan's settings: unit (capacityMode 0 ml, 1 oz), daily target (an index into
 * format.DrinkFormat's target lists), reminder window, interval and mode.
 */
object DrinkPrefs : KotprefModel() {
    var capacityMode by intPref(0)
    /**
     * Default 2 picks the third entry of the target list.
     */
    var targetIndex by intPref(2)
    /**
     * One hour: 60 * 60 * 1000 = 3,600,000 ms.
     */
    var intervalMillis by longPref(60 * 60 * 1000L)
    /**
     * The default window runs from 8:00 to 22:00.
     */
    var startHour by intPref(8)
    var startMinute by intPref(0)
    var endHour by intPref(22)
    var endMinute by intPref(0)
    /** 0 off, 1 mute, 2 auto. */
    var reminderMode by intPref(2)
    var isReminderEnabled by booleanPref(true)
    /** The water module itself (its card and reminders); off until the user turns it on. */
    var enabled by booleanPref(false)
    /** When the last drink was logged; a drink just before a reminder slot delays it one interval. */
    var lastDelayTime by longPref(0L)

    /** The reminder interval in milliseconds (app.reminder.ReminderManager's name). */
    val interval: Long get() = intervalMillis

    /** The further-reminder switch under app.reminder.ReminderManager's name: remind even once the day's target is reached. */
    val trueMarker: Boolean get() = isReminderEnabled

    /**
     * Same value as capacityMode: 0 ml, 1 oz.
     */
    fun drinkUnit(): Int = capacityMode

    fun reminderMode(): Int = reminderMode
}
