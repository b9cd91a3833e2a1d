/*
 * Turns the end of a backup-server download into one VideoState on the Rx emitter. A completed
 * task succeeds with message "backup". A failure also counts as success when its message names the
 * block-info offset case and the task's Long tag equals the file length. Other outcomes are
 * wrapped in a failed VideoState instead of being sent through onError. onResume pushes the
 * resumed offset back into the task, and the start, cancel and progress callbacks do nothing.
 */
package app.download2

import app.download.DownloadCanceledException
import errors.DownloadFailedException
import app.download3.DownloadError
import app.download3.DownloadStatus
import downloader.DownloadTask
import listener.DownloadListener
import io.reactivex.SingleEmitter
import transfer.Transfer
import app.compat.AppUtils
import video.VideoState

class BackupDownloadListener(private val videoName: String,
                             private val emitter: SingleEmitter<VideoState>,
                             private val isMale: Boolean): DownloadListener() {

    override fun onStart(task: DownloadTask, cause: DownloadError) {}

    override fun onFinish(task: DownloadTask, cause: DownloadStatus, realCause: Exception?, model: Transfer.Result?) {
        if (cause == DownloadStatus.COMPLETED) {
            emitter.onSuccess(VideoState(true, videoName, task, message = "backup"))
        } else {
            val tag = task.tag
            // The tag is used as a byte count only when it is a Long; any other tag, or null,
            // skips the special case.
            val tagOffset = if (tag is Long) tag else null
            val errorMessage = realCause?.message

            if (tagOffset != null) {
                val isSpecialCase = errorMessage?.contains("The current offset on block-info isn't update correct") == true

                if (isSpecialCase) {
                    // Example: with tag 1048576 and a file of 1048576 bytes, the download is
                    // treated as complete. A null file gives a null length, which never equals a
                    // Long, so the failure path runs instead.
                    val infoSizeMatches = tagOffset == task.file?.length()

                    if (infoSizeMatches) {
                        AppUtils.logError(
                            VideoHelper.withGenderSuffix(videoName, isMale) +
                                    " backup服务器下载 特殊情况失败，按成功来处理"
                        )
                        emitter.onSuccess(VideoState(true, videoName, task, message = "backup"))
                        // Returning here stops the failure branch below from emitting a second
                        // state.
                        return
                    }
                }
            }

            // Cancellation and a busy duplicate both become DownloadCanceledException, which the
            // result handlers skip without notifying or dequeuing.
            val finalError = if (cause === DownloadStatus.CANCELED || cause === DownloadStatus.SAME_TASK_BUSY) {
                // printStackTrace writes the trace to stderr as a side effect; the value put into
                // the message is its Unit result, or null when there is no cause.
                AppUtils.logInfo(VideoHelper.withGenderSuffix(videoName, isMale) + " backup服务器下载取消, $cause, ${realCause?.printStackTrace().takeIf { realCause != null }}")
                DownloadCanceledException()
            } else {
                // 记录详细堆栈信息
                AppUtils.logError(VideoHelper.withGenderSuffix(videoName, isMale) + " backup服务器下载失败, $cause, ${realCause?.printStackTrace().takeIf { realCause != null }}")
                DownloadFailedException(cause.name)
            }

            // The failure travels through onSuccess with isEnabled false, so BackupFallbackHandler
            // and the result handlers still see it.
            emitter.onSuccess(VideoState(false, videoName, task, finalError))
        }
    }

    override fun onCancel(task: DownloadTask, model: Transfer.Result?) {

    }

    override fun onProgress(task: DownloadTask, currentOffset: Long, totalLength: Long) {

    }

    override fun onResume(task: DownloadTask, currentOffset: Long) {
        // Records the resumed offset on the task itself.
        task.setOffset(currentOffset)
    }
}
