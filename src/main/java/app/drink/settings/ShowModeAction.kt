/*
 * Runs after the reminder mode changes. If the fragment is still added, it refreshes its views and
 * passes d0_2.W a label for mode 0, 1 or any other value.
 */
package app.drink.settings

import androidx.activity.d0_2
import prefs.DrinkPrefs

class ShowModeAction(val fragment: DrinkSettingFragment) : () -> Unit {
    override fun invoke() {
                if (!fragment.isAdded) return
                fragment.updateViews()

                val mode = DrinkPrefs.reminderMode()
                val str = when (mode) {
                    0 -> "Turn off"
                    1 -> "Mute"
                    else -> "Auto"
                }
                d0_2.W(fragment._mActivity, "drink_set_mode", str)
    }
}
