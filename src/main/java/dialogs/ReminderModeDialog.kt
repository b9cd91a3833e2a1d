/*
 * Shows the three reminder modes as a single-choice list with the stored mode checked, then passes
 * the tapped index to the listener and closes.
 */
package dialogs

import android.content.Context
import androidx.appcompat.app.AlertDialog
import ixbelia.absworkout.abexercises.abs.R
import picker.PickerDialogs
import prefs.DrinkPrefs

/** Picks the drink reminder mode (0 off, 1 mute, 2 auto); the listener gets the mode. */
class ReminderModeDialog(val context: Context?) {
    var listener: PickerDialogs.OnPick? = null

    fun show() {
        val entries = arrayOf(R.string.wt_mode_off, R.string.wt_mode_mute, R.string.wt_mode_auto).map { context!!.getString(it) }
        // The entries are in mode order, so the tapped index is the mode number; a null context
        // throws.
        AlertDialog.Builder(context!!).setSingleChoiceItems(entries.toTypedArray(), DrinkPrefs.reminderMode) { dialog, which ->
            listener?.onPick(which)
            dialog.dismiss()
        }.show()
    }
}
