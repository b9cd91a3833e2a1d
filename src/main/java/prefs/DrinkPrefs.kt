package prefs

import com.chibatching.kotpref.KotprefModel

/**
 * The water plan's settings: unit (capacityMode 0 ml, 1 oz), daily target (an index into
 * format.DrinkFormat's target lists), reminder window, interval and mode.
 */
object DrinkPrefs : KotprefModel() {
    var capacityMode by intPref(0)
    var targetIndex by intPref(2)
    var intervalMillis by longPref(60 * 60 * 1000L)
    var startHour by intPref(8)
    var startMinute by intPref(0)
    var endHour by intPref(22)
    var endMinute by intPref(0)
    /** 0 off, 1 mute, 2 auto. */
    var reminderMode by intPref(2)
    var isReminderEnabled by booleanPref(true)

    fun drinkUnit(): Int = capacityMode

    fun reminderMode(): Int = reminderMode
}
