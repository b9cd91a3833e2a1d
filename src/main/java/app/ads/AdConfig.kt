package app.ads

import android.app.Activity
import android.content.Context

/**
 * Holds the water plan's interstitial ad. Ads are stood in for and never fill, so none is held.
 */
class AdConfig private constructor() {
    /**
     * Always null, so every caller takes the no-ad path.
     */
    val interstitialAd: Interstitial? = null

    interface Interstitial {
        fun show(activity: Activity, onShown: (Boolean) -> Unit)
    }

    companion object {
        private val instance = AdConfig()

        @JvmStatic
        fun getInstance(context: Context) = instance
    }
}
