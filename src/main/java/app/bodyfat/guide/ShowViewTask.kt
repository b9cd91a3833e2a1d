/*
 * Ad-view listener that, once its RestFragment's session is ready, shows the native ad in the
 * fragment's nativeAdLayout, first calling updateVideoSpeed if that layout is not yet visible.
 */
package app.bodyfat.guide

import android.view.View
import app.ads.AdViewManager

class ShowViewTask(private val fragment: RestFragment) : AdViewManager.Listener {

    override fun onShow() {
        try {
            if (!fragment.isSessionReady()) {
                return
            }
            if (fragment.nativeAdLayout.visibility != View.VISIBLE) {
                fragment.updateVideoSpeed()
            }
            AdViewManager.getInstance()
                .showAd(fragment.activity, fragment.nativeAdLayout)
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
    }
}
