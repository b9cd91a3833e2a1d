package user

import android.content.Context
import billing.PurchaseManager
import iap.SkuRegistry

/**
 * Splash ad state and settings.
 */
object SplashConfig {
    /**
     * JvmField makes this a plain static field for Java. It starts false in every new process.
     */
    @JvmField
    var splashAdShown = false

    /** A paid user sees no splash ad: the remove-ads product is owned (PurchaseManager). */
    @JvmStatic
    fun isAdFree(context: Context): Boolean =
        SkuRegistry.inAppSkus.isNotEmpty() && !PurchaseManager.isNotPurchased(SkuRegistry.inAppSkus[0])

    /** How long a loaded splash ad stays usable, in ms. */
    @JvmStatic
    fun adCacheTimeout(): Long = 4 * 60 * 60 * 1000L
}
