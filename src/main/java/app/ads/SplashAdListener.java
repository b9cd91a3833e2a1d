package app.ads;

import static strings.StringDecoder.decode;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import adbase.AdError;
import adlistener.AdListener;
import ads.SplashAdManager;
import callbacks.CallbackHolder;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class SplashAdListener implements AdListener {

    public final SplashAdManager manager;
    public final Function0<Unit> onLoaded;
    public final Activity activity;

    public SplashAdListener(SplashAdManager adConfigManager, Function0<Unit> onLoaded, Activity activity) {
        this.manager = adConfigManager;
        this.onLoaded = onLoaded;
        this.activity = activity;
    }

    @Override
    public final void onAdLoaded(Context context) {
        SplashAdManager adConfigManager = this.manager;
        adConfigManager.setLoadedTime(System.currentTimeMillis());
        Intrinsics.checkNotNull(this.onLoaded, decode("", ""));
        this.onLoaded.invoke();
    }

    @Override
    public final void onAdClosed(Context context) {
        SplashAdManager adConfigManager = this.manager;
        if (adConfigManager.getCallback() != null) {
            SplashAdRequest.Callback splashCallback = (SplashAdRequest.Callback) ((CallbackHolder) adConfigManager.getCallback()).target;
            if (splashCallback != null) {
                splashCallback.onComplete();
            }
            SplashAdState.getInstance().callback = null;
        }
        try {
            if (context instanceof Activity) {
                adConfigManager.destroy((Activity) context);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        Log.e(decode("", ""), decode("", ""));
    }

    @Override
    public final void onAdLoadFailed(AdError adError) {
        Log.e(decode("", ""), decode("", ""));
        try {
            this.manager.destroy(this.activity);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onAdClicked(Context context) {
    }
}
