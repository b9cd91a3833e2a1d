package adcallback;

import android.app.Activity;

import adloader.VideoLoader;
import app.ads.AdConfigManager;

/**
 * Passed to a full-screen ad being shown by {@link AdConfigManager}: once it is done, the manager is
 * no longer showing and its loaded ad is spent; the caller's callback then gets the result.
 */
public final class SplashShowCallback implements VideoLoader.ShowCallback {
    public final AdConfigManager manager;
    public final VideoLoader.ShowCallback callback;
    public final Activity activity;

    public SplashShowCallback(AdConfigManager manager, VideoLoader.ShowCallback callback, Activity activity) {
        this.manager = manager;
        this.callback = callback;
        this.activity = activity;
    }

    @Override
    public final void onResult(boolean shown) {
        // The manager is reset before the caller hears the result, whether or not the ad was
        // shown.
        this.manager.isShowing = false;
        this.manager.loadedTime = 0L;
        // The caller's callback may be null.
        if (this.callback != null) {
            this.callback.onResult(shown);
        }
    }
}
