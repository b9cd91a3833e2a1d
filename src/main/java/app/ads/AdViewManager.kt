package app.ads

import android.app.Activity
import android.view.ViewGroup

/**
 * Holds the native ad of the rest screen. No native ad is loaded (ads answer no fill here), so
 * show() and showAd() report false and leave the container empty.
 */
class AdViewManager {

    interface Listener {
        fun onShow()
    }

    @JvmField
    var callback: Listener? = null

    /** Shows the ad in the container if one is loaded; true when shown. */
    fun show(activity: Activity?, container: ViewGroup?): Boolean = showAd(activity, container)

    /**
     * Always false, so show() is too and the container stays empty.
     */
    fun showAd(activity: Activity?, container: ViewGroup?): Boolean = false

    companion object {
        /**
         * One shared holder, so a callback set by one screen is seen by all.
         */
        private val instance = AdViewManager()

        @JvmStatic
        fun getInstance(): AdViewManager = instance
    }
}

/** The rest screen names the same holder TouchFragment. */
typealias TouchFragment = AdViewManager
