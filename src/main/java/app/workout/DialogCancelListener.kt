package app.workout

import android.app.Activity
import android.content.DialogInterface

/** A dialog's negative button for the screen that showed it; kind 0 closes the screen unsaved. */
class DialogCancelListener(val target: Any, val kind: Int) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        when (kind) {
            // Kind 0 needs target to be an Activity; other kinds do nothing.
            0 -> (target as Activity).finish()
        }
    }
}
