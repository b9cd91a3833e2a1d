package dialogs

import android.app.TimePickerDialog
import android.content.Context

/** A 24-hour time picker opened on hour:minute; the chosen time goes to the listener. */
class TimePickerDialog2(val context: Context?, val hour: Int, val minute: Int, val listener: TimeSetListener) {
    var title: String? = null

    fun interface TimeSetListener {
        fun onTimeSet(hour: Int, minute: Int)
    }

    fun show() {
        // true selects the 24-hour clock. The title is applied when the dialog is shown, so set it
        // before calling show().
        TimePickerDialog(context, { _, h, m -> listener.onTimeSet(h, m) }, hour, minute, true).apply { setTitle(title) }.show()
    }
}
