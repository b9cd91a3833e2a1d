package app.ads2;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import adcallback.FullScreenCallback;

import adcore.BaseAdLoader;

import admodel.AdConfig;
import adbase.AdError;

import adrequest.AdRequestList;
import adlistener.AdListener;

import app.diag.MemoryStorageInfo;

import strings.StringDecoder;

public final class FullScreenAdController extends AdControllerBase {
    public FullScreenCallback callback;
    public Activity activity;
    public BaseAdLoader currentAd;
    public BaseAdLoader pendingAd;
    public View adView;

    public final FullScreenAdListener listener = new FullScreenAdListener(this);

    static {
        // decoded once at class load; the result is not kept
        StringDecoder.decode("", "");
    }

    public final void release(Activity activity) {
        if (currentAd != null) currentAd.destroy(activity);
        if (pendingAd != null && currentAd != pendingAd) pendingAd.destroy(activity);
        callback = null;
        this.activity = null;
    }

    public final AdConfig nextAd() {
        if (config == null || config.size() <= 0 || index >= config.size()) {
            return null;
        }
        AdConfig adConfig = (AdConfig) config.get(index);
        index++;
        return adConfig;
    }

    public final void load(Activity activity, AdRequestList request) {
        this.activity = activity;
        final Context context = activity.getApplicationContext();
        enabled = false;
        placementId = "";
        AdListener cb = request.getListener();
        if (cb == null) {
            throw new IllegalArgumentException(StringDecoder.decode("", ""));
        }
        if (!(cb instanceof FullScreenCallback)) {
            throw new IllegalArgumentException(StringDecoder.decode("", ""));
        }
        index = 0;
        callback = (FullScreenCallback) cb;
        config = request;
        if (MemoryStorageInfo.getInstance().isLowMemory(context)) {
            fail(new AdError(StringDecoder.decode("", "")));
        } else {
            loadAd(nextAd());
        }
    }

    public final void loadAd(AdConfig cfg) {
        if (activity == null) {
            fail(new AdError(StringDecoder.decode("", "")));
            return;
        }

        Context context = activity.getApplicationContext();

        if (cfg == null || isCapped(context)) {
            fail(new AdError(StringDecoder.decode("", "")));
            return;
        }

        String className = cfg.className;
        if (className != null) {
            try {
                Class clazz = Class.forName(className);
                pendingAd = (BaseAdLoader) clazz.newInstance();

                pendingAd.load(activity, cfg, listener);
                if (pendingAd != null) pendingAd.start(context);
            } catch (Exception e) {
                e.printStackTrace();
                AdError adError = new AdError(StringDecoder.decode("", ""));
                fail(adError);
            }
        } else {
            loadAd(nextAd());
        }
    }

    public final void fail(AdError adError) {
        if (callback != null) {
            callback.onAdLoadFailed(adError);
        }
        callback = null;
        activity = null;
    }
}
