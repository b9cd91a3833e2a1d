/*
 * Success consumer for one download keyed by taskId with the "_man" suffix. A success logs the
 * elapsed time and average speed, shows a debug toast when the context is an Activity, notifies
 * both the per-key callbacks and progressListener, and removes the key from activeQueue. A failure
 * other than cancellation logs, notifies only the per-key callbacks and removes the key. A
 * cancellation changes nothing.
 */
package app.download2

import android.app.Activity
import android.content.Context
import app.download.DownloadCanceledException
import settings.AppSettings
import app.compat.AppUtils
import video.VideoState
import java.io.File
import toast.ToastHelper

class IndependentDownloadHandler(private val fileRef: com.google.firebase.storage.StorageReference,
                                 private val context: Context,
                                 private val startTime: Long,
                                 private val file: File,
                                 private val taskId: Int,
                                 private val tag: String): Function1<Any?, Unit> {
    private val isAutoSuffix = true

    override fun invoke(videoState: Any?) {
        videoState as VideoState
        val gender = isAutoSuffix
        // Success logs, shows a toast in debug builds, notifies callbacks and removes the task
        // from activeQueue.
        if (videoState.isEnabled) {
            val message = videoState.message + "下载成功！" + VideoHelper.withGenderSuffix(fileRef.name, gender)
            AppUtils.logInfo(message)
            if (AppSettings.isDebug) {
                // With a non-Activity context no toast is shown, even in debug.
                if (context is Activity) {
                    context.runOnUiThread {
                        ToastHelper.show(context, null, message)
                    }
                }
            }
            AppUtils.logEvent(
                "独立视频下载成功",
                VideoHelper.withGenderSuffix(fileRef.name, gender) + "," + (System.currentTimeMillis() - startTime) / 1000 + "s," + ((file.length() / 1024 * 1000 / (System.currentTimeMillis() - startTime).coerceAtLeast(1)).toString() + "KB/s")
                )
            VideoHelper.notifyDownloadResult(taskId.toLong(), true, gender)
            VideoHelper.notifySingleResult(taskId.toLong(), true)
            VideoHelper.activeQueue.remove(VideoHelper.taskKey(taskId,gender))
            AppUtils.logDebug(VideoHelper.taskKey(taskId,gender) + " 移出下载队列")
        }else{
            if (videoState.error !is DownloadCanceledException) {
                AppUtils.logError(videoState.message + "下载失败！" + VideoHelper.withGenderSuffix(
                    fileRef.name,
                    gender
                ))
                // Failure skips notifySingleResult, so progressListener is neither told nor
                // cleared here.
                VideoHelper.notifyDownloadResult(taskId.toLong(), false, gender)
                VideoHelper.activeQueue.remove(VideoHelper.taskKey(taskId,gender))
                AppUtils.logDebug(VideoHelper.taskKey(taskId,gender) + " 移出下载队列")
            }
        }
    }
}
