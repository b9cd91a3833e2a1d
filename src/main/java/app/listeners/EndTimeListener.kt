package app.listeners

import app.drink.settings.DrinkSettingFragment
import dialogs.TimePickerDialog2
import prefs.DrinkPrefs

/** The reminders' end time picked in the drink settings is saved and shown. */
class EndTimeListener(val fragment: DrinkSettingFragment) : TimePickerDialog2.TimeSetListener {
    override fun onTimeSet(hour: Int, minute: Int) {
        DrinkPrefs.endHour = hour
        DrinkPrefs.endMinute = minute
        // Both fields are stored before the refresh, so the shown hours use the new end time.
        fragment.updateReminderHours()
    }
}
