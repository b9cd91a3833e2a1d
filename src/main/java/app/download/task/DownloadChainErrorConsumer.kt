package app.download.task

import app.compat.AppUtils
import io.reactivex.functions.Consumer

/** Hears an error of the download chain itself: logs and reports it, and tells the url's listeners it failed. */
class DownloadChainErrorConsumer(private val url: String) : Consumer<Any?> {
    override fun accept(obj: Any?) {
        // A value that is not a Throwable becomes null, which is still logged and reported.
        val error = obj as? Throwable
        AppUtils.logError("download chain failed @$url", error)
        AppUtils.reportError(error)
        BunchListenerRegistry.notifyFailure(url, null)
    }
}
