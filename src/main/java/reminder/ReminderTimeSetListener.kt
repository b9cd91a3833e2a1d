package reminder

import android.app.TimePickerDialog
import android.widget.TimePicker
import com.android.utils.reminder.ReminderItem

/** The time picker's result: a new reminder goes on to the repeat dialog, an existing one is kept at once. */
class ReminderTimeSetListener(
    private val item: ReminderItem,
    private val fragment: ReminderFragment,
    private val isNew: Boolean
) : TimePickerDialog.OnTimeSetListener {
    override fun onTimeSet(view: TimePicker?, hourOfDay: Int, minute: Int) {
        // The item changes in place before either path, so both see the new time.
        item.hour = hourOfDay
        item.minute = minute
        if (isNew) fragment.showRepeatDialog(true, item) else fragment.onReminderChanged(false, item)
    }
}
