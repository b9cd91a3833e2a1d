package video

import java.io.File

/**
 * Runs the bundled-video copy off the main thread.
 */
class VideoCopyTask(private val copier: VideoDataCopier, private val videoDir: File) : Runnable {
    /**
     * Blocks the thread that runs it until the whole copy has ended.
     */
    override fun run() {
        copier.copy(videoDir)
    }
}
