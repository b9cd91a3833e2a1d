package app.ads2;

import android.app.Activity;
import android.content.Context;

import adlistener.FullScreenAdListener;

import adloader.VideoLoader;

import admodel.AdConfig;
import adbase.AdError;

import strings.StringDecoder;

public final class NativeAdController extends AdControllerBase {
    public VideoLoader currentAd;
    public FullScreenAdListener callback;
    public Activity activity;

    public final NativeAdListener listener = new NativeAdListener(this);

    static {
        // decoded once at class load; the result is not kept
        StringDecoder.decode("", "");
    }

    public final AdConfig nextAd() {
        if (config == null || config.size() <= 0 || index >= config.size()) {
            return null;
        }
        AdConfig adConfig = (AdConfig) config.get(index);
        index++;
        return adConfig;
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
}
