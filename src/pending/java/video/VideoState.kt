package video

import app.video.VideoInfo

class VideoState(
    val isEnabled: Boolean = false,
    val videoId: String = "",
    val details: VideoInfo? = null,
    val error: Exception? = null,
    val message: String = ""
)
