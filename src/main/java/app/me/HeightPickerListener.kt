/*
 * Applies a confirmed height to preferences and refreshes the profile rows. It then starts the
 * Google Fit follow-up for the activity. Values are saved first, so the row text reads the new
 * height and unit.
 */
package app.me

import com.zaldadex.workout.framework.feature.me.ProfileActivity
import androidx.activity.d0_2
import app.fit.GoogleFitManager
import app.util2.AppHelpersFitPermission as AppHelpers
import fitsync.HeightCallback
import app.weight.HealthPreferences
import app.weight.WeightRecords
import app.ui.picker.HeightPickerListener as HeightSelectionListener
import prompt.DialogLauncher
import app.ui.rows.IconRowModel
import ixbelia.absworkout.abexercises.abs.R

class HeightPickerListener(val activity: ProfileActivity, val rowId: Int): HeightSelectionListener {

    override fun onConfirm(unit: Int, height: Double) {
        HealthPreferences.setLastInputHeight(height.toFloat())
        HealthPreferences.setHeightUnit(unit)        // heightUnit
        // Runs after the height and unit are stored. The false argument matches the weight
        // listener's true, which marks this as the height case.
        HealthPreferences.switchUnits(false)

        val s = activity
        val d: IconRowModel =
            s.getGroupView().getRow(rowId) as IconRowModel

        d.rightText = HealthPreferences.getHeightText()

        val k: IconRowModel =
            s.getGroupView().getRow(R.id.me_profile_weight) as IconRowModel
        // The weight row is redrawn too. It shows an empty string while the last weight entered is
        // 0.0f, meaning none was entered.
        val text = if (HealthPreferences.getLastInputWeight() == 0.0f) "" else
            HealthPreferences.getWeightText()
        k.rightText = text

        // One refresh of the whole group redraws both edited rows.
        s.getGroupView().refresh()

        // The rows are already updated before this block, so an exception from the permission
        // check or the prompts leaves the new values on screen.
        try {
            val needsPermission = AppHelpers.needsFitPermission(s, false)
            if (needsPermission) {
                // The false flag passed to GoogleFitPromptCallback marks the height case.
                DialogLauncher.showPrompt(s,
                    GoogleFitPromptCallback(s, false)
                )
            }
            else {

                // A height read through GoogleFitManager runs only when d0_2.O(s) holds. The
                // MeFragment Google Fit toggle gets its initial state from the same check.
                if (d0_2.O(s)) {
                    val request = WeightRecords.createHeightRecord()
                    GoogleFitManager.readHeight(s, HeightCallback(s), request)
                }
                // The prompt is stored on the activity whether or not a read was started.
                s.setFitPrompt(DialogLauncher.createPrompt(s))
            }
        }
        catch (e1: Exception) {
        }
    }

    override fun onCancel() {}

}
