package app.sync

import analytics.AnalyticsHolder
import app.log.LogRouter
import sync.DataSync

internal class SyncCallback : DataSync.SyncListener {
    override fun onSyncSuccess() {
        LogRouter.broadcaster.d("sync success")
        AnalyticsHolder.instance.logEvent("sync_data_event")
        AnalyticsHolder.instance.logEvent("sync_data_success_event")
    }

    override fun onSyncFailure(e: Exception) {
        LogRouter.broadcaster.e(e)
        AnalyticsHolder.instance.logEvent("sync_data_event")
    }

    fun onSyncStart() {
        LogRouter.broadcaster.d("sync start")
        AnalyticsHolder.instance.logEvent("sync_data_event")
    }
}
