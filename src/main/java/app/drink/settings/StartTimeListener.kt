package app.drink.settings

import dialogs.TimePickerDialog2
import prefs.DrinkPrefs

/** The reminders' start time picked in the drink settings is saved and shown. */
class StartTimeListener(val fragment: DrinkSettingFragment) : TimePickerDialog2.TimeSetListener {
    override fun onTimeSet(hour: Int, minute: Int) {
        DrinkPrefs.startHour = hour
        DrinkPrefs.startMinute = minute
        fragment.updateReminderHours()
    }
}
