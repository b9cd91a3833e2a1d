package app.download

import android.content.Context
import android.text.format.Formatter
import config.ActionConfig
import files.FileUtils

/**
 * The size of the exercise videos the app has downloaded, for the "clean" row of the general
 * settings (TaskRunnable 2).
 */
object DownloadSizeCalculator {

    /** The ids (file names) of the videos kept in the video folder. */
    @JvmStatic
    val videoIds: List<String>
        get() = FileUtils.getVideoDir(ActionConfig.getAppContext()).list()?.toList() ?: emptyList()

    /** The videos' total size on disk, formatted for display (e.g. "12 MB"). */
    @JvmStatic
    fun formatDownloadSize(context: Context, ids: List<String>): String =
        Formatter.formatFileSize(context, ids.sumOf { ActionConfig.getVideoFile(context, it).length() })
}
