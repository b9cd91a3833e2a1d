/*
 * On confirm, puts the chosen unit label in the unit row, saves the picked position as the weight
 * unit, calls switchUnits(true) and then redraws the row; cancel changes nothing.
 */
package app.me

import app.weight.HealthPreferences
import app.ui.picker.UnitPickerListener
import app.ui.rows.IconRowModel
import com.zaldadex.workout.framework.feature.me.GeneralSettingsActivity
import ixbelia.absworkout.abexercises.abs.R

class UnitSettingListener(val activity: GeneralSettingsActivity) : UnitPickerListener
{
    override fun onCancel() {}

    override fun onConfirm(pos: Int, unitSetting: String)
    {
        val model = activity.binding.containerView.getRow(R.id.me_general_unit) as IconRowModel
        model.rightText = unitSetting
        HealthPreferences.setWeightUnit(pos)
        HealthPreferences.switchUnits(true)
        // The row is written back only after both preference calls have returned.
        activity.binding.containerView.updateRow(R.id.me_general_unit, model)
    }
}
