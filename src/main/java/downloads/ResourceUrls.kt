package downloads

/**
 * Where the files named in ResourceNames are fetched from, in the same order.
 */
object ResourceUrls {
    /**
     * The i-th url fetches the i-th name, so both arrays must keep the same length.
     */
    @JvmField
    val urls: Array<String> = emptyArray()
}
