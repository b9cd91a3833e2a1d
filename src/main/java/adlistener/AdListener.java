package adlistener;

import android.content.Context;

import adbase.AdError;

/**
 * What an ad request tells its caller: loaded, closed, failed to load, clicked.
 */
public interface AdListener {

    void onAdLoaded(Context context);

    void onAdClosed(Context context);

    /**
     * Takes no context; the AdError's message carries the reason.
     */
    void onAdLoadFailed(AdError adError);

    void onAdClicked(Context context);
}
