package app.me

import app.fit.GoogleFitManager
import app.weight.WeightRecords
import com.zaldadex.workout.framework.feature.me.ProfileActivity
import fitsync.FitSyncHelper
import fitsync.HeightCallback

/**
 * Runs once Google Fit access is granted from the profile pickers' prompt: isWeight true carries
 * the weight save on (FitSyncHelper), false the height read (as HeightPickerListener does without
 * a prompt). Missing from the first commit; written from its callers.
 */
class GoogleFitPromptCallback(val activity: ProfileActivity, val isWeight: Boolean) : () -> Unit {
    /**
     * As a Kotlin function type it is a Function0 to Java callers.
     */
    override fun invoke() {
        if (isWeight) {
            FitSyncHelper.syncHeight(activity)
        } else {
            GoogleFitManager.readHeight(activity, HeightCallback(activity), WeightRecords.createHeightRecord())
        }
    }
}
