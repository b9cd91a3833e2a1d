package download

import transfer.DownloadResponse

/**
 * Model which used for downloading tool
 */
class DownloadResult(
    val success: Boolean = false,
    val fbUrl: String = "",
    val response: DownloadResponse? = null,
    val error: Exception? = null,
    val message: String? = "",
    val fileName: String = ""
)
