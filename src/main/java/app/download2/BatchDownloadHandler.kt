/*
 * Handles each VideoState emitted by the merged batch stream from VideoHelper.downloadVideos. A
 * success logs, notifies the per-key callbacks and the shared progressListener, removes the "_man"
 * key from activeQueue and reports progress. A failure other than cancellation logs with the
 * locale, notifies failure and removes the key. A cancellation leaves the queue and callbacks
 * untouched.
 */
package app.download2

import android.util.Log
import app.download.DownloadCanceledException
import settings.AppSettings
import app.compat.AppUtils
import video.NameBatch
import video.VideoState
import io.reactivex.Single

class BatchDownloadHandler(private val video: NameBatch,
                           private val observables: ArrayList<Single<VideoState>>) : Function1<Any?, Unit> {
    /**
     * Always true, so every key built here ends in "_man".
     */
    private val isAutoSuffix = true

    override fun invoke(videoState: Any?) {
        videoState as VideoState
        val gender = isAutoSuffix
        if (videoState.isEnabled) {
            AppUtils.logEvent("单个视频下载成功", VideoHelper.taskKey(videoState.videoId.toInt(), gender))
            AppUtils.logInfo(videoState.message + "下载成功 -- " + video.timeMillis + "," + VideoHelper.taskKey(videoState.videoId.toInt(), gender))
            VideoHelper.notifyDownloadResult(videoState.videoId.toLong(), true, gender)
            VideoHelper.notifySingleResult(videoState.videoId.toLong(), true)
            VideoHelper.activeQueue.remove(VideoHelper.taskKey(videoState.videoId.toInt(), gender))
            AppUtils.logDebug("--task complete--" + ", " + "移出下载队列" + ", " + VideoHelper.taskKey(videoState.videoId.toInt(), gender));
            val currentProgressListener = VideoHelper.progressListener
            // Passes the size of activeQueue after removal and the number of chains built for this
            // batch. Example: if five were started and two keys remain, the call is onProgress(2,
            // 5).
            currentProgressListener?.onProgress(VideoHelper.activeQueue.size, observables.size)
        } else {
            val ex = videoState.error
            if (ex !is DownloadCanceledException) {
                if (AppSettings.isDebug) {
                    Log.e("VideoHelper", "下载失败 -- " + video.timeMillis, ex)
                }
                // Chinese locales keep their country, giving for example "zh_CN" or "zh_TW", while
                // other languages report only the code, such as "en".
                val locale = AppSettings.locale
                var language = locale.language
                if (language == "zh") {
                    language = language + "_" + locale.country
                }
                AppUtils.logEvent("单个视频下载失败", VideoHelper.taskKey(videoState.videoId.toInt(), gender) + ","+ language + "," + ex?.javaClass + " " + ex?.message)
                VideoHelper.notifyDownloadResult(videoState.videoId.toLong(), false, gender)
                // On failure notifySingleResult also nulls progressListener, so later results in
                // the same batch reach no progress listener.
                VideoHelper.notifySingleResult(videoState.videoId.toLong(), false)
                VideoHelper.activeQueue.remove(VideoHelper.taskKey(videoState.videoId.toInt(), gender))
                AppUtils.logDebug("--task complete--" + ", " + "移出下载队列" + ", " + VideoHelper.taskKey(videoState.videoId.toInt(), gender));
            }
        }
    }
}
