package app.ads;

import static strings.StringDecoder.decode;

import android.app.Activity;

import adformat.BaseAd;
import adformat.InterstitialAd;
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
            BaseAd currentAd = nativeAdController.currentAd;
            if (currentAd != null) {
                currentAd.destroy(activity);
            }
            nativeAdController.adListener = null;
            nativeAdController.adRequest = null;
            this.adController = null;
        }
        this.callback = null;
        instance = null;
    }

    public final boolean show(Activity activity) {
        NativeAdController nativeAdController = this.adController;
        boolean shown = false;
        if (nativeAdController != null) {
            InterstitialAd currentAd = nativeAdController.currentAd;
            if (currentAd != null && currentAd.isLoaded()) {
                nativeAdController.currentAd.show(activity);
            }
            InterstitialAd afterShow = this.adController.currentAd;
            if (afterShow != null ? afterShow.isLoaded() : false) {
                d0_2.W(activity, decode("VGwZc3M=", "50l9zQZ4"), decode("vr_s5dixiafh6fCR0Zjo5866lYjC5eKf", "sCCi6XsB"));
                this.isShowing = true;
            }
            this.loadedTime = 0L;
            InterstitialAd latest = this.adController.currentAd;
            if (latest != null) {
                shown = latest.isLoaded();
            }
        }
        return shown;
    }
}
