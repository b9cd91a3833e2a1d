/*
 * Maps the String emitted by the VideoDownloadTask step to the Single that yields the VideoState.
 * Three marker strings choose a backup download, an immediate no-network failure, or an immediate
 * success for "Exist". Any other string is treated as the port of a FirebaseDownloadTask run
 * through SingleCreate. The return type is Any so the selector fits the adapter that VideoHelper
 * casts to an Rx Function.
 */
package app.download2

import errors.NoNetworkException
import io.reactivex.Single
import io.reactivex.internal.operators.single.SingleCreate
import settings.AppSettings
import video.VideoState
import java.io.File

class DownloadSourceSelector(private val file: File,
    private val videoName: String): Function1<Any?, Any> {
    private val isMale: Boolean = true
    override fun invoke(port: Any?): Any {
        // A non-String input throws ClassCastException here.
        when (port as String) {
            "download_from_backup_server" -> {
                // 仅读取调试开关
                AppSettings.isDebug
                return VideoHelper.downloadFromBackup(
                    "${downloader.DownloaderConfig.baseUrl}/appself/default/six3d_video/${videoName}_video",
                    file,
                    videoName,
                    isMale
                )
            }

            "no_net" -> {
                // No network is reported as a failed VideoState through the success channel, not
                // as an Rx error.
                return Single.just(
                    VideoState(
                        false,
                        videoName,
                        error = NoNetworkException()
                    )
                )
            }

            "Exist" -> {
                // No file is attached, so MoveToFileHandler finds no details and copies nothing.
                return Single.just(VideoState(true, videoName))
            }

            else -> {
                return SingleCreate<VideoState>(FirebaseDownloadTask(
                    port,
                    file,
                    videoName,
                    isMale
                ))
            }
        }
    }
}
