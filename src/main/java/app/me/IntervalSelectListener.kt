package app.me

import app.drink.settings.DrinkSettingFragment
import picker.PickerDialogs
import prefs.DrinkPrefs

/** The reminder interval picked in the drink settings is saved in milliseconds. */
class IntervalSelectListener(val fragment: DrinkSettingFragment) : PickerDialogs.OnPick {
    override fun onPick(index: Int) {
        // The options are minutes: 90 becomes 5,400,000 ms; the long literal keeps the product
        // from overflowing int.
        DrinkPrefs.intervalMillis = fragment.intervalOptions[index] * 60000L
        fragment.intervalIndex = index
        fragment.updateIntervalText()
    }
}
