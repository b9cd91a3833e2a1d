package reminder

import android.content.DialogInterface
import com.android.utils.reminder.ReminderItem

/** Ticks or clears one week day (index 0 is Sunday) of the reminder as the repeat dialog's box changes. */
class RepeatChoiceListener(private val item: ReminderItem) : DialogInterface.OnMultiChoiceClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int, isChecked: Boolean) {
        // Changes the item directly; cancelling the dialog keeps the ticks.
        item.repeat[which] = isChecked
    }
}
