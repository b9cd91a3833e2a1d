package downloader

import listener.DownloadListener

/** Runs the workout downloader's requests: each one on its own download thread. */
class FileFetcher {
    /**
     * The started task is returned at once, so the caller can cancel it.
     */
    fun download(request: DownloadRequest, listener: DownloadListener): DownloadTask = request.start(listener)
}
