package app.ads;

import android.app.Activity;
import android.content.Context;

import adbase.AdError;
import adlistener.AdListener;

/**
 * Hears the exercise screen's video ad request for {@link VideoAdManager}: a loaded ad is timed, and
 * a closed or failed one is dropped so that the next request starts afresh. Missing from the first
 * commit; written from its caller (ScreenActionRunnable case 4) and the other managers' listeners.
 */
public final class VideoAdListener implements AdListener {
    public final VideoAdManager manager;
    public final Activity activity;

    public VideoAdListener(VideoAdManager manager, Activity activity) {
        this.manager = manager;
        this.activity = activity;
    }

    @Override
    public final void onAdLoaded(Context context) {
        // Only the time is kept here; the ad itself stays with the controller.
        this.manager.readyTime = System.currentTimeMillis();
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
     * Clearing the controller lets the next request start afresh; readyTime is left as it was.
     */
    private void release() {
        if (this.manager.controller != null) {
            this.manager.controller.release(this.activity);
            this.manager.controller = null;
        }
    }
}
