/*
 * Stores a picked birthday and shows it on the profile screen. The timestamp is saved to
 * HealthPreferences, and the result of d0_2.q with pattern yyyy-MM-dd becomes the right-hand text
 * of the row with id rowId.
 */
package app.me

import com.zaldadex.workout.framework.feature.me.ProfileActivity
import androidx.activity.d0_2
import androidx.appcompat.widget.setting.view.GroupView
import app.weight.HealthPreferences
import java.util.Date
import app.ui.picker.DateSelectionListener
import app.ui.rows.IconRowModel
import base.RowView

class BirthdayPickerListener(val activity: ProfileActivity, val rowId: Int): DateSelectionListener {
    override fun onDateSelected(timestamp: Long) {
        HealthPreferences.userBirthday = timestamp
        val formatted = d0_2.q("yyyy-MM-dd", Date(timestamp))
        val s = activity
        val gv: GroupView = s.getGroupView()
        val rid = rowId
        val d = gv.getRow(rid) as IconRowModel
        d.rightText = formatted
        // Only the one RowView with that id is rebound. If no such view is found, the model keeps
        // the new text but nothing is redrawn now.
        val rv = s.getGroupView().findViewById<RowView?>(rid)
        rv?.bind(d)
    }
    override fun onCancel() {}

}
