package ads2;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdValue;
import com.google.android.gms.ads.OnPaidEventListener;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;

import app.remoteconfig.ConfigPrefs;
import logging.AppLogger;
import adbase.AdError;
import admodel.AdInfo;
import ixbelia.absworkout.abexercises.abs.R;
import strings.StringDecoder;

/**
 * Callback for the native ads loaded event.
 */
public final class NativeAdLoadedListener implements NativeAd.OnNativeAdLoadedListener {
    public final NativeAdLoader adHolder;
    public final Context context;
    public final Activity activity;

    public NativeAdLoadedListener(NativeAdLoader adHolder, Context context, Activity activity) {
        this.adHolder = adHolder;
        this.context = context;
        this.activity = activity;
    }

    @Override
    public void onNativeAdLoaded(NativeAd nativeAd) {
        adHolder.nativeAd = nativeAd;

        AppLogger.getInstance().log(StringDecoder.decode("", ""));

        NativeAdLoader adLoader = adHolder;

        NativeAdView adView = null;
        int layoutId = adLoader.layoutResId;
        NativeAd nativeAd1;

        View adContainer = null;
        nativeAd1 = adLoader.nativeAd;

        synchronized (adLoader) {

            Context context = activity.getApplicationContext();
            try {
                LayoutInflater inflater = LayoutInflater.from(activity);

                View adLayout = inflater.inflate(layoutId, null);
                if (nativeAd1 != null && !ConfigPrefs.matchesAny(nativeAd1.getHeadline() + " " + nativeAd1.getBody())) {

                    adView = new NativeAdView(context);
                    ViewGroup.LayoutParams layoutParams =
                            new ViewGroup.LayoutParams(
                                    ViewGroup.LayoutParams.MATCH_PARENT,
                                    ViewGroup.LayoutParams.WRAP_CONTENT);
                    adView.addView(adLayout, layoutParams);
                    adView.setHeadlineView(adLayout.findViewById(R.id.ad_title_textview));
                    adView.setBodyView(adLayout.findViewById(R.id.ad_describe_textview));
                    adView.setCallToActionView(adLayout.findViewById(R.id.ad_action_button));
                    adView.setIconView(adLayout.findViewById(R.id.ad_icon_imageview));

                    ((TextView) adView.getHeadlineView()).setText(nativeAd1.getHeadline());
                    ((TextView) adView.getBodyView()).setText(nativeAd1.getBody());
                    ((TextView) adView.getCallToActionView()).setText(nativeAd1.getCallToAction());

                    NativeAd.Image icon = nativeAd1.getIcon();
                    if (icon != null) {
                        ((ImageView) adView.getIconView()).setImageDrawable(icon.getDrawable());
                    } else {
                        ((ImageView) adView.getIconView()).setVisibility(View.GONE);
                    }

                    adView.setNativeAd(nativeAd1);
                    LayoutInflater adInflater = LayoutInflater.from(activity);
                    View rootView = adInflater.inflate(adLoader.rootLayoutResId, null);
                    LinearLayout adcontainer = rootView.findViewById(R.id.ad_native_banner_root_linearLayout);
                    adcontainer.addView(adView);

                    adContainer = rootView;
                }
            } catch (Throwable error2) {
                AppLogger.getInstance().logError(error2);
            }
        }

        if (adHolder.listener != null) {
            if (adContainer != null) {
                adHolder.listener.onAdLoaded(activity, adContainer, new AdInfo(StringDecoder.decode("", ""), StringDecoder.decode("", ""), adHolder.adUnitId));
                NativeAd nativeAd2 = adHolder.nativeAd;
                if (nativeAd2 != null) {
                    nativeAd2.setOnPaidEventListener(new OnPaidEventListener() {
                        @Override
                        public void onPaidEvent(AdValue adValue) {
                            Context context = NativeAdLoadedListener.this.context;
                            NativeAdLoader adHolder = NativeAdLoadedListener.this.adHolder;
                            AdsHelper.logPaidEvent(context, adValue, adHolder.adUnitId, adHolder.nativeAd.getResponseInfo() != null ? adHolder.nativeAd.getResponseInfo().getMediationAdapterClassName() : "", StringDecoder.decode("", ""), adHolder.adTag);
                        }
                    });
                }
            } else {
                AdError adError = new AdError(StringDecoder.decode("", ""));
                adHolder.listener.onAdFailed(context, adError);
            }
        }
    }
}
