package adconfig

import adopen.OpenAdConfig
import adunit.AdUnitConfig
import adunit.AdmobInitConfig
import android.app.Activity

/**
 * The splash's ad units (Google's public test ids) and how a request is put together.
 */
object AdConfigs {
    const val openAdId = "ca-app-pub-3940256099942544/9257395921"
    /**
     * High, medium and low share one unit id, so each interstitial step asks for the same unit.
     */
    const val highId = "ca-app-pub-3940256099942544/1033173712"
    const val mediumId = "ca-app-pub-3940256099942544/1033173712"
    const val lowId = "ca-app-pub-3940256099942544/1033173712"
    /**
     * The regional ids equal the ones above.
     */
    const val openAdIdRegional = "ca-app-pub-3940256099942544/9257395921"
    const val highIdRegional = "ca-app-pub-3940256099942544/1033173712"
    const val mediumIdRegional = "ca-app-pub-3940256099942544/1033173712"
    const val lowIdRegional = "ca-app-pub-3940256099942544/1033173712"

    /**
     * The steps in the order they are tried: AdMob set-up, the app-open unit, then the
     * interstitial units from the highest floor down. An empty adConfig keeps them all.
     */
    @JvmStatic
    fun buildRequests(
        activity: Activity, adConfig: String, openAd: OpenAdConfig, init: AdmobInitConfig,
        high: AdUnitConfig, medium: AdUnitConfig, low: AdUnitConfig
    ): List<Any> = listOf(init, openAd, high, medium, low)
}
