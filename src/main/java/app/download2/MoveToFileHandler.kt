package app.download2

import video.VideoState
import java.io.File

class MoveToFileHandler(private val targetFile: File) : Function1<Any?, Unit> {
    override fun invoke(videoState: Any?) {
        videoState as VideoState
        // Moves only on success with details present; its file must be non-null then, or !! throws.
        if (videoState.isEnabled) {
            val task = videoState.details
            if (task != null) {
                val currentFile = task.file!!
                currentFile.copyTo(targetFile, true)
            }
        }
    }
}
