package app.ads;

import android.app.Activity;

import adloader.VideoLoader;
import utils.AdSwitch;
import androidx.activity.d0_2;
import app.ads2.VideoAdController;
import workout.config.AdConfig;

public final class AppOpenAdManager {
    public static AppOpenAdManager instance;
    public VideoAdController adController;
    public long requestTime;
    public long loadedTime;

    public AdCallback callback = null;
    public boolean isShowing;

    public interface AdCallback {
    }

    public static synchronized AppOpenAdManager getInstance() {
        AppOpenAdManager appOpenAdManager;
        synchronized (AppOpenAdManager.class) {
            if (instance == null) {
                instance = new AppOpenAdManager();
            }
            appOpenAdManager = instance;
        }
        return appOpenAdManager;
    }

    public final void destroy(Activity activity) {
        if (this.adController != null) {
            this.adController.release(activity);
            this.adController = null;
        }
    }

    public final boolean isAdAvailable(Activity activity) {
        if (this.adController == null || !this.adController.isReady()) {
            return false;
        }
        // a loaded ad older than the configured lifetime is dropped
        if (System.currentTimeMillis() - this.loadedTime > AdConfig.getAdExpireMillis()) {
            destroy(activity);
            return false;
        }
        return true;
    }

    public final void showAd(Activity activity, VideoLoader.ShowCallback showResultCallback) {
        if (!AdSwitch.isEnabled() || this.adController == null) {
            if (showResultCallback != null) {
                showResultCallback.onResult(false);
            }
            return;
        }
        this.isShowing = true;
        this.adController.show(activity, new AdShowCallback(this, showResultCallback), d0_2.l);
    }
}
