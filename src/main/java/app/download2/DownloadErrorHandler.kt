/*
 * Error consumer for a download started by task id. It logs and reports the throwable against the
 * storage reference name with the "_man" suffix, tells the per-key callbacks about the failure,
 * and drops that key from activeQueue. Unlike the batch path, it leaves progressListener alone.
 */
package app.download2

import app.compat.AppUtils

class DownloadErrorHandler(
    private val fileRef: com.google.firebase.storage.StorageReference,
    private val taskId: Int
) : Function1<Any?, Unit> {
    private val isAutoSuffix = true

    override fun invoke(throwable: Any?) {
        throwable as Throwable
        val gender = isAutoSuffix
        val failInfo = "下载出错了 " + VideoHelper.withGenderSuffix(fileRef.name, gender)
        AppUtils.logError(failInfo)
        AppUtils.logEvent("独立视频下载失败", VideoHelper.withGenderSuffix(fileRef.name, gender) + "," + throwable.javaClass+" "+throwable.message)
        VideoHelper.notifyDownloadResult(taskId.toLong(), false, gender)
        VideoHelper.activeQueue.remove(VideoHelper.taskKey(taskId,gender))
        AppUtils.logDebug(VideoHelper.taskKey(taskId,gender) + " 移出下载队列")
    }
}
