package app.download.task

import app.compat.AppUtils
import download.DownloadResult
import io.reactivex.functions.Consumer
import java.io.File

/** Sees each download chain's result before it is delivered, and logs where the file stands. */
class DownloadEndConsumer(private val downloadFile: File) : Consumer<Any?> {
    override fun accept(obj: Any?) {
        // A value other than DownloadResult throws ClassCastException inside the chain. length()
        // is 0 for a missing file.
        val result = obj as DownloadResult
        AppUtils.logInfo("download ended ${result.success} @${result.fbUrl} $downloadFile ${downloadFile.length()}")
    }
}
