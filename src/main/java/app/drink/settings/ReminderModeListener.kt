package app.drink.settings

import picker.PickerDialogs
import prefs.DrinkPrefs

/** The reminder mode picked in the drink settings is saved, then shown and logged (ShowModeAction). */
class ReminderModeListener(val fragment: DrinkSettingFragment) : PickerDialogs.OnPick {
    override fun onPick(index: Int) {
        // The mode is saved first, so ShowModeAction sees the newly picked mode.
        DrinkPrefs.reminderMode = index
        ShowModeAction(fragment).invoke()
    }
}
