/*
 * Turns the end of one download task into a DownloadResult for a single RxJava SingleEmitter, and
 * forwards progress to listeners registered for the URL. onFinish does most of the work. On
 * completion it computes the file MD5 and, for URLs matching TtsResourceConfig.resourcePattern,
 * compares it with the header MD5. On any other status it maps the cause to an exception type,
 * except for one offset case that counts as success. Failures also go through onSuccess with the
 * success flag false, so this listener only ever calls onSuccess.
 */
package app.download.task

import androidx.datastore.preferences.protobuf.n_2
import io.reactivex.SingleEmitter
import app.compat.AppUtils
import transfer.Transfer
import listener.DownloadListener as BaseDownloadListener
import downloader.DownloadTask
import downloader.FileVerifier
import app.download.error.UnhandledResponseCodeException
import errors.CanceledException
import errors.DownloadFailedException
import errors.Md5NullException
import errors.PausedException
import errors.ResourceUnavailableException
import errors.RetryableException
import app.download3.DownloadError
import app.download3.DownloadStatus
import app.util.CommonUtils
import download.DownloadResult
import java.io.File

/**
 * tag is appended to report event names, and a non-empty filter switches off progress forwarding.
 */
class DownloadListener(
    private val service: WorkoutDownloader,
    private val file: File,
    private val url: String,
    private val name: String,
    private val tag: String,
    private val callback: SingleEmitter<DownloadResult>,
    private val filter: String
) : BaseDownloadListener() {

    override fun onFinish(task: DownloadTask, cause: DownloadStatus, realCause: Exception?, model: Transfer.Result?) {
        // The failure message is captured here so the block-info offset case below can match on
        // it.
        val ex = realCause?.message
        // 下载完成
        if (cause == DownloadStatus.COMPLETED) {
            // 校验文件md5
            val md5 = FileVerifier.md5(n_2.c(file))
            val md5String = "headerMd5[${task.headerMd5}], downloadMd5[${md5}]"
            // The comparison runs only for TTS resource URLs that also received response headers.
            // Every other URL goes straight to the success path.
            if (TtsResourceConfig.resourcePattern.containsMatchIn(url) && task.responseHeader.isNotEmpty()) {
                // For example, header "abc" and computed "abd" delete the file and emit
                // success=false with a RetryableException that carries both values.
                if (md5 != task.headerMd5) {
                    // md5校验失败
                    AppUtils.logError("下载文件md5校验失败 $url $name $md5String", null)
                    AppUtils.notifyReport("主服务器下载成功校验失败_${tag}", url)
                    AppUtils.reportError(RetryableException("$name, $md5String, $url, $file"))
                    // 删除文件
                    task.file?.delete()
                    val ex = RetryableException(md5String)
                    val result =
                        DownloadResult(false, url, task, ex, "main", name)
                    callback.onSuccess(result)
                    // Returning here keeps the success path below from emitting a second result on
                    // the same emitter.
                    return
                }
            }
            // A null md5 is reported as Md5NullException but still falls through to a success
            // result.
            if (md5 == null) {
                AppUtils.logError("!!!download md5 is null!!!", null)
                AppUtils.reportError(Md5NullException("$name, $md5String, $url, $file"))
            } else if (TtsResourceConfig.resourcePattern.containsMatchIn(url) &&
                task.headerMd5 == md5
            ) {
                AppUtils.logInfo("下载文件md5校验成功 $url $name ${task.headerMd5}")
            }
            // 其余正常完成
            AppUtils.logInfo("下载文件成功 $url $name $md5String")
            AppUtils.notifyReport("主服务器下载成功_${tag}", "$url ${task.headerMd5}")
            val result =
                DownloadResult(true, url, task, message = "main", fileName = name)
            // Successful results are tagged "main" as their message, and the emitted result stays
            // successful even when no header check was made.
            callback.onSuccess(result)
        } else {
            // 下载失败
            var realEx: Exception
            // task.tag counts only if it holds a Long. Any other value becomes null and skips the
            // special case.
            val offset = task.tag as? Long
            // If the message reports that the block-info offset wasn't updated and the stored
            // offset equals the file length, the file is treated as complete. For example, offset
            // 1048576 with a 1048576-byte file emits success.
            if (offset != null && ex != null &&
                ex.contains("The current offset on block-info isn't update correct") &&
                offset == task.file?.length()
            ) {  // 这种情况 按成功来处理
                AppUtils.logError("${url} 主服务器下载 特殊情况失败，按成功来处理", null)
                AppUtils.notifyReport("主服务器下载成功_${tag}", url)
                val result =
                    DownloadResult(
                        true,
                        url,
                        task,
                        message = "main",
                        fileName = name
                    )
                callback.onSuccess(result)
                return
            } else if (cause == DownloadStatus.CANCELED) {
                // Canceled and same-task-busy are only logged at info level and not reported,
                // unlike the generic failure branch.
                AppUtils.logInfo("$url 主服务器下载取消, $cause, " + realCause?.let { it.printStackTrace() })
                realEx = CanceledException()
            } else if (cause == DownloadStatus.SAME_TASK_BUSY) {
                AppUtils.logInfo("$url 主服务器下载SAME_TASK_BUSY, " + realCause?.let { it.printStackTrace() })
                realEx = PausedException()
            } else {
                AppUtils.logError("$url 主服务器下载失败, $cause, " + realCause?.let { it.printStackTrace() }, null)
                AppUtils.notifyReport("主服务器下载失败_${tag}", url)
                AppUtils.reportError(Exception("$url 主服务器下载失败_$tag, $cause, ${realCause?.message}"))
                realEx = DownloadFailedException()
            }
            // This check is independent of cause. It adds a resource-unavailable report, but the
            // emitted exception stays the one picked above.
            if (realCause is UnhandledResponseCodeException) {
                val msg = "资源可能不存在: $url, $name"
                AppUtils.logError(msg, null)
                AppUtils.notifyReport("resource_unavailable", "$url, $name")
                AppUtils.reportError(ResourceUnavailableException(msg))
            }
            // Unlike the success results, the failure result carries no "main" message.
            val result = DownloadResult(false, url, task, realEx, fileName = name)
            callback.onSuccess(result)
        }
    }

    override fun onResume(task: DownloadTask, retryCount: Long) {
        // The retry count is passed straight through as the task offset.
        task.setOffset(retryCount)
    }

    override fun onProgress(task: DownloadTask, currentOffset: Long, totalLength: Long) {
        if (filter.isEmpty()) {
            if (totalLength > 0L) {
                currentOffset * 100 / totalLength
            }
            // Listeners are looked up and iterated while holding the registry instance's monitor.
            // A null listener list and null entries are skipped.
            synchronized(BunchListenerRegistry.instance) {
                val listeners = BunchListenerRegistry.instance.getUrlListeners()
                val urlListeners = CommonUtils.getListenersByUrl(url, listeners)
                urlListeners?.forEach { listener ->
                    listener?.onUrlProgress(url)
                }
            }
        }
    }

    override fun onStart(task: DownloadTask, cause: DownloadError) {

    }

    override fun onCancel(task: DownloadTask, model: Transfer.Result?) {

    }

}
