package app.ads;

import android.app.Activity;
import android.view.View;

import app.ads2.FullScreenAdController;
import workout.config.AdConfig;

/**
 * Holds the exercise screen's full-screen ad views between loading and showing
 * (UiActionRunnable loads them). Missing from the first commit; written from its callers.
 */
public final class FullScreenAdManager {
    private static FullScreenAdManager instance;

    /** The ad view shown last, shared by all screens. */
    public static View currentAd;

    public FullScreenAdController primaryController;
    public FullScreenAdController secondaryController;
    public View primaryAd;
    public View secondaryAd;
    /** When the held ad finished loading, in ms. */
    public long loadTime;
    /** When the last request was made, in ms; 0 before the first. */
    public long requestTime;

    /**
     * Created on first use; synchronized so two first calls can't make two managers.
     */
    public static synchronized FullScreenAdManager getInstance() {
        if (instance == null) {
            instance = new FullScreenAdManager();
        }
        return instance;
    }

    /**
     * True when a loaded ad is held and not older than AdConfig.getAdExpireMillis(); an older one is
     * dropped. With anyAd the secondary ad counts too, else only the primary.
     */
    public final synchronized boolean isAdAvailable(boolean anyAd, Activity activity) {
        // The primary ad wins; the secondary only counts when anyAd is true.
        View ad = this.primaryAd != null ? this.primaryAd : (anyAd ? this.secondaryAd : null);
        if (ad == null) {
            return false;
        }
        // Age runs from loadTime, e.g. loaded at 1000 with an expiry of 3600000 it still counts at
        // 3601000 but not at 3601001.
        if (System.currentTimeMillis() - this.loadTime > AdConfig.getAdExpireMillis()) {
            // Expiry drops both slots, not only the one checked, so a stale secondary can't be
            // picked up later.
            if (this.primaryController != null) {
                this.primaryController.release(activity);
                this.primaryController = null;
            }
            if (this.secondaryController != null) {
                this.secondaryController.release(activity);
                this.secondaryController = null;
            }
            this.primaryAd = null;
            this.secondaryAd = null;
            return false;
        }
        return true;
    }
}
