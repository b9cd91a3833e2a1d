package app.ads;

import static strings.StringDecoder.decode;

import android.app.Activity;

import org.json.JSONObject;

import adcallback.SplashShowCallback;
import adloader.VideoLoader;
import utils.AdSwitch;
import app.ads2.VideoAdController;
import app.remoteconfig.ConfigPrefs;
import workout.config.AdConfig;

public final class AdConfigManager {
    public static AdConfigManager instance;
    public VideoAdController adController;
    public long requestTime;
    public long loadedTime;
    public long lastShowTime;
    public boolean isShowing;
    public Boolean adEnabled = null;

    public AdCallback callback;
    public int loadTimeout = 0;

    public interface AdCallback {
    }

    public static synchronized AdConfigManager getInstance() {
        AdConfigManager adConfigManager;
        synchronized (AdConfigManager.class) {
            if (instance == null) {
                instance = new AdConfigManager();
            }
            adConfigManager = instance;
        }
        return adConfigManager;
    }

    public final synchronized void destroyAd(Activity activity) {
        if (this.adController != null) {
            this.adController.release(activity);
            this.adController = null;
        }
    }

    public final boolean isAdEnabled() {
        if (this.adEnabled == null) {
            loadConfig();
        }
        if (this.adEnabled == null) {
            return true;
        }
        return this.adEnabled.booleanValue();
    }

    public final boolean isAdAvailable(Activity activity) {
        if (!AdSwitch.isEnabled()) {
            return false;
        }
        if (this.adController == null || !this.adController.isReady()) {
            return false;
        }
        if (System.currentTimeMillis() - this.loadedTime > AdConfig.getAdExpireMillis()) {
            destroyAd(activity);
            return false;
        }
        return true;
    }

    public final void showAd(Activity activity, VideoLoader.ShowCallback showCallback) {
        if (!AdSwitch.isEnabled()) {
            showCallback.onResult(false);
            this.loadedTime = 0L;
        } else if (AdConfig.checkSplashConfig && !isAdEnabled()) {
            showCallback.onResult(false);
        } else if (this.adController == null) {
            showCallback.onResult(false);
        } else if (this.adController.isReady()) {
            this.isShowing = true;
            VideoAdController videoAdController = this.adController;
            SplashShowCallback splashShowCallback = new SplashShowCallback(this, showCallback, activity);
            if (videoAdController.currentAd == null || !videoAdController.currentAd.isReady()) {
                splashShowCallback.onResult(false);
                return;
            }
            videoAdController.currentAd.show(activity, splashShowCallback);
        } else {
            showCallback.onResult(false);
        }
    }

    /** Loads and shows the full-screen ad; on the no-fill stand-in nothing loads, so callback hears false. */
    public final void loadAndShowAd(Activity activity, VideoLoader.ShowCallback showCallback) {
        showAd(activity, showCallback);
    }

    public final void loadConfig() {
        try {
            String key = decode("", "");
            String json = "";
            String configString = ConfigPrefs.getConfigString(key, "");
            if (!"".equals(configString)) {
                try {
                    json = new JSONObject(configString).toString();
                } catch (Exception e2) {
                    e2.printStackTrace();
                }
            }
            JSONObject jSONObject = new JSONObject(json);
            jSONObject.optInt(decode("", ""), 300000);
            this.loadTimeout = jSONObject.optInt(decode("", ""), 4000);
            jSONObject.optInt(decode("", ""), 0);
            jSONObject.optInt(decode("", ""), 0);
            this.adEnabled = Boolean.valueOf(jSONObject.optBoolean(decode("", ""), true));
        } catch (Exception e3) {
            e3.printStackTrace();
        }
    }
}
