package ads;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import androidx.activity.c0_2;

import ads2.AdsHelper;

import adcore.AdHelper;

import admanager.AdManagerAdRequest;
import admanager.AdManagerInterstitialAd;

import kotlin.jvm.internal.Intrinsics;

import config.AdRequestBundle;

import debug.DebugFlags;

import app.diag.VolumeLimiter;

import errors.AdError;

import logging.AppLogger;

import strings.StringDecoder;

public final class InterstitialLoadTask implements Runnable {

    public final Activity activity;
    public final AdmobInterstitialAdapter listener;
    public final AdHelper.AdLoadListener loadCallback;
    /**
     * Carries the success value from onComplete and selects between loading and immediate failure.
     */
    public final boolean showErrors;


    public InterstitialLoadTask(
            Activity activity,
            AdmobInterstitialAdapter listener,
            AdHelper.AdLoadListener cb,
            boolean showErrors) {
        this.showErrors = showErrors;
        this.listener = listener;
        this.activity = activity;
        this.loadCallback = cb;
    }

    @Override
    public final void run() {
        String objKey = StringDecoder.decode("", "");
        AdmobInterstitialAdapter callback = this.listener;

        Intrinsics.checkNotNullParameter((Object) callback, objKey);
        boolean z = this.showErrors;

        Activity activity = this.activity;
        String tag = callback.tag;
        if (z) {

            Context ctx = activity.getApplicationContext();
            Intrinsics.checkNotNullExpressionValue(ctx, StringDecoder.decode("", ""));
            AdRequestBundle bundle = callback.config;
            if (bundle != null) {

                Object adUnitId = bundle.value;
                try {
                    // A non-String config value, or a null unit id at the check just below, throws
                    // here, and the catch reports it as a load failure.
                    String finalUnit = (String) adUnitId;
                    if (DebugFlags.enabled) {
                        Log.e(StringDecoder.decode("", ""), tag + StringDecoder.decode("", "") + finalUnit);
                    }

                    Intrinsics.checkNotNullExpressionValue(finalUnit, StringDecoder.decode("", ""));
                    callback.adUnitId = finalUnit;

                    AdManagerAdRequest.Builder builder = new AdManagerAdRequest.Builder();

                    boolean playing = DebugFlags.shouldMute(ctx);
                    boolean musicPlaying = false;
                    // The muted value is the OR of the two checks. For example, shouldMute false
                    // with music playing gives true, and the music check is skipped entirely when
                    // shouldMute is already true.
                    if (playing) {
                        musicPlaying = true;
                    } else {
                        musicPlaying = VolumeLimiter.isMusicPlaying(ctx);
                    }
                    callback.muted = musicPlaying;


                    // Unlike the banner and native paths, the mute state is always pushed to
                    // AdsHelper here, so a false result actively unmutes.
                    AdsHelper.setMuted(musicPlaying);

                    AdManagerInterstitialAd.load(ctx.getApplicationContext(), finalUnit, new AdManagerAdRequest(builder),
                            new InterstitialAdListener(callback, ctx));
                    return;
                } catch (Throwable throwable) {

                    // Uses the adapter's loadListener; if it is unset, an
                    // UninitializedPropertyAccessException replaces the original error.
                    AdHelper.AdLoadListener cb = callback.loadListener;
                    if (cb != null) {

                        AdError err = new AdError(androidx.fragment.app.j_2.d("",
                                "", c0_2.h(tag)));

                        cb.onLoadFailed(ctx, err);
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

            AdError adError = new AdError(androidx.fragment.app.j_2.d("",
                    "", c0_2.h(tag)));

            // The error built from the adapter tag goes to the listener handed to this task, not
            // to the adapter's own loadListener.
            this.loadCallback.onLoadFailed((Context) activity, adError);
            return;
        }
    }
}
