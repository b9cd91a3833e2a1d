package ads

import adloader.SplashAdLoader
import android.content.Context
import app.remoteconfig.ConfigPrefs
import org.json.JSONObject

/**
 * Holds the splash ad between loading and showing, and the splash's ad settings.
 */
class SplashAdManager {
    var adLoader: SplashAdLoader? = null
    var loadTime = 0L
    var loadedTime = 0L
    var needReset = false
    var callback: Any? = null

    /** How long the splash waits for its ad, in ms; 0 until the settings are read. */
    var splashDuration = 0
    private var firstLaunchAd = false

    /** Reads the settings from remote config ("splash_ad" JSON: duration, first_launch). */
    fun loadConfig() {
        try {
            val json = ConfigPrefs.getConfigString("splash_ad", "")
            // An empty setting keeps the current values.
            if (json.isNotEmpty()) {
                val jsonObject = JSONObject(json)
                splashDuration = jsonObject.optInt("duration", 0)
                firstLaunchAd = jsonObject.optBoolean("first_launch", false)
            }
        } catch (e: Exception) {
            // Malformed JSON is logged, and the previous values stay.
            e.printStackTrace()
        }
    }

    fun showOnFirstLaunch(): Boolean {
        // 0 means not read yet, so a remote duration of 0 makes every call read the settings
        // again.
        if (splashDuration == 0) {
            loadConfig()
        }
        return firstLaunchAd
    }

    fun hasAd(context: Context): Boolean {
        val loader = adLoader ?: return false
        // Either ad type counts; how long ago it loaded is not checked.
        return loader.appOpenAd != null || loader.interstitialAd != null
    }

    fun destroy(context: Context) {
        adLoader?.destroy()
        adLoader = null
        loadTime = 0L
        loadedTime = 0L
    }

    companion object {
        private var instance: SplashAdManager? = null

        @JvmStatic
        @Synchronized
        fun getInstance(): SplashAdManager = instance ?: SplashAdManager().also { instance = it }
    }
}
