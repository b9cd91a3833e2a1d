package app.bodyfat.guide

import app.util.CommonUtils

/**
 * Invoked as a no-argument callback; shows an interstitial over the fragment's activity, which
 * must be attached.
 */
class ClearDataAction(private val fragment: DetailFragment) : () -> Unit {

    override fun invoke() {
        CommonUtils.showInterstitialAd(this.fragment.requireActivity())

    }
}
