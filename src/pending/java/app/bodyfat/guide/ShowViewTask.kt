package app.bodyfat.guide

import android.view.View
import app.ads.AdViewManager

class ShowViewTask(private val fragment: TipFragment) : AdViewManager.Listener {

    /**
     * Checks readiness first since the ad may report showing after the fragment is detached; any
     * exception is printed and swallowed.
     */
    override fun onShow() {
        try {
            if (!fragment.isReady()) {
                return
            }
            // The video speed is updated only while the tip container is not already visible.
            if (fragment.tipContainer.visibility != View.VISIBLE) {
                fragment.updateVideoSpeed()
            }
            AdViewManager.getInstance()
                .showAd(fragment.activity, fragment.tipContainer)
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
    }
}
