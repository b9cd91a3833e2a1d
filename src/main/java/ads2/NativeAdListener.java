package ads2;

import android.content.Context;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;

import adbase.AdError;
import admodel.AdInfo;
import strings.StringDecoder;
import logging.AppLogger;

// native ad listener
public final class NativeAdListener extends AdListener {
    public final NativeAdLoader loader;
    public final Context context;

    public NativeAdListener(NativeAdLoader loader, Context context) {
        this.loader = loader;
        this.context = context;
    }

    @Override
    public void onAdFailedToLoad(LoadAdError loadAdError) {
        super.onAdFailedToLoad(loadAdError);

        AppLogger.getInstance().log(StringDecoder.decode("", "") + loadAdError.getCode() + StringDecoder.decode("", "") + loadAdError.getMessage());

        // sync listener
        if (loader.listener != null) {
            final AdError error = new AdError(StringDecoder.decode("", "")
                    + loadAdError.getCode() + StringDecoder.decode("", "") + loadAdError.getMessage());

            loader.listener.onAdFailed(context, error);
        }
    }

    @Override
    public void onAdOpened() {
        super.onAdOpened();

        AppLogger.getInstance().log(StringDecoder.decode("", ""));
    }

    @Override
    public void onAdLoaded() {
        super.onAdLoaded();

        AppLogger.getInstance().log(StringDecoder.decode("", ""));
    }

    @Override
    public void onAdClosed() {
        super.onAdClosed();

        AppLogger.getInstance().log(StringDecoder.decode("", ""));
    }

    @Override
    public void onAdClicked() {
        super.onAdClicked();

        AppLogger.getInstance().log(StringDecoder.decode("", ""));

        // sync listener
        if (loader.listener != null) {
            loader.listener.onAdClicked(context,
                    new AdInfo(StringDecoder.decode("", ""), StringDecoder.decode("", ""),
                            loader.adUnitId));
        }
    }

    @Override
    public void onAdImpression() {
        super.onAdImpression();

        // sync listener
        if (loader.listener != null) {
            loader.listener.onAdImpression(context);
        }
    }
}
