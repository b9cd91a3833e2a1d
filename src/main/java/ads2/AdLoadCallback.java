package ads2;

import android.content.Context;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import logging.AppLogger;
import adbase.AdError;
import adcore.AdHelper;
import admodel.AdInfo;
import strings.StringDecoder;

public final class AdLoadCallback extends InterstitialAdLoadCallback {
    public final InterstitialAdProvider owner;
    public final Context context;

    public AdLoadCallback(InterstitialAdProvider owner, Context context) {
        this.owner = owner;
        this.context = context;
    }

    @Override
    public void onAdLoaded(InterstitialAd ad) {
        InterstitialAd interstitialAd = ad;
        synchronized (owner.lock) {
            owner.interstitialAd = interstitialAd;
            owner.loadTimeMillis = System.currentTimeMillis();
            AdHelper.AdLoadListener listener = owner.loadCallback;
            if (listener != null) {
                AdInfo adInfo = new AdInfo(StringDecoder.decode("", ""), StringDecoder.decode("", ""), owner.adUnitId);

                listener.onAdLoaded(this.context, null, adInfo);
                InterstitialAd loadedAd = owner.interstitialAd;
                if (loadedAd != null) {
                    loadedAd.setOnPaidEventListener(new PaidEventForwarder(this));
                }
            }

            AppLogger.getInstance().log(StringDecoder.decode("", ""));
        }
    }

    @Override
    public void onAdFailedToLoad(LoadAdError loadAdError) {
        synchronized (owner.lock) {
            owner.interstitialAd = null;
            AdHelper.AdLoadListener listener = owner.loadCallback;
            if (listener != null) {
                Context context = this.context;
                AdError adError = new AdError(
                    StringDecoder.decode(
                        "", ""
                    ) + loadAdError.getMessage()
                );
                listener.onAdFailed(context, adError);
            }

            AppLogger.getInstance().log(StringDecoder.decode("", "") + loadAdError.getMessage());
        }
    }
}
