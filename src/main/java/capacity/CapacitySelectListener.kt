package capacity

import app.drink.settings.DrinkSettingFragment
import picker.PickerDialogs
import prefs.DrinkPrefs

/** The unit picked in the drink settings (0 ml, 1 oz) is saved and the target shown in it. */
class CapacitySelectListener(val fragment: DrinkSettingFragment) : PickerDialogs.OnPick {
    override fun onPick(index: Int) {
        // Saved before the text is refreshed, so the target shows in the new unit.
        DrinkPrefs.capacityMode = index
        fragment.updateTargetText()
    }
}
