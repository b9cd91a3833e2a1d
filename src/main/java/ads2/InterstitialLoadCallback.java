package ads2;

import android.content.Context;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import adbase.AdError;
import admodel.AdInfo;
import strings.StringDecoder;
import logging.AppLogger;

public final class InterstitialLoadCallback extends InterstitialAdLoadCallback {
    public final InterstitialAdLoader loader;
    public final Context context;

    public InterstitialLoadCallback(InterstitialAdLoader loader, Context context) {
        this.loader = loader;
        this.context = context;
    }

    @Override
    public void onAdFailedToLoad(LoadAdError loadAdError) {
        super.onAdFailedToLoad(loadAdError);

        // sync listener
        if (loader.listener != null) {
            final AdError error = new AdError(StringDecoder.decode("", "")
                    + loadAdError.getCode() + StringDecoder.decode("", "") + loadAdError.getMessage());
            loader.listener.onAdFailed(context, error);
        }

        AppLogger.getInstance().log(StringDecoder.decode("", ""));
    }

    @Override
    public void onAdLoaded(final InterstitialAd ad) {
        super.onAdLoaded(ad);

        loader.interstitialAd = ad;

        if (loader.listener != null) {
            loader.listener.onAdLoaded(context, null,
                    new AdInfo(StringDecoder.decode("", ""), StringDecoder.decode("", ""), loader.currentAdUnitId));

            if(loader.interstitialAd != null) {
                loader.interstitialAd.setOnPaidEventListener(new PaidEventListener(InterstitialLoadCallback.this));
            }
        }

        AppLogger.getInstance().log(StringDecoder.decode("", ""));
    }
}
