/*
 * Handles interstitial ad events by updating the shared InterstitialAdManager. When the manager's
 * callback is a StartTimeListener.InterstitialCallback whose parent has a live activity, it also
 * drives that StartTimeListener. A load clears the loading flag, cancels the listener's handler
 * messages and timer, and may show the ad at once and report that the show started. A load failure
 * adds to the listener's fail count, destroys the ad, may issue one more request through
 * requestAd, and resets the manager. Close and shown events stop the timer: close destroys the ad,
 * and shown reports the display to the state callback.
 */
package app.ads;

import static strings.StringDecoder.decode;

import android.app.Activity;
import android.content.Context;

import adbase.AdError;
import adlistener.FullScreenAdListener;
import androidx.activity.d0_2;

public final class InterstitialAdListener implements FullScreenAdListener {

    public final InterstitialAdManager manager;
    /**
     * The constructor always sets this to true, so onAdClosed destroys the ad whenever its context
     * is an Activity.
     */
    public final boolean destroyOnClose;
    public final Activity activity;

    public InterstitialAdListener(InterstitialAdManager interstitialAdManager, Activity activity) {
        this.manager = interstitialAdManager;
        this.destroyOnClose = true;
        this.activity = activity;
    }

    @Override
    public final void onAdLoaded(Context context) {
        InterstitialAdManager interstitialAdManager = this.manager;
        interstitialAdManager.loadedTime = System.currentTimeMillis();
        // isLoading is cleared both here and in onAdLoadFailed, so the flag does not stay set
        // after either outcome.
        interstitialAdManager.isLoading = false;
        if (interstitialAdManager.callback != null) {
            StartTimeListener.InterstitialCallback interstitialCallback = (StartTimeListener.InterstitialCallback) interstitialAdManager.callback;
            StartTimeListener startTimeListener = interstitialCallback.parent;
            Activity activity = startTimeListener.activity;
            if (activity != null) {
                d0_2.W(activity, decode("", ""), decode("", ""));
                startTimeListener.handler.removeCallbacksAndMessages(null);
                startTimeListener.stopTimer();
                if (startTimeListener.showWhenLoaded) {
                    // show takes no result callback here, so onShowStarted is reported right after
                    // the call returns.
                    InterstitialAdManager.getInstance().show(startTimeListener.activity);
                    StartTimeListener.StateCallback stateCallback = startTimeListener.callback;
                    if (stateCallback != null) {
                        stateCallback.onShowStarted();
                    }
                }
            }
        }
        d0_2.W(context, decode("", ""), decode("", ""));
    }

    @Override
    public final void onAdClosed(Context context) {
        InterstitialAdManager interstitialAdManager = this.manager;
        if (interstitialAdManager.callback != null) {
            StartTimeListener startTimeListener = ((StartTimeListener.InterstitialCallback) interstitialAdManager.callback).parent;
            if (startTimeListener.activity != null) {
                startTimeListener.stopTimer();
                InterstitialAdManager.getInstance().destroy(startTimeListener.activity);
            }
        }
        // The close context is destroyed only if it is an Activity. Other Context types skip this
        // step.
        if (this.destroyOnClose && (context instanceof Activity)) {
            interstitialAdManager.destroy((Activity) context);
        }
    }

    @Override
    public final void onAdLoadFailed(AdError adError) {
        InterstitialAdManager interstitialAdManager = this.manager;
        if (interstitialAdManager.callback != null) {
            StartTimeListener startTimeListener = ((StartTimeListener.InterstitialCallback) interstitialAdManager.callback).parent;
            Activity activity = startTimeListener.activity;
            if (activity != null) {
                // failCount rises before the retry check. A count of 0 becomes 1 and requestAd
                // runs, while a count of 1 becomes 2 and no request is made.
                startTimeListener.failCount++;
                d0_2.W(activity, decode("", ""), decode("", ""));
                // The failed ad is destroyed before the retry request is issued.
                InterstitialAdManager.getInstance().destroy(startTimeListener.activity);
                // retry only after the first failure
                if (startTimeListener.failCount <= 1) {
                    startTimeListener.requestAd(false);
                }
            }
        }
        d0_2.W(this.activity, decode("", ""), decode("", ""));
        interstitialAdManager.isLoading = false;
        // Unlike onAdClosed, this destroy uses the activity given to the constructor, not an event
        // context.
        interstitialAdManager.destroy(this.activity);
    }

    @Override
    public final void onAdClicked(Context context) {
        d0_2.W(context, decode("", ""), decode("", ""));
    }

    @Override
    public final void onAdShown(Context context) {
        InterstitialAdManager interstitialAdManager = this.manager;
        if (interstitialAdManager.callback != null) {
            StartTimeListener startTimeListener = ((StartTimeListener.InterstitialCallback) interstitialAdManager.callback).parent;
            if (startTimeListener.activity != null) {
                // Once the ad is on screen the timer is stopped, and onAdDisplayed then tells the
                // state callback, if one is set.
                startTimeListener.stopTimer();
                StartTimeListener.StateCallback stateCallback = startTimeListener.callback;
                if (stateCallback != null) {
                    stateCallback.onAdDisplayed();
                }
            }
        }
        d0_2.W(context, decode("", ""), decode("", ""));
    }
}
