package app.download2

import app.compat.AppUtils
import app.download.DownloadCanceledException
import app.download.PrimaryDownloadException
import app.download3.DownloadError
import app.download3.DownloadStatus
import downloader.DownloadTask
import listener.DownloadListener
import io.reactivex.SingleEmitter
import transfer.Transfer
import video.VideoState

/**
 * Hears a video's download from the main server (FirebaseDownloadTask) and pushes its end to the
 * emitter as a VideoState; a failure carries PrimaryDownloadException, so the chain tries the backup.
 */
class FirebaseDownloadListener(private val videoName: String,
                               private val emitter: SingleEmitter<VideoState>,
                               private val isMale: Boolean) : DownloadListener() {

    override fun onStart(task: DownloadTask, cause: DownloadError) {}

    override fun onFinish(task: DownloadTask, cause: DownloadStatus, realCause: Exception?, model: Transfer.Result?) {
        // The tag is expected to be a Long offset; any other tag turns the offset check off.
        val offset = task.tag as? Long
        // As for the backup: a block-info offset error with the whole file on disk counts as done.
        val complete = cause == DownloadStatus.COMPLETED || (offset != null && offset == task.file.length() &&
                realCause?.message?.contains("The current offset on block-info isn't update correct") == true)
        if (complete) {
            emitter.onSuccess(VideoState(true, videoName, task, message = "firebase"))
            return
        }
        // Canceled downloads and ones already running are skipped rather than retried on the
        // backup server.
        val error = if (cause === DownloadStatus.CANCELED || cause === DownloadStatus.SAME_TASK_BUSY) {
            AppUtils.logInfo(VideoHelper.withGenderSuffix(videoName, isMale) + " main server download canceled, $cause")
            DownloadCanceledException()
        } else {
            AppUtils.logError(VideoHelper.withGenderSuffix(videoName, isMale) + " main server download failed, $cause, ${realCause?.message}")
            PrimaryDownloadException(cause.name)
        }
        // Failures are also sent through onSuccess with the error inside the VideoState, so the
        // chain keeps running and can move on to the backup.
        emitter.onSuccess(VideoState(false, videoName, task, error))
    }

    override fun onCancel(task: DownloadTask, model: Transfer.Result?) {}

    override fun onProgress(task: DownloadTask, currentOffset: Long, totalLength: Long) {}

    override fun onResume(task: DownloadTask, currentOffset: Long) {
        // Stores the resumed offset so the completion check can compare it with the file's length.
        task.setOffset(currentOffset)
    }
}
