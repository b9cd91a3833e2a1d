package com.zaldadex.workout.framework.feature.me

import androidx.appcompat.widget.setting.view.GroupView
import androidx.appcompat.widget.setting.view.SettingGroup
import app.base.ToolbarActivity
import app.me.BirthdayPickerListener
import app.me.HeightPickerListener
import app.me.WeightPickerListener
import app.ui.picker.BirthdayPickerDialog
import app.ui.picker.HeightPickerDialog
import app.ui.picker.WeightPickerDialog
import app.ui.rows.IconRowModel
import app.ui.rows.RowItemListener
import app.weight.HealthPreferences
import ixbelia.absworkout.abexercises.abs.R
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * My profile (the Me tab's profile row): birthday, height and weight rows in one group. The
 * pickers' listeners in app/me write the values and redraw the rows through getGroupView().
 */
class ProfileActivity : ToolbarActivity(), RowItemListener {

    companion object {
        const val requestCode = 0
    }

    /**
     * This is set in initViews, so getGroupView before then throws.
     */
    private lateinit var rowsView: GroupView

    /** The Google Fit prompt the height and weight listeners keep here. */
    private var fitPrompt: Any? = null

    override fun getLayoutResId(): Int = R.layout.activity_profile

    fun getGroupView(): GroupView = rowsView

    fun setFitPrompt(prompt: Any?) {
        fitPrompt = prompt
    }

    override fun initViews() {
        setupToolbar()
        setToolbarTitle(R.string.me_profile)
        rowsView = findViewById(R.id.group_view)
        val group = SettingGroup()
        group.addItem(IconRowModel(R.id.me_profile_birthday).apply {
            titleRes = R.string.profile_birthday
            val birthday = HealthPreferences.birthday
            // A birthday of 0 or less means unset and leaves the row blank. Otherwise it holds
            // epoch milliseconds, shown in the device locale as for example "1990-05-14".
            rightText = if (birthday <= 0L) "" else SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(Date(birthday))
        })
        group.addItem(IconRowModel(R.id.me_profile_height).apply {
            titleRes = R.string.profile_height
            // 0 means no height was entered yet, so the row stays blank.
            rightText = if (HealthPreferences.getLastInputHeight() == 0.0f) "" else HealthPreferences.getHeightText()
        })
        group.addItem(IconRowModel(R.id.me_profile_weight).apply {
            titleRes = R.string.profile_weight
            // A weight of 0 means none was entered yet, so the row stays blank.
            rightText = if (HealthPreferences.getLastInputWeight() == 0.0f) "" else HealthPreferences.getWeightText()
        })
        // The group and the listener are set before refresh, so the first draw shows the rows and
        // taps reach onItemClick.
        rowsView.group = group
        rowsView.listener = this
        rowsView.refresh()
    }

    /** Each row opens its picker; the picker's listener in app/me saves the value and redraws the rows. */
    override fun onItemClick(pos: Int) {
        // pos is the tapped row's id, such as R.id.me_profile_height, not a list index. An unknown
        // id opens nothing.
        when (pos) {
            R.id.me_profile_birthday -> BirthdayPickerDialog(this, HealthPreferences.birthday).apply {
                // Inside apply, `this` is the dialog, so the activity is named explicitly.
                listener = BirthdayPickerListener(this@ProfileActivity, pos)
            }.show()
            // The picker starts at the last height entered, read in the stored height unit.
            R.id.me_profile_height -> HeightPickerDialog(this, HealthPreferences.getLastInputHeight().toDouble(), HealthPreferences.heightUnit).apply {
                setListener(HeightPickerListener(this@ProfileActivity, pos))
            }.show()
            R.id.me_profile_weight -> WeightPickerDialog(this, HealthPreferences.getLastInputWeight().toDouble(), HealthPreferences.getWeightUnit()).apply {
                setListener(WeightPickerListener(this@ProfileActivity, pos))
            }.show()
        }
    }

    override fun onToggle(pos: Int, isChecked: Boolean) {
    }
}
