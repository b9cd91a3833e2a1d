package download

import downloader.DownloadTask

/**
 * Model which used for downloading tool
 */
class DownloadResult(
    @JvmField val success: Boolean = false,
    @JvmField val fbUrl: String = "",
    @JvmField val response: DownloadTask? = null,
    @JvmField val error: Exception? = null,
    @JvmField val message: String? = "",
    @JvmField val fileName: String = ""
)
