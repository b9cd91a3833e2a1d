package video

import downloader.DownloadTask

class VideoState(
    val isEnabled: Boolean = false,
    val videoId: String = "",
    val details: DownloadTask? = null,
    val error: Exception? = null,
    val message: String = ""
)
