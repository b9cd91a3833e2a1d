package app.ads;

import static strings.StringDecoder.decode;

import android.app.Activity;

import adloader.VideoLoader;
import androidx.activity.d0_2;
import app.ads2.NativeAdController;

public final class InterstitialAdManager {

    public NativeAdController adController;
    public AdCallback callback;
    public long requestTime;
    public long loadedTime;
    public static InterstitialAdManager instance;
    public boolean isShowing;
    public boolean isLoading = false;

    public interface AdCallback {
    }

    public static InterstitialAdManager getInstance() {
        if (instance == null) {
            instance = new InterstitialAdManager();
        }
        return instance;
    }

    // also drops the shared instance so the next getInstance() starts fresh
    public final void destroy(Activity activity) {
        NativeAdController nativeAdController = this.adController;
        if (nativeAdController != null) {
            VideoLoader currentAd = nativeAdController.currentAd;
            if (currentAd != null) {
                currentAd.destroy(activity);
            }
            nativeAdController.callback = null;
            nativeAdController.activity = null;
            this.adController = null;
        }
        this.callback = null;
        instance = null;
    }

    public final boolean show(Activity activity) {
        NativeAdController nativeAdController = this.adController;
        boolean shown = false;
        if (nativeAdController != null) {
            VideoLoader currentAd = nativeAdController.currentAd;
            if (currentAd != null && currentAd.isReady()) {
                nativeAdController.currentAd.show(activity, null);
            }
            VideoLoader afterShow = this.adController.currentAd;
            if (afterShow != null ? afterShow.isReady() : false) {
                d0_2.W(activity, decode("VGwZc3M=", "50l9zQZ4"), decode("vr_s5dixiafh6fCR0Zjo5866lYjC5eKf", "sCCi6XsB"));
                this.isShowing = true;
            }
            this.loadedTime = 0L;
            VideoLoader latest = this.adController.currentAd;
            if (latest != null) {
                shown = latest.isReady();
            }
        }
        return shown;
    }
}
