package app.ui

import android.app.Activity
import android.content.Context
import listener.MissionTask
import app.log.LogRouter
import strings.StringDecoder
import app.zip.AudioLocale

internal class DownloadProgressCallback(val context: Context, val listener: model.Exercise) :
    MissionTask {
    override fun onDownloadCancelled(missionId: Long) {
    }

    override fun onDownloadProgress(id: Long, name: String, path: String, current: Int, total: Int) {
        StringDecoder.decode("", "")
        StringDecoder.decode("", "")
        StringDecoder.decode("", "").let {
            val logger = LogRouter.broadcaster
            logger.setTag(it)
            logger.log("$id " + "名称+第一句教练训话下载进度($current/$total)")
        }
    }

    override fun onDownloadComplete(missionId: Long) {
        // 下载完成的回调
        StringDecoder.decode("", "").let {
            val logger = LogRouter.broadcaster
            logger.setTag(it)
            logger.log("$missionId " + "名称+第一句教练训话下载完成")
        }
        if (AudioLocale.enabled && context is Activity) {
            context.runOnUiThread(NextDayToast(missionId, listener, context))
        }
    }
}
