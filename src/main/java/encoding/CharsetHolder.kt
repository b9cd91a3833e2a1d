package encoding

/**
 * The charset the licence checks encode signature slices and their expected text with.
 */
object CharsetHolder {
    /**
     * The encoding and the expected side must use this same charset, or bytes differ for non-ASCII
     * text.
     */
    @JvmField
    val charset = Charsets.UTF_8
}
