package download

import downloader.DownloadTask

/**
 * Model which used for downloading tool
 */
class DownloadResult(
    val success: Boolean = false,
    val fbUrl: String = "",
    val response: DownloadTask? = null,
    val error: Exception? = null,
    val message: String? = "",
    val fileName: String = ""
)
