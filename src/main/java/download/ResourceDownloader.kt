package download

import android.content.Context
import downloadtask.DownloadRequest
import java.io.File
import java.net.HttpURLConnection
import java.net.URL
import kotlin.concurrent.thread

/**
 * Fetches the request's urls into the files folder, on a background thread.
 */
object ResourceDownloader {
    @JvmStatic
    fun start(context: Context, request: DownloadRequest, listener: Runnable?, force: Boolean) {
        val filesDir = context.applicationContext.filesDir
        thread {
            for (url in request.urls) {
                val file = File(filesDir, url.substringAfterLast('/'))
                if (file.exists() && !force) {
                    continue
                }
                try {
                    val connection = URL(url).openConnection() as HttpURLConnection
                    connection.connectTimeout = request.timeoutMs.toInt()
                    connection.readTimeout = request.timeoutMs.toInt()
                    connection.inputStream.use { input -> file.outputStream().use { input.copyTo(it) } }
                    connection.disconnect()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            listener?.run()
        }
    }
}
