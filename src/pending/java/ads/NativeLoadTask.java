package ads;

import android.app.Activity;
import android.content.Context;
import android.os.RemoteException;
import android.util.Log;

import androidx.activity.c0_2;

import com.google.android.gms.internal.ads.zzbfc;
import com.google.android.gms.internal.ads.zzbsk;
import com.google.android.gms.internal.ads.zzcat;

import da.k0_2;
import da.v3_2;

import ads2.AdsHelper;

import adcore.AdHelper;

import kotlin.jvm.internal.Intrinsics;

import config.AdRequestBundle;

import debug.DebugFlags;

import app.diag.VolumeLimiter;

import errors.AdError;

import logging.AppLogger;

import mobileads.AdLoader;
import mobileads.AdRequest;
import mobileads.VideoOptions;

import app.ads3.NativeAdLoader;

import strings.StringDecoder;

public final class NativeLoadTask implements Runnable {

    public final Activity activity;
    /**
     * Despite its name, this holds the NativeAdapter whose tag, config and adUnitId are read and
     * written in run.
     */
    public final NativeAdapter adUnitId;
    public final AdHelper.AdLoadListener loadCallback;
    public final boolean showErrors;


    public NativeLoadTask(
            Activity activity,
            NativeAdapter adUnitId,
            AdHelper.AdLoadListener cb,
            boolean showErrors) {
        this.showErrors = showErrors;
        this.adUnitId = adUnitId;
        this.activity = activity;
        this.loadCallback = cb;
    }

    @Override
    public final void run() {


        String keyStr = StringDecoder.decode("", "");
        NativeAdapter view = this.adUnitId;

        Intrinsics.checkNotNullParameter(view, keyStr);
        boolean z = this.showErrors;
        final Activity activity = this.activity;
        String tag = view.tag;

        if (z) {
            AdRequestBundle bundle = view.config;
            if (bundle != null) {

                Context ctx = activity.getApplicationContext();

                try {
                    String finalId = (String) bundle.value;
                    if (DebugFlags.enabled) {
                        Log.e(StringDecoder.decode("", ""), tag + StringDecoder.decode("", "") + finalId);
                    }

                    // Sound is enabled only when neither the debug mute check nor music playback
                    // applies; in every other case the global mute state stays as it was.
                    if (!DebugFlags.shouldMute(ctx) && !VolumeLimiter.isMusicPlaying(ctx)) {
                        AdsHelper.setMuted(false);
                    }
                    Intrinsics.checkNotNullExpressionValue(finalId, StringDecoder.decode("", ""));
                    view.adUnitId = finalId;

                    AdLoader.Builder builder = new AdLoader.Builder(ctx, finalId);

                    k0_2 stubObj = builder.b;

                    Context appCtx2 = activity.getApplicationContext();
                    NativeAdLoader listener = new NativeAdLoader(view, appCtx2, activity);

                    // Each registration call on this object can throw RemoteException, which is
                    // caught and logged right away so the remaining setup and the load still go
                    // ahead.
                    try {
                        zzbsk listener2 = new zzbsk(listener);

                        stubObj.zzk(listener2);

                    } catch (RemoteException exception) {
                        zzcat.zzk("Failed to add google native ad listener", (Throwable) exception);
                    }

                    NativeAdEventListener eventListener = new NativeAdEventListener(ctx, view);
                    builder.b(eventListener);

                    // The adapter's adChoicesPlacement value is passed unchanged into the options
                    // object below, while the other constructor arguments are fixed.
                    int choicesPlace = view.adChoicesPlacement;

                    VideoOptions.Builder options = new VideoOptions.Builder();

                    VideoOptions options_2 = new VideoOptions(options);
                    try {
                        zzbfc bVar = new zzbfc(4, false, -1, false, choicesPlace, new v3_2(options_2), false, 2, 0, false);
                        stubObj.zzo(bVar);

                    } catch (RemoteException remoteException) {
                        zzcat.zzk("Failed to specify native ad options", (Throwable) remoteException);
                    }

                    AdRequest.Builder reqBuilder = new AdRequest.Builder();
                    builder.build().loadAd(new AdRequest(reqBuilder));
                } catch (Throwable throwable) {
                    // Any other throwable, such as a non-String config value or a null unit id, is
                    // only logged; no listener is told about the failure on this path.
                    AppLogger.getInstance().logException(throwable);
                }
            } else {
                // A null config ends in UninitializedPropertyAccessException outside the try, so
                // it propagates out of run on the UI thread.
                Intrinsics.throwUninitializedPropertyAccessException(StringDecoder.decode("", ""));
                throw null;
            }
        } else {

            AdHelper.AdLoadListener cb = this.loadCallback;
            if (cb != null) {

                AdError adError = new AdError(androidx.fragment.app.j_2.d("",
                        "", c0_2.h(tag)));
                cb.onLoadFailed((Context) activity, adError);
            }
        }
    }
}
