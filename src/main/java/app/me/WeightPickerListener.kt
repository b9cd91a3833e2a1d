/*
 * Applies a selected weight to preferences and refreshes the weight and height rows on the profile
 * screen. It then runs the Google Fit follow-up for the weight case. Preferences are written
 * first, so the row text reads the updated values.
 */
package app.me

import com.zaldadex.workout.framework.feature.me.ProfileActivity
import app.util2.AppHelpersFitPermission as AppHelpers
import fitsync.FitSyncHelper
import app.weight.HealthPreferences
import app.ui.picker.ValueSelectionListener
import prompt.DialogLauncher
import app.ui.rows.IconRowModel
import ixbelia.absworkout.abexercises.abs.R

class WeightPickerListener(val activity: ProfileActivity, val rowId: Int): ValueSelectionListener {

    override fun onValueSelected(weight: Double, unit: Int, time: Long) {
        // The weight is stored against the current clock time, not the time value passed in.
        HealthPreferences.saveWeightForDate(weight, System.currentTimeMillis())
        HealthPreferences.setWeightUnit(unit)      // weightUnit = unit
        // The true argument matches the height listener's false, which marks this as the weight
        // case.
        HealthPreferences.switchUnits(true)
        val s = activity
        val d: IconRowModel =
            s.getGroupView().getRow(rowId) as IconRowModel
        d.rightText = HealthPreferences.getWeightText()

        val k: IconRowModel =
            s.getGroupView().getRow(R.id.me_profile_height) as IconRowModel
        // The height row is rewritten too. It stays empty while the last height entered is 0.0f.
        val text = if (HealthPreferences.getLastInputHeight() == 0.0f) "" else
            HealthPreferences.getHeightText()
        k.rightText = text

        s.getGroupView().refresh()

        // Both rows are refreshed before this block, so an exception from the permission check or
        // the prompts leaves them updated.
        try {
            val needsPermission = AppHelpers.needsFitPermission(s, true)
            if (needsPermission) {
                // The true flag passed to GoogleFitPromptCallback marks the weight case.
                DialogLauncher.showPrompt(s,
                    GoogleFitPromptCallback(s, true)
                )
            }
            else {
                // With permission already in place, this calls FitSyncHelper.syncHeight and then
                // stores a new prompt on the activity.
                FitSyncHelper.syncHeight(s)
                s.setFitPrompt(DialogLauncher.createPrompt(s))
            }
        }
        catch (e1: Exception){
        }
    }

    override fun onCancel() {}

}
