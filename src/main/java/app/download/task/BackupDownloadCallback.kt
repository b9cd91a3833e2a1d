/*
 * Turns the final state of a backup-server download into one DownloadResult sent on an RxJava
 * SingleEmitter. Only onResume and onFinish do any work. A completed download counts as success,
 * and so does a failure whose message reports a stale block-info offset while the task's Long tag
 * equals the file length. Every other end becomes a failure result carrying CanceledException,
 * PausedException or DownloadFailedException. Both outcomes are sent through onSuccess, so the
 * emitter never signals an error from here.
 */
package app.download.task

import app.compat.AppUtils
import app.download3.DownloadError
import app.download3.DownloadStatus
import download.DownloadResult
import downloader.DownloadTask
import transfer.Transfer
import listener.DownloadListener
import errors.CanceledException
import errors.DownloadFailedException
import errors.PausedException
import io.reactivex.SingleEmitter

internal class BackupDownloadCallback(
    private val tag: String,
    private val url: String,
    private val fileName: String,
    private val downloadKey: String,
    private val callback: SingleEmitter<DownloadResult>
) : DownloadListener() {

    override fun onStart(task: DownloadTask, blockCount: DownloadError) {
    }

    override fun onResume(task: DownloadTask, offset: Long) {
        // Keeps the downloader's resume point on the task itself.
        task.setOffset(offset)
    }

    override fun onProgress(task: DownloadTask, current: Long, total: Long) {
    }

    override fun onCancel(task: DownloadTask, info: Transfer.Result?) {
    }

    override fun onFinish(
        task: DownloadTask,
        downloadStatus: DownloadStatus,
        e: Exception?,
        info: Transfer.Result?
    ) {
        // 处理下载结束状态
        if (downloadStatus == DownloadStatus.COMPLETED) {
            // The result's fileName slot holds the url, not the local file name.
            val success = DownloadResult(true, tag, task, message = "backup", fileName = url)
            AppUtils.notifyReport("备份服务器下载成功_" + fileName, downloadKey)
            callback.onSuccess(success)
        } else {
            var exception: Exception

            // The tag counts as a recorded offset only when it is a Long; any other tag skips the
            // special case.
            val result = task.tag

            if (result is Long) {
                val errorMessage = e?.message

                // offset 未正确更新，但文件长度与其一致时，按成功处理
                val isSpecialCase = errorMessage != null && errorMessage.contains("The current offset on block-info isn't update correct")
                if (isSpecialCase) {
                    val offset = result.toLong()
                    val fileLength = task.file?.length()
                    // A missing file gives a null length, which never equals the offset. For
                    // example, tag 2048 with a 2048-byte file counts as success, while a 2047-byte
                    // file falls through to the failure branches.
                    if (offset == fileLength) {
                        val warn = "$tag backup服务器下载 特殊情况失败，按成功来处理"
                        AppUtils.logError(warn, null)
                        AppUtils.notifyReport("备份服务器下载成功_" + fileName, downloadKey)
                        val successBackup = DownloadResult(true, tag, task, message = "backup", fileName = url)
                        callback.onSuccess(successBackup)
                        return
                    }
                }
            }

            if (downloadStatus == DownloadStatus.CANCELED) {
                AppUtils.logInfo("$tag backup服务器下载取消, $downloadStatus, ${e?.printStackTrace()}")
                exception = CanceledException()
            } else if (downloadStatus == DownloadStatus.SAME_TASK_BUSY) {
                AppUtils.logInfo("$tag backup服务器下载SAME_TASK_BUSY, ${e?.printStackTrace()}")
                exception = PausedException()
            } else {
                val error = "$tag backup服务器下载失败, $downloadStatus, ${e?.printStackTrace()}"
                AppUtils.logError(error, null)
                AppUtils.notifyReport("备份服务器下载失败_" + fileName, downloadKey)
                val message = "$tag backup服务器下载失败_$fileName, $downloadStatus, ${e?.message}"
                val ex = Exception(message)
                AppUtils.reportError(ex)
                exception = DownloadFailedException(downloadStatus.name)
            }
            // The failure still goes through onSuccess; callers tell the outcome apart by the
            // false flag and the attached exception.
            callback.onSuccess(DownloadResult(false, tag, task, exception, fileName = url))
        }
    }
}
