package downloadtask

/**
 * A batch of files to download: the time allowed (ms), the urls, and how many at once.
 */
class DownloadRequest(val timeoutMs: Long, val urls: List<String>, val parallel: Int)
