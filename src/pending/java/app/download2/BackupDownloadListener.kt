package app.download2

import app.download.DownloadCanceledException
import app.errors.DownloadFailedException
import app.compat.AppUtils
import video.VideoState

class BackupDownloadListener(private val videoName: String,
                             private val emitter: nl.a_2.a_3,
                             private val isMale: Boolean): bg.a_2() {

    override fun g(task: qf.b_2, cause: tf.b_2) {}

    /**
     * Maps the downloader's end cause onto a VideoState pushed to the emitter.
     */
    override fun j(task: qf.b_2, cause: tf.a_2, realCause: Exception?, model: cg.a_2.b_2) {
        if (cause == tf.a_2.COMPLETED) {
            emitter.b(VideoState(true, videoName, task, message = "backup"))
        } else {
            val tag = task.t()
            val tagOffset = if (tag is Long) tag else null
            val errorMessage = realCause?.message

            if (tagOffset != null) {
                // Treated as success only when the tagged offset equals the file length, meaning
                // the data is complete even though the check failed.
                val isSpecialCase = errorMessage?.contains("The current offset on block-info isn't update correct") == true

                if (isSpecialCase) {
                    val infoSizeMatches = tagOffset == task.q()?.length()

                    if (infoSizeMatches) {
                        AppUtils.logError(
                            VideoHelper.withGenderSuffix(videoName, isMale) +
                                    " backup服务器下载 特殊情况失败，按成功来处理"
                        )
                        emitter.b(VideoState(true, videoName, task, message = "backup"))
                        return
                    }
                }
            }

            // Cancel and busy-task become DownloadCanceledException, which the handlers ignore;
            // anything else fails.
            val finalError = if (cause === tf.a_2.CANCELED || cause === tf.a_2.SAME_TASK_BUSY) {
                AppUtils.logInfo(VideoHelper.withGenderSuffix(videoName, isMale) + " backup服务器下载取消, $cause, ${realCause?.printStackTrace().takeIf { realCause != null }}")
                DownloadCanceledException()
            } else {
                // 记录详细堆栈信息
                AppUtils.logError(VideoHelper.withGenderSuffix(videoName, isMale) + " backup服务器下载失败, $cause, ${realCause?.printStackTrace().takeIf { realCause != null }}")
                DownloadFailedException(cause.name)
            }

            emitter.b(VideoState(false, videoName, task, finalError))
        }
    }

    override fun o(task: qf.b_2, model: cg.a_2.b_2) {

    }

    override fun l(task: qf.b_2, currentOffset: Long, totalLength: Long) {

    }

    override fun k(task: qf.b_2, currentOffset: Long) {
        // Saves the offset on the task; this is the value the block-info check above reads back.
        task.m(currentOffset)
    }
}
