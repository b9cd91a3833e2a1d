package ads2;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.VideoOptions;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdOptions;

import adcore.AdHelper;
import adcore.AdHelper.AdLoadListener;
import adcore.BaseAdLoader;
import admodel.AdConfig;
import adbase.AdError;
import adparams.AdRequestBundle;
import strings.StringDecoder;
import debug.DebugFlags;
import logging.AppLogger;
import ixbelia.absworkout.abexercises.abs.R;
import app.diag.VolumeLimiter;

// loader for native ads
public final class NativeAdLoader extends BaseAdLoader {
    /** native ad */
    public NativeAd nativeAd;

    /** ad option */
    public int adOptions = 1;

    /** ad layout */
    public int layoutResId = R.layout.ad_native_banner;

    /** layout by root view */
    public int rootLayoutResId = R.layout.ad_native_banner_root;

    /** ad listener */
    public AdLoadListener listener;

    /** ad unit id */
    public String adUnitId;

    public AdRequestBundle params;

    public boolean preload;
    public String adTag;
    public boolean testMode;

    static {
        // result is not used
        StringDecoder.decode("", "");
    }

    public final static String KEY_AD_OPTIONS = StringDecoder.decode("", "");
    public final static String KEY_LAYOUT = StringDecoder.decode("", "");
    public final static String KEY_ROOT_LAYOUT = StringDecoder.decode("", "");
    public final static String KEY_PRELOAD = StringDecoder.decode("", "");
    public final static String KEY_TAG = StringDecoder.decode("", "");
    public final static String KEY_TEST_MODE = StringDecoder.decode("", "");

    @Override
    public String getAdName() {
        return StringDecoder.decode("", "")+ AdHelper.formatAdUnitId(adUnitId);
    }

    @Override
    public synchronized void destroy(Activity activity) {
        try {
            if (nativeAd != null) {
                nativeAd.destroy();
                nativeAd = null;
            }
        } catch (Throwable e) {
            AppLogger.getInstance().logException(e);
        }
    }

    @Override
    public void load(Activity activity, AdConfig config, AdLoadListener listener) {
        AppLogger.getInstance().log(StringDecoder.decode("", ""));

        if (null == activity || config == null || config.params == null || listener == null) {
            if (listener == null) {
                IllegalArgumentException e = new IllegalArgumentException(
                        StringDecoder.decode("", ""));

                throw e;
            }

            final AdError error = new AdError(StringDecoder.decode("", ""));
            listener.onAdFailed(activity, error);
            return;
        }

        this.listener = listener;
        this.params = config.params;
        if (params.extras != null) {
            final Bundle bundle = (Bundle) params.extras;
            this.preload = bundle.getBoolean(KEY_PRELOAD);
            this.adOptions = ((Bundle) params.extras).getInt(KEY_AD_OPTIONS, 1);
            this.layoutResId = ((Bundle) params.extras).getInt(KEY_LAYOUT, R.layout.ad_native_banner);
            this.rootLayoutResId = ((Bundle) params.extras).getInt(KEY_ROOT_LAYOUT, R.layout.ad_native_banner_root);

            this.adTag = ((Bundle) params.extras).getString(KEY_TAG, "");
            this.testMode = ((Bundle) params.extras).getBoolean(KEY_TEST_MODE);
       }

        if (this.preload) {
            // update request configuration
            AdsHelper.updateRequestConfiguration();
        }

        // 初始化admob
        AdsHelper.initialize(activity, this.testMode, new NativeInitCallback(this, activity, listener));
    }

    public final static class NativeInitCallback implements Callback {
        public final NativeAdLoader loader;
        public final Activity activity;
        public final AdLoadListener listener;

        public NativeInitCallback(NativeAdLoader loader, Activity activity, AdLoadListener listener) {
            this.loader = loader;
            this.activity = activity;
            this.listener = listener;
        }

        @Override
        public void onComplete(boolean success) {
            this.activity.runOnUiThread(new NativeLoadTask(this, success));
        }

        public final class NativeLoadTask implements Runnable {
            public final NativeInitCallback initCallback;
            public final boolean success;

            public NativeLoadTask(NativeInitCallback initCallback, boolean success) {
                this.initCallback = initCallback;
                this.success = success;
            }

            @Override
            public final void run() {
                if (success) {
                    // load native ad
                    final AdRequestBundle requestBundle = loader.params;
                    final Activity activity = initCallback.activity;
                    final Context applicationContext = activity.getApplicationContext();
                    try {
                        String adUnitId = (String) requestBundle.adUnitId;
                        if (DebugFlags.logEnabled) {
                            Log.e(StringDecoder.decode("", ""),
                                    StringDecoder.decode("", "") + adUnitId);
                        }

                        if (!DebugFlags.isDebuggable(applicationContext)
                                && !VolumeLimiter.isMusicPlaying(applicationContext)) {
                            AdsHelper.setMuted(false);
                        }

                        loader.adUnitId = adUnitId;

                        AdLoader.Builder builder = new AdLoader.Builder(applicationContext.getApplicationContext(), adUnitId);

                        // register the native ad loaded listener
                        final NativeAdLoadedListener loadedListener =
                                new NativeAdLoadedListener(loader, activity.getApplicationContext(), activity);
                        builder.forNativeAd(loadedListener);

                        builder.withAdListener(new NativeAdListener(loader, applicationContext));

                        // native ad options with the configured ad choices placement
                        final int adOptions = loader.adOptions;
                        final VideoOptions.Builder optionsBuilder = new VideoOptions.Builder();
                        final VideoOptions options = optionsBuilder.build();
                        builder.withNativeAdOptions(new NativeAdOptions.Builder().setAdChoicesPlacement(adOptions).setVideoOptions(options).build());

                        final AdRequest.Builder builder1 = new AdRequest.Builder();
                        builder.build().loadAd(builder1.build());
                    } catch (Throwable e) {
                        AppLogger.getInstance().logException(e);
                    }
                } else {
                    if (listener != null) {
                        final AdError error = new AdError(StringDecoder.decode("", ""));
                        listener.onAdFailed(initCallback.activity, error);
                    }
                }
            }
        }
    }
}
