/*
 * Error consumer for the merged batch stream, logging the throwable only when AppSettings.isDebug
 * is set; one shared instance serves every batch.
 */
package app.download2

import android.util.Log
import settings.AppSettings

class DownloadErrorLogger : Function1<Any?, Unit> {
    override fun invoke(throwable: Any?) {
        throwable as Throwable
        if (AppSettings.isDebug) {
            Log.e("VideoHelper", "下载出错了", throwable)
        }
    }

    companion object {
        val instance = DownloadErrorLogger()
    }
}
