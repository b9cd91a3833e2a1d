package video

import android.content.Context
import java.io.File

/**
 * Copies the exercise videos bundled in assets/video into the video folder, once. An app built
 * without bundled videos has none to copy and is done at once.
 */
class VideoDataCopier(context: Context) {
    /**
     * The application context, so a copier kept in instance holds no screen.
     */
    private val context: Context = context.applicationContext
    var listener: VideoCopyListener? = null

    fun copy(videoDir: File) {
        var success = true
        try {
            val names = context.assets.list("video") ?: emptyArray()
            // The folder is made only when there is at least one video to write.
            if (names.isNotEmpty()) {
                videoDir.mkdirs()
            }
            for (name in names) {
                context.assets.open("video/$name").use { input ->
                    File(videoDir, name).outputStream().use { input.copyTo(it) }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            success = false
        }
        // An empty asset folder also counts as success; after any failure the flag is not written
        // at all.
        if (success) {
            context.getSharedPreferences("video_sp_new", Context.MODE_PRIVATE).edit()
                .putBoolean("video_data_copy_success", true).apply()
        }
        // Heard only after the flag is saved, on the copying thread.
        listener?.onCopyFinished(success)
    }

    companion object {
        @JvmField
        var instance: VideoDataCopier? = null
    }
}
