/*
 * Runnable that builds a HeightInfo from the last stored height and its time, passes it with a
 * callback to GoogleFitManager.readHeight, and stores any height the callback receives as the last
 * input height.
 */
package app.weight

import com.zaldadex.daily.detail.weight.WeightRecordActivity
import android.content.Context
import app.fit.GoogleFitManager
import app.fit.HeightInfo
import app.fit.HeightSyncCallback

class HeightSaveTask(activity: WeightRecordActivity) : Runnable {
    private val context: Context = activity
    override fun run() {
        val item = WeightRecords.createHeightRecord()
        val callback = HeightSaveCallback()
        GoogleFitManager.readHeight(context, callback, item)
    }

    private class HeightSaveCallback : HeightSyncCallback {
        override fun onHeightReceived(item: HeightInfo) {
            HealthPreferences.setLastInputHeight(item.height.toFloat())
        }

        override fun onSyncDone() {}
    }

}
