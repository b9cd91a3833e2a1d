package downloader

/** Settings of the workout downloader: debug logging, and where errors and events are reported. */
object DownloaderConfig {
    @JvmField
    var debug: Boolean = false

    @JvmField
    var reporter: Reporter? = null

    interface Reporter {
        fun reportException(e: Throwable)

        fun reportEvent(title: String, detail: String)
    }
}
