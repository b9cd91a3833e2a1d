package ads2;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdValue;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.BaseAdView;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.OnPaidEventListener;

import adcore.AdHelper;
import adbase.AdError;
import admodel.AdInfo;
import logging.AppLogger;
import strings.StringDecoder;

public final class BannerAdCallback extends AdListener {

    public final BannerAdLoader loader;
    public final Activity activity;
    public final Context context;

    public BannerAdCallback(BannerAdLoader loader, Activity activity, Context context) {
        this.loader = loader;
        this.activity = activity;
        this.context = context;
    }

    @Override
    public final void onAdClicked() {
        super.onAdClicked();
        AppLogger.getInstance().log(StringDecoder.decode("", ""));
    }

    @Override
    public final void onAdClosed() {
        super.onAdClosed();
        AppLogger.getInstance().log(StringDecoder.decode("", ""));
    }

    @Override
    public final void onAdFailedToLoad(LoadAdError loadAdError) {
        super.onAdFailedToLoad(loadAdError);

        AdHelper.AdLoadListener listener = loader.listener;
        if (listener != null) {
            listener.onAdFailed(context,
                    new AdError(StringDecoder.decode(
                            "", "") +
                            loadAdError.getCode() + StringDecoder.decode("", "") + loadAdError.getMessage()));
        }

        AppLogger.getInstance().log(StringDecoder.decode("",
                "") + loadAdError.getCode() + StringDecoder.decode("", "") +
                loadAdError.getMessage());
    }

    @Override
    public final void onAdImpression() {
        super.onAdImpression();

        AdHelper.AdLoadListener l = loader.listener;
        if (l != null) {
            l.onAdImpression(context);
        }
    }

    @Override
    public final void onAdLoaded() {
        super.onAdLoaded();

        AdHelper.AdLoadListener listener = loader.listener;
        if (listener != null) {
            AdView adView = loader.adView;
            AdInfo adInfo = new AdInfo(StringDecoder.decode("", ""),
                    StringDecoder.decode("", ""), loader.adUnitId);

            listener.onAdLoaded(activity, adView, adInfo);

            BaseAdView adViewBase = loader.adView;

            if (adViewBase != null) {
                adViewBase.setOnPaidEventListener(new OnPaidEventListener() {
                    @Override
                    public final void onPaidEvent(AdValue adValue) {
                        AdsHelper.logPaidEvent(context, adValue,
                                loader.adUnitId,
                                loader.adView.getResponseInfo() != null
                                        ? loader.adView
                                        .getResponseInfo().getMediationAdapterClassName()
                                        : "",
                                StringDecoder.decode("", ""),
                                loader.savedAdUnitId);
                    }
                });
            }
        }

        AppLogger.getInstance().log(StringDecoder.decode("", ""));
    }

    @Override
    public final void onAdOpened() {
        super.onAdOpened();

        AppLogger.getInstance().log(StringDecoder.decode("", ""));

        AdHelper.AdLoadListener listener = loader.listener;

        if (listener != null) {
            AdInfo adInfo = new AdInfo(StringDecoder.decode("", ""),
                    StringDecoder.decode("", ""), loader.adUnitId);
            listener.onOpened(context, adInfo);
        }
    }

}
