package downloader

/** Settings of the workout downloader: its server, debug logging, and where errors and events are reported. */
object DownloaderConfig {
    @JvmField
    var debug: Boolean = false

    /** The file server the downloads fetch from (scheme, host and port, no trailing slash). */
    @JvmField
    var baseUrl: String = ""

    /**
     * This is null until the app assigns one, so callers must check it first.
     */
    @JvmField
    var reporter: Reporter? = null

    interface Reporter {
        fun reportException(e: Throwable)

        fun reportEvent(title: String, detail: String)
    }
}
