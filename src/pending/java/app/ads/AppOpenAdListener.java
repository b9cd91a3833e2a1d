/*
 * Reacts to app-open ad load, close and load-failure events by updating the shared
 * AppOpenAdManager and the StartTimeListener reached through the manager's callback. On load it
 * records the load time, stops the listener's timer, clears its handler queue, and shows the ad
 * through the singleton manager when the listener asked to show on load. On close or failure it
 * destroys the ad, and on failure it also notifies the listener's state callback. Each branch that
 * touches the listener needs the manager's callback to be a StartTimeListener.AppOpenCallback
 * whose parent has a non-null activity.
 */
package app.ads;

import static strings.StringDecoder.decode;

import android.app.Activity;
import android.content.Context;

import adbase.AdError;
import adlistener.AdListener;
import androidx.activity.d0_2;

public final class AppOpenAdListener implements AdListener {
    public final Activity activity;
    public final AppOpenAdManager manager;

    public AppOpenAdListener(AppOpenAdManager appOpenAdManager, Activity activity) {
        this.manager = appOpenAdManager;
        this.activity = activity;
    }

    @Override
    public final void onAdLoaded(Context context) {
        AppOpenAdManager appOpenAdManager = this.manager;
        // The load time is stored before the callback check, so it is set even when no listener is
        // waiting.
        appOpenAdManager.loadedTime = System.currentTimeMillis();
        if (appOpenAdManager.callback != null) {
            StartTimeListener.AppOpenCallback appOpenCallback = (StartTimeListener.AppOpenCallback) appOpenAdManager.callback;
            StartTimeListener appTimeListener = appOpenCallback.parent;
            Activity activity = appTimeListener.activity;
            if (activity != null) {
                d0_2.W(activity, decode("VGwZc3M=", "fd1obvi5"), decode("vr_s5dixiafh6fCR0oX-5duPlory6NW9iYim5c2f", "M11Do6GW"));
                appTimeListener.stopTimer();
                // Passing null removes every queued message and runnable on the listener's
                // handler, so nothing it scheduled runs after the load.
                appTimeListener.handler.removeCallbacksAndMessages(null);
                if (appTimeListener.showWhenLoaded) {
                    // The show result goes back to the same AppOpenCallback through
                    // ShowResultCallback.
                    AppOpenAdManager.getInstance().showAd(appTimeListener.activity, new ShowResultCallback(appOpenCallback));
                }
            }
        }
    }

    @Override
    public final void onAdClosed(Context context) {
        AppOpenAdManager appOpenAdManager = this.manager;
        if (appOpenAdManager.callback != null) {
            StartTimeListener appTimeListener = ((StartTimeListener.AppOpenCallback) appOpenAdManager.callback).parent;
            if (appTimeListener.activity != null) {
                AppOpenAdManager.getInstance().destroy(appTimeListener.activity);
            }
        }
        // This destroy uses the activity given to the constructor and runs whether or not a
        // callback is set.
        appOpenAdManager.destroy(this.activity);
    }

    @Override
    public final void onAdLoadFailed(AdError adError) {
        AppOpenAdManager appOpenAdManager = this.manager;
        if (appOpenAdManager.callback != null) {
            StartTimeListener appTimeListener = ((StartTimeListener.AppOpenCallback) appOpenAdManager.callback).parent;
            Activity activity = appTimeListener.activity;
            if (activity != null) {
                d0_2.W(activity, decode("LWwpc3M=", "EoNHHGDC"), decode("0b_45d2xiaez6ZqRooXl5d-PjYrV6PO90KTL6Iyl", "5z80hR0b"));
                appTimeListener.stopTimer();
                appTimeListener.handler.removeCallbacksAndMessages(null);
                // The state callback is optional, so onAdFailed is only called when one is set.
                if (appTimeListener.callback != null) {
                    appTimeListener.callback.onAdFailed();
                }
                AppOpenAdManager.getInstance().destroy(appTimeListener.activity);
            }
        }
        appOpenAdManager.destroy(this.activity);
    }

    @Override
    public final void onAdClicked(Context context) {
    }
}
