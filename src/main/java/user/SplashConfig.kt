package user

import android.content.Context

/**
 * Splash ad state and settings.
 */
object SplashConfig {
    @JvmField
    var splashAdShown = false

    /** A paid user sees no splash ad. */
    @JvmStatic
    fun isAdFree(context: Context): Boolean = false

    /** How long a loaded splash ad stays usable, in ms. */
    @JvmStatic
    fun adCacheTimeout(): Long = 4 * 60 * 60 * 1000L
}
