package download

import java.io.File

/**
 * Model which used to request the related downloading
 */
class DownloadRequest(
    val url: String,
    val file: File?,
    val name: String?,
) {
    /**
     * Not a constructor parameter, so every request starts with an empty suffix and zero progress.
     */
    val suffix: String = ""
    val progress = 0
}
