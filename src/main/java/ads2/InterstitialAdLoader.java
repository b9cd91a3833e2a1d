package ads2;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.interstitial.InterstitialAd;

import adcore.AdHelper;
import adcore.AdHelper.AdLoadListener;
import adloader.VideoLoader;
import admodel.AdConfig;
import adbase.AdError;
import admodel.AdInfo;
import adparams.AdRequestBundle;
import strings.StringDecoder;
import debug.DebugFlags;
import dialog.AdLoadingDialog;
import logging.AppLogger;
import app.diag.VolumeLimiter;

// loader for interstitial ads
public final class InterstitialAdLoader extends VideoLoader {
    /**
     * ad unit id
     */
    public String adUnitId = "";

    /**
     * current ad unit id
     */
    public String currentAdUnitId = "";

    /**
     * ad listener
     */
    public AdLoadListener listener;

    /**
     * interstitial ad
     */
    public InterstitialAd interstitialAd;

    /**
     * request params
     */
    public AdRequestBundle params;

    // common extra params

    public boolean preload;
    public boolean testMode;
    public String adTag;

    static {
        // result is not used
        StringDecoder.decode("", "");
    }

    public final static String KEY_AD_ID = StringDecoder.decode("", "");
    public final static String KEY_PRELOAD = StringDecoder.decode("", "");
    public final static String KEY_TAG = StringDecoder.decode("", "");
    public final static String KEY_TEST_MODE = StringDecoder.decode("", "");

    /**
     * loading dialog
     */
    public AdLoadingDialog loadingDialog = null;

    public boolean adFree = false;

    @Override
    public String getAdName() {
        return StringDecoder.decode("", "") + AdHelper.formatAdUnitId(currentAdUnitId);
    }

    @Override
    public synchronized void destroy(Activity activity) {
        try {
            if (interstitialAd != null) {
                interstitialAd.setFullScreenContentCallback(null);
                interstitialAd = null;
                loadingDialog = null;
            }

            AppLogger.getInstance().log(StringDecoder.decode("", ""));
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
        final AdRequestBundle requestBundle = this.params;
        if (requestBundle.extras != null) {
            final Bundle bundle = (Bundle) requestBundle.extras;
            this.preload = bundle.getBoolean(KEY_PRELOAD);

            this.adTag = ((Bundle) params.extras).getString(KEY_TAG, "");
            this.adUnitId = ((Bundle) params.extras).getString(KEY_AD_ID, "");
            this.testMode = ((Bundle) params.extras).getBoolean(KEY_TEST_MODE);
        }

        if (this.preload) {
            // update request configuration
            AdsHelper.updateRequestConfiguration();
        }

        // 初始化admob
        AdsHelper.initialize(activity, this.testMode, new InterstitialInitCallback(this, activity, listener));
    }

    @Override
    public synchronized boolean isReady() {
        return interstitialAd != null;
    }

    @Override
    public synchronized void show(final Activity activity, final ShowCallback callback) {
        final Context applicationContext = activity.getApplicationContext();
        try {
            loadingDialog = createLoadingDialog(activity, adUnitId, StringDecoder.decode("", ""), adTag);

            final AdLoadingDialog dialog = loadingDialog;
            if (dialog != null) {
                dialog.listener = new AdLoadingDialog.Listener() {
                    @Override
                    public void onReady() {
                        showAd(activity, callback);
                    }
                };
                dialog.show();
            } else {
                showAd(activity, callback);
            }
        } catch (Throwable e) {
            e.printStackTrace();
            dismissLoadingDialog();

            callback.onResult(false);
        }
    }

    /**
     * dismiss loading dialog
     */
    public void dismissLoadingDialog() {
        try {
            if (loadingDialog != null && loadingDialog.isShowing()) {
                loadingDialog.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * show ad
     *
     * @param activity act
     * @param callback callback
     */
    public void showAd(Activity activity, ShowCallback callback) {
        boolean showed = false;

        final Context appContext = activity.getApplicationContext();
        try {
            if (interstitialAd != null) {
                interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                    @Override
                    public void onAdClicked() {
                        super.onAdClicked();
                        if (null != listener) {
                            listener.onAdClicked(appContext, new AdInfo(StringDecoder.decode("", ""),
                                    StringDecoder.decode("", ""), currentAdUnitId));
                        }
                        AppLogger.getInstance().log(StringDecoder.decode("", ""));
                    }
                    @Override
                    public void onAdDismissedFullScreenContent() {
                        super.onAdDismissedFullScreenContent();
                        if (!adFree) {
                            VolumeLimiter.getInstance().restoreVolume(appContext);
                        }

                        // sync listener
                        if (null != listener) {
                            listener.onAdClosed(appContext, new AdInfo(StringDecoder.decode("", ""),
                                    StringDecoder.decode("", ""), currentAdUnitId));
                        }

                        AppLogger.getInstance().log(StringDecoder.decode("", ""));

                        dismissLoadingDialog();
                    }

                    @Override
                    public void onAdFailedToShowFullScreenContent(com.google.android.gms.ads.AdError adError) {
                        super.onAdFailedToShowFullScreenContent(adError);
                        if (!adFree) {
                            VolumeLimiter.getInstance().restoreVolume(appContext);
                        }

                        // sync listener
                        if (null != listener) {
                            listener.onAdClosed(appContext, new AdInfo(StringDecoder.decode("", ""),
                                    StringDecoder.decode("", ""), currentAdUnitId));
                        }

                        AppLogger.getInstance().log(StringDecoder.decode("", "") + adError.toString());

                        dismissLoadingDialog();
                    }

                    @Override
                    public void onAdImpression() {
                        super.onAdImpression();
                        AppLogger.getInstance().log(StringDecoder.decode("", ""));
                    }

                    @Override
                    public void onAdShowedFullScreenContent() {
                        super.onAdShowedFullScreenContent();
                        // sync listener
                        if (null != listener) {
                            listener.onAdImpression(appContext);
                        }

                        AppLogger.getInstance().log(StringDecoder.decode("", ""));

                        dismissLoadingDialog();
                    }
                });

                if (!adFree) {
                    VolumeLimiter.getInstance().lowerVolume(appContext);
                }
                interstitialAd.show(activity);
                interstitialAd = null;

                showed = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
            dismissLoadingDialog();
        }

        if (callback != null) {
            callback.onResult(showed);
        }
    }

    public final static class InterstitialInitCallback implements Callback {
        public final InterstitialAdLoader loader;
        public final Activity activity;
        public final AdLoadListener listener;

        public InterstitialInitCallback(InterstitialAdLoader loader, Activity activity,
                                        AdLoadListener listener) {
            this.loader = loader;
            this.activity = activity;
            this.listener = listener;
        }

        @Override
        public void onComplete(boolean success) {
            this.activity.runOnUiThread(new InterstitialLoadTask(this, success));
        }

        public final class InterstitialLoadTask implements Runnable {
            public final InterstitialInitCallback initCallback;
            public final boolean success;

            public InterstitialLoadTask(InterstitialInitCallback initCallback, boolean success) {
                this.initCallback = initCallback;
                this.success = success;
            }

            @Override
            public final void run() {
                if (success) {
                    // load interstitial ad
                    final AdRequestBundle requestBundle = loader.params;
                    final Context applicationContext = initCallback.activity.getApplicationContext();
                    try {
                        String adUnitId = (String) requestBundle.adUnitId;
                        if (DebugFlags.logEnabled) {
                            Log.e(StringDecoder.decode("", ""),
                                    StringDecoder.decode("", "") + adUnitId);
                        }

                        loader.currentAdUnitId = adUnitId;

                        final AdRequest.Builder builder = new AdRequest.Builder();
                        if (!DebugFlags.isDebuggable(applicationContext)
                                && !VolumeLimiter.isMusicPlaying(applicationContext)) {
                            loader.adFree = false;
                        } else {
                            loader.adFree = true;
                        }

                        AdsHelper.setMuted(loader.adFree);

                        InterstitialAd.load(applicationContext.getApplicationContext(),
                                adUnitId, builder.build(),
                                new InterstitialLoadCallback(loader, applicationContext));
                    } catch (Throwable e) {
                        if (loader.listener != null) {
                            final AdError error = new AdError(StringDecoder.decode("", ""));
                            loader.listener.onAdFailed(applicationContext, error);
                        }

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
