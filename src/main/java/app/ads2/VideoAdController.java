package app.ads2;

import android.app.Activity;
import android.content.Context;

import adlistener.AdListener;

import adloader.VideoLoader;

import admodel.AdConfig;
import adbase.AdError;

import adrequest.AdRequestList;

import app.diag.MemoryStorageInfo;

import strings.StringDecoder;

public final class VideoAdController extends AdControllerBase {
    public VideoLoader currentAd;
    public AdListener callback;
    public Activity activity;

    public final VideoAdListener listener = new VideoAdListener(this);

    static {
        // decoded once at class load; the result is not kept
        StringDecoder.decode("", "");
    }

    public final void release(Activity activity) {
        if (this.currentAd != null) this.currentAd.destroy(activity);
        this.callback = null;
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

    public final boolean isReady() {
        return currentAd != null && currentAd.isReady();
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
        if (!(cb instanceof AdListener)) {
            throw new IllegalArgumentException(StringDecoder.decode("", ""));
        }
        index = 0;
        callback = cb;
        config = request;
        if (MemoryStorageInfo.getInstance().isLowMemory(context)) {
            fail(new AdError(StringDecoder.decode("", "")));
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
                Class clazz;
                if (this.currentAd != null) {
                    this.currentAd.destroy(this.activity);
                }
                clazz = Class.forName(className);
                this.currentAd = (VideoLoader) clazz.newInstance();

                this.currentAd.load(this.activity, cfg, this.listener);
                if (this.currentAd != null) {
                    this.currentAd.start(context);
                }
            } catch (Exception e) {
                e.printStackTrace();
                AdError adError = new AdError(StringDecoder.decode("", ""));
                fail(adError);
            }
        } else {
            loadAd(nextAd());
        }
    }

    public final void show(Activity context, VideoLoader.ShowCallback callback, boolean muted) {
        if (currentAd == null || !currentAd.isReady()) {
            callback.onResult(false);
        } else {
            currentAd.muted = muted;
            currentAd.timeoutMs = 3000;
            currentAd.show(context, callback);
        }
    }
}
