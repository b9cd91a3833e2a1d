package app.ads

import android.app.Activity

/**
 * Shows the full-screen ad that [AdConfigManager] holds, if one is ready, and reports back.
 */
object AdDisplayHelper {

    interface Callback {
        /** Called with the show result once a ready ad has been shown or has failed to show. */
        fun onResult(allow: Boolean)

        /** Called when no ad was ready, so nothing was shown. */
        fun onCancelled()
    }

    @JvmStatic
    fun show(activity: Activity?, callback: Callback) {
        val manager = AdConfigManager.getInstance()
        // A null activity counts as no ad ready: onCancelled runs and onResult does not.
        if (activity == null || !manager.isAdAvailable(activity)) {
            callback.onCancelled()
            return
        }
        // Exactly one of the two callbacks runs per call.
        manager.showAd(activity) { shown -> callback.onResult(shown) }
    }
}
