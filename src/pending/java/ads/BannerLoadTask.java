package ads;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import androidx.activity.c0_2;

import ads2.AdsHelper;

import adcore.AdHelper;

import admanager.AdManagerAdRequest;
import admanager.AdManagerAdView;

import kotlin.jvm.internal.Intrinsics;

import config.AdRequestBundle;

import debug.DebugFlags;

import app.diag.VolumeLimiter;

import errors.AdError;

import logging.AppLogger;

import mobileads.BaseAdView;

import strings.StringDecoder;

public final class BannerLoadTask implements Runnable {

    public final Activity activity;
    public final AdmobBannerAdapter listener;
    public final AdHelper.AdLoadListener loadCallback;
    /**
     * Despite its name, this holds the success value from the completion callback and picks the
     * branch in run: true loads, false reports failure.
     */
    public final boolean showErrors;

    public BannerLoadTask(
            Activity activity,
            AdmobBannerAdapter listener,
            AdHelper.AdLoadListener cb,
            boolean showErrors) {
        this.showErrors = showErrors;
        this.listener = listener;
        this.activity = activity;
        this.loadCallback = cb;
    }

    @Override
    public final void run() {

        String keyStr = StringDecoder.decode("", "");
        AdmobBannerAdapter ad = this.listener;

        Intrinsics.checkNotNullParameter(ad, keyStr);
        boolean z = this.showErrors;
        final Activity activity = this.activity;
        final String tag = ad.tag;
        if (z) {
            AdRequestBundle bundle = ad.config;
            // A null config ends in the UninitializedPropertyAccessException thrown in the else
            // branch; that throw is outside the try, so it is not turned into a load failure.
            if (bundle != null) {

                Object adUnitId = bundle.value;
                Context ctx = activity.getApplicationContext();

                try {
                    ad.adView = new AdManagerAdView(ctx);
                    AdManagerAdView base2 = ad.adView;
                    base2.setAdSizes(ad.getAdSize(activity));
                    // If the config value isn't a String, this cast throws ClassCastException, and
                    // the catch below turns that into a load failure.
                    String finalUnit = (String) adUnitId;
                    if (DebugFlags.enabled) {
                        Log.e(StringDecoder.decode("", ""), tag + StringDecoder.decode("", "") + finalUnit);
                    }
                    Intrinsics.checkNotNullExpressionValue(finalUnit, StringDecoder.decode("", ""));
                    AdmobBannerAdapter admob = ad;
                    admob.adUnitId = finalUnit;
                    BaseAdView adView = admob.adView;
                    if (adView != null) {
                        adView.setAdUnitId(finalUnit);
                    }

                    AdManagerAdRequest.Builder builder = new AdManagerAdRequest.Builder();

                    // Sound is switched on only when neither the debug mute check nor music
                    // playback applies; in every other case the global mute state is left
                    // unchanged.
                    if (!DebugFlags.shouldMute(ctx) && !VolumeLimiter.isMusicPlaying(ctx)) {
                        AdsHelper.setMuted(false);
                    }

                    base2 = admob.adView;
                    if (base2 != null) {
                        base2.loadAd(new AdManagerAdRequest(builder));
                    }

                    adView = admob.adView;
                    if (adView != null) {
                        adView.setAdListener(new AdEventListener(ad, activity, ctx));
                    }

                } catch (Throwable throwable) {
                    // Errors go to the adapter's loadListener, not this task's loadCallback. If
                    // that listener is unset, an UninitializedPropertyAccessException is raised
                    // and the original throwable is not logged.
                    AdHelper.AdLoadListener cb = ad.loadListener;
                    if (cb != null) {
                        AdError adError = new AdError(androidx.fragment.app.j_2.d("",
                                "", c0_2.h(tag)));
                        cb.onLoadFailed(ctx, adError);
                        AppLogger.getInstance().logException(throwable);
                        return;
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException(StringDecoder.decode("", ""));
                        throw null;
                    }
                }
            } else {
                Intrinsics.throwUninitializedPropertyAccessException(StringDecoder.decode("", ""));
                throw null;
            }
        } else {

            AdHelper.AdLoadListener cb2 = this.loadCallback;
            if (cb2 != null) {
                AdError adError = new AdError(androidx.fragment.app.j_2.d("",
                        "", c0_2.h(tag)));
                cb2.onLoadFailed((Context) activity, adError);
            }
        }
    }
}
