package picker

import android.content.Context
import android.widget.TextView
import androidx.appcompat.app.AlertDialog

/** A single-choice list: the picked entry goes into the text view, then to the listener. */
object PickerDialogs {
    fun interface OnPick {
        fun onPick(index: Int)
    }

    @JvmStatic
    fun showPicker(context: Context?, textView: TextView?, entries: Array<String>, selected: Int, listener: OnPick) {
        // A null context shows nothing and never calls the listener.
        AlertDialog.Builder(context ?: return).setSingleChoiceItems(entries, selected) { dialog, which ->
            textView?.text = entries[which]
            listener.onPick(which)
            // The text is set before the listener runs, and one tap both picks and closes.
            dialog.dismiss()
        }.show()
    }
}
