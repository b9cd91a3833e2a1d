package app.me

import app.drink.settings.DrinkSettingFragment
import picker.PickerDialogs
import prefs.DrinkPrefs

/** The daily target picked in the drink settings is saved (an index into the unit's targets). */
class TargetSelectListener(val fragment: DrinkSettingFragment) : PickerDialogs.OnPick {
    override fun onPick(index: Int) {
        // Only the index is stored, so the amount follows the unit's targets.
        DrinkPrefs.targetIndex = index
        fragment.updateTargetText()
    }
}
