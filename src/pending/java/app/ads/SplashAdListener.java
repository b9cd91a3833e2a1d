package app.ads;

import static encoding.StringDecoder.decode;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import adbase.AdError;
import adlistener.AdListener;
import app.model.timed.TimedItem;
import callbacks.CallbackHolder;
import common.Checks;

public final class SplashAdListener implements AdListener {

    public final AdConfigManager manager;
    public final TimedItem timedItem;
    public final Activity activity;

    public SplashAdListener(AdConfigManager adConfigManager, TimedItem timedItem, Activity activity) {
        this.manager = adConfigManager;
        this.timedItem = timedItem;
        this.activity = activity;
    }

    @Override
    public final void onAdLoaded(Context context) {
        AdConfigManager adConfigManager = this.manager;
        adConfigManager.loadedTime = System.currentTimeMillis();
        TimedItem timedItem = this.timedItem;
        Checks.checkNotNull(timedItem.item, decode("", ""));
        timedItem.item.value = (int) timedItem.duration;
    }

    @Override
    public final void onAdClosed(Context context) {
        AdConfigManager adConfigManager = this.manager;
        if (adConfigManager.callback != null) {
            SplashAdRequest.Callback splashCallback = (SplashAdRequest.Callback) ((CallbackHolder) adConfigManager.callback).target;
            if (splashCallback != null) {
                splashCallback.onComplete();
            }
            SplashAdState.getInstance().callback = null;
        }
        try {
            if (context instanceof Activity) {
                adConfigManager.destroyAd((Activity) context);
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
            this.manager.destroyAd(this.activity);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onAdClicked(Context context) {
    }
}
