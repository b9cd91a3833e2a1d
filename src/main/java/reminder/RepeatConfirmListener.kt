package reminder

import android.content.DialogInterface
import com.android.utils.reminder.ReminderItem

/** The repeat dialog's OK: the fragment keeps the reminder (adding it when new). */
class RepeatConfirmListener(
    private val item: ReminderItem,
    private val fragment: ReminderFragment,
    private val isNew: Boolean
) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        // The item already holds the days ticked as each box was clicked.
        fragment.onReminderChanged(isNew, item)
    }
}
