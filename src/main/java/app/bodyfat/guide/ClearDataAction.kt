/*
 * A no-argument callback that shows the shared interstitial ad over the fragment's activity.
 */
package app.bodyfat.guide

import app.ads.InterstitialAdManager

class ClearDataAction(private val fragment: DetailFragment) : () -> Unit {

    override fun invoke() {
        InterstitialAdManager.getInstance().show(this.fragment.requireActivity())

    }
}
