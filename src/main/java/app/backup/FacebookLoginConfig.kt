package app.backup

/**
 * The Facebook data page's settings: the theme, the web login's domain and the backup server's
 * host (both unset: the pages fall back to their test names), the server's mode and whether the
 * web login has been opened.
 */
object FacebookLoginConfig {
    /**
     * Plain static fields so Java callers read and write them directly; nothing here synchronizes
     * them.
     */
    @JvmField
    var isDarkTheme = false

    @JvmField
    var domain: String? = null

    @JvmField
    var host: String? = null

    @JvmField
    var modeType = 0

    @JvmField
    var webLoginLaunched = false
}
