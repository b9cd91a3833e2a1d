/*
 * Runnable that passes the latest stored weight and a callback to GoogleFitManager.readWeight;
 * each WeightInfo the callback receives is saved as that day's record through
 * WeightRecords.recordDailyWeight.
 */
package app.weight

import android.app.Activity
import android.content.Context
import app.fit.GoogleFitManager
import app.fit.WeightInfo
import app.fit.WeightSyncCallback

class WeightSaveTask(activity: Activity) : Runnable {
    private val context: Context = activity
    override fun run() {
        val item = WeightRecords.getLatestWeight()
        val callback = WeightSaveCallback()
        GoogleFitManager.readWeight(context, callback, item)
    }

    private class WeightSaveCallback : WeightSyncCallback {
        override fun onWeightReceived(item: WeightInfo) {
            WeightRecords.recordDailyWeight(item)
        }

        override fun onSyncDone() {}
    }

}
