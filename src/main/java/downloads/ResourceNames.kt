package downloads

/**
 * The extra resource files the app fetches after install (kept in the files folder). This build
 * bundles what it needs, so there are none.
 */
object ResourceNames {
    /**
     * This stays index-aligned with ResourceUrls.urls; ContextExt.isDownloaded is true for an
     * empty list.
     */
    @JvmField
    val files: Array<String> = emptyArray()
}
