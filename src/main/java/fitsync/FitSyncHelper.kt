package fitsync

import android.app.Activity
import androidx.activity.d0_2
import app.weight.WeightSaveTask

/**
 * Google Fit sync after a profile weight save (WeightPickerListener). Missing from the first
 * commit; written from its caller.
 */
object FitSyncHelper {
    /** With Google Fit on, syncs the stored weight with Google Fit on a plain thread (WeightSaveTask). */
    @JvmStatic
    fun syncHeight(activity: Activity) {
        if (d0_2.O(activity)) {
            // The save runs off the main thread, and nothing happens when d0_2.O returns false.
            Thread(WeightSaveTask(activity)).start()
        }
    }
}
