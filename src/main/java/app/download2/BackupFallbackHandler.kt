/*
 * Works as the second flatMap step of a download chain. It retries from the backup server, under
 * the fixed six3d_video path with isMale true, only when the state failed with a
 * PrimaryDownloadException. Every other state, success or failure, passes through unchanged via
 * Single.just.
 */
package app.download2

import app.download.PrimaryDownloadException
import settings.AppSettings
import video.VideoState
import io.reactivex.Single
import java.io.File

class BackupFallbackHandler(private val file: File,
                            private val videoName: String) : Function1<Any?, Single<VideoState>>  {
    private val isMale = true
    override fun invoke(errorState: Any?): Single<VideoState> {
        // Throws ClassCastException if upstream emits anything other than a VideoState.
        errorState as VideoState
        if (!errorState.isEnabled && errorState.error is PrimaryDownloadException) {
            // 仅读取调试开关
            AppSettings.isDebug
            return VideoHelper.downloadFromBackup(
                    "${downloader.DownloaderConfig.baseUrl}/appself/default/six3d_video/${videoName}_video",
                    file,
                    videoName,
                    isMale)
        }
        else return Single.just(errorState)
    }
}
