package app.ads;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import adbase.AdError;
import adcallback.FullScreenCallback;

/**
 * Hears the exercise screen's full-screen ad request for {@link FullScreenAdManager}: the loaded
 * view is kept and timed; a closed or failed request is dropped so that the next one starts
 * afresh. Missing from the first commit; written from its caller (UiActionRunnable).
 */
public final class FullScreenAdListener implements FullScreenCallback {
    public final FullScreenAdManager manager;
    public final Activity activity;

    public FullScreenAdListener(FullScreenAdManager manager, Activity activity) {
        this.manager = manager;
        this.activity = activity;
    }

    @Override
    public final void onLoaded(View view) {
        // Locks the manager as isAdAvailable does, so a check never sees the new view with the old
        // loadTime.
        synchronized (this.manager) {
            this.manager.primaryAd = view;
            this.manager.loadTime = System.currentTimeMillis();
        }
    }

    @Override
    public final void onAdLoaded(Context context) {
    }

    @Override
    public final void onAdClosed(Context context) {
        release();
    }

    @Override
    public final void onAdLoadFailed(AdError adError) {
        release();
    }

    @Override
    public final void onAdClicked(Context context) {
    }

    /**
     * Drops only the primary slot; the secondary ad and controller stay as they are.
     */
    private void release() {
        synchronized (this.manager) {
            // The controller is released before the reference is cleared so its resources go with
            // it.
            if (this.manager.primaryController != null) {
                this.manager.primaryController.release(this.activity);
                this.manager.primaryController = null;
            }
            this.manager.primaryAd = null;
        }
    }
}
