package ads2;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import adcore.AdHelper;
import adbase.AdError;
import adparams.AdRequestBundle;
import app.diag.VolumeLimiter;
import debug.DebugFlags;
import logging.AppLogger;
import strings.StringDecoder;

public final class LoadTask implements Runnable {

    public final BannerListener owner;
    public final boolean success;

    public LoadTask(BannerListener owner, boolean success) {
        this.owner = owner;
        this.success = success;
    }

    @Override
    public final void run() {
        if (this.success) {
            BannerAdLoader loaderHelper = this.owner.loader;
            AdRequestBundle adRequest = loaderHelper.adRequest;
            Activity activity = this.owner.activity;

            Context appContext = activity.getApplicationContext();
            try {
                boolean mutedVolume = true;
                boolean isDebug = DebugFlags.isEnabled(appContext);
                if (!isDebug) {
                    mutedVolume = VolumeLimiter.isLimited(appContext);
                }
                if (!mutedVolume) {
                    AdsHelper.setMuted(false);
                }

                loaderHelper.adView = new AdView(appContext.getApplicationContext());

                String adUnitId = (String) adRequest.adUnitId;
                if (DebugFlags.logEnabled) {
                    Log.e(StringDecoder.decode("OWQzbD1n", "NcZvpxyg"),
                            StringDecoder.decode("GWQBbzBCAG4JZSA6XmQg", "uC6VcQ3u") + adUnitId);
                }

                loaderHelper.adUnitId = adUnitId;
                loaderHelper.adView.setAdUnitId(adUnitId);

                AdSize adSize = loaderHelper.buildAdSize(activity);
                loaderHelper.adView.setAdSize(adSize);

                AdRequest.Builder builder = new AdRequest.Builder();
                AdRequest build = builder.build();
                loaderHelper.adView.loadAd(build);
                loaderHelper.adView.setAdListener(new BannerAdCallback(loaderHelper, activity, appContext));
            } catch (Throwable t) {
                AdHelper.AdLoadListener listener = loaderHelper.listener;
                if (listener != null) {
                    listener.onAdFailed(appContext,
                            new AdError(StringDecoder.decode(
                                    "dmQVbzVCAG5bZUo6K28sZE5lEGMQcDppC25NIAVsB2"
                                            + "FEZVhjP2UCaxVsV2c=",
                                    "daubkwzX")));
                }

                AppLogger.getInstance().logError(t);
            }
        } else {
            AdHelper.AdLoadListener listener = this.owner.listener;
            if (listener != null) {
                listener.onAdFailed(this.owner.activity,
                        new AdError(StringDecoder.decode(
                                "dmQVbzVCAG5bZUo6BmQgbwwgAGEGICBvMCBUZQxuZWlZaQxlMyAOchVpSyAubiR0B25n",
                                "D6iE90m0")));
            }
        }
    }

}
