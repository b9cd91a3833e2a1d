package ads2;

import android.app.Activity;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;

import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.BaseAdView;

import adcore.AdHelper;
import adcore.BaseAdLoader;
import admodel.AdConfig;
import adbase.AdError;
import adparams.AdRequestBundle;
import logging.AppLogger;
import strings.StringDecoder;

public final class BannerAdLoader extends BaseAdLoader {

    static {
        // The decoded value is not kept.
        StringDecoder.decode("", "");
    }

    public static final String keyAdEnabled = StringDecoder.decode("", "");
    public static final String keyAdUnitId = StringDecoder.decode("", "");
    public static final String keyLegacyFlag = StringDecoder.decode("", "");
    public static final String keyAdWidth = StringDecoder.decode("", "");

    public AdView adView;
    public AdHelper.AdLoadListener listener;

    public boolean shouldLoadNow;
    public boolean isTestMode;

    public AdRequestBundle adRequest;
    public String savedAdUnitId;
    public String adUnitId = "";

    public int adWidth = -1;

    @Override
    public final void destroy(Activity activity) {
        BaseAdView adView = this.adView;
        if (adView != null) {
            adView.setAdListener(null);
            this.adView.destroy();
            this.adView = null;
        }

        AppLogger.getInstance().log(StringDecoder.decode("", ""));
    }

    @Override
    public final String getAdName() {
        return StringDecoder.decode("", "") + AdHelper.formatAdUnitId(adUnitId);
    }

    @Override
    public final void load(Activity activity, AdConfig adConfig, AdHelper.AdLoadListener listener) {
        AppLogger.getInstance().log(StringDecoder.decode("", ""));

        if (activity != null && adConfig != null && adConfig.params != null && listener != null) {
            this.listener = listener;
            this.adRequest = adConfig.params;

            if (adRequest.extras != null) {
                this.shouldLoadNow = ((Bundle) this.adRequest.extras).getBoolean(keyAdEnabled);
                this.savedAdUnitId = ((Bundle) this.adRequest.extras).getString(keyAdUnitId, "");
                this.isTestMode = ((Bundle) this.adRequest.extras).getBoolean(keyLegacyFlag);
                this.adWidth = ((Bundle) this.adRequest.extras).getInt(keyAdWidth);
            }

            if (this.shouldLoadNow) {
                AdsHelper.updateRequestConfiguration();
            }

            AdsHelper.initialize(activity, this.isTestMode,
                    new BannerListener(this, activity, listener));

        } else {
            if (listener == null) {
                throw new IllegalArgumentException(
                        StringDecoder.decode(""
                                        + "",
                                ""));
            }
            listener.onAdFailed(activity, new AdError(
                    StringDecoder.decode("",
                            "")));
        }
    }

    public final AdSize buildAdSize(Activity activity) {
        Display display = activity.getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float widthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;
        int widthDp = (int) (widthPixels / density);

        AdSize variable;
        if (this.adWidth <= 0) {
            variable = AdSize.BANNER;
            variable = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(activity, widthDp);
        } else {
            variable = AdSize.getInlineAdaptiveBannerAdSize(widthDp, this.adWidth);
        }

        AppLogger.getInstance().log(variable.getWidthInPixels(activity)
                + StringDecoder.decode("", "") + variable.getHeightInPixels(activity));
        AppLogger.getInstance().log(
                variable.getWidth() + StringDecoder.decode("", "") + variable.getHeight());

        return variable;
    }

    public BannerAdLoader() {
    }
}
