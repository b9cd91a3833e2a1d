/*
 * Walks the splash request's steps by index, one at a time. An init step runs at once and moves
 * on. An app-open or interstitial step starts a load: if it fails, the next index is tried; if it
 * succeeds, the ad is kept and the chain stops. Running past the last step reports failure.
 */
package adloader

import adbase.AdError
import adopen.OpenAdConfig
import adrequest.AdRequestList
import adunit.AdUnitConfig
import adunit.AdmobInitConfig
import android.app.Activity
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.appopen.AppOpenAd
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback

/**
 * Loads the splash ad: tries each step of the request in turn until one loads.
 */
class SplashAdLoader {
    var appOpenAd: AppOpenAd? = null
    var interstitialAd: InterstitialAd? = null

    fun load(activity: Activity, requests: AdRequestList) {
        loadNext(activity, requests, 0)
    }

    private fun loadNext(activity: Activity, requests: AdRequestList, index: Int) {
        val context = activity.applicationContext
        // For example, the list [init, open, high, medium, low] has five steps. If all four loads
        // fail, the index reaches 5 and the request fails.
        if (index >= requests.size) {
            requests.listener.onAdLoadFailed(AdError("splash: no ad"))
            return
        }
        // The step's class picks how it is loaded.
        when (val step = requests[index]) {
            is AdmobInitConfig -> {
                if (!step.skipAdmobInit) {
                    MobileAds.initialize(context)
                }
                // The init step does not wait for AdMob to finish and moves straight to the next
                // step.
                loadNext(activity, requests, index + 1)
            }
            is OpenAdConfig -> AppOpenAd.load(context, step.adUnitId, AdRequest.Builder().build(),
                object : AppOpenAd.AppOpenAdLoadCallback() {
                    override fun onAdLoaded(ad: AppOpenAd) {
                        // The first ad to load ends the walk, so later steps are never tried.
                        appOpenAd = ad
                        requests.listener.onAdLoaded(context)
                    }

                    override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                        loadNext(activity, requests, index + 1)
                    }
                })
            is AdUnitConfig -> InterstitialAd.load(context, step.adUnitId, AdRequest.Builder().build(),
                object : InterstitialAdLoadCallback() {
                    override fun onAdLoaded(ad: InterstitialAd) {
                        interstitialAd = ad
                        requests.listener.onAdLoaded(context)
                    }

                    override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                        loadNext(activity, requests, index + 1)
                    }
                })
            else -> loadNext(activity, requests, index + 1)
        }
    }

    fun destroy() {
        // Dropping both ads makes SplashAdManager.hasAd report no ad.
        appOpenAd = null
        interstitialAd = null
    }
}
