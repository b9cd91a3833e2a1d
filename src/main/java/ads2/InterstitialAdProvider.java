package ads2;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.interstitial.InterstitialAd;

import debug.DebugFlags;
import logging.AppLogger;
import adbase.AdError;
import adcore.AdHelper;
import adloader.VideoLoader;
import admodel.AdConfig;
import admodel.AdInfo;
import adparams.AdRequestBundle;
import strings.StringDecoder;
import app.diag.VolumeLimiter;

/**
 * Helper class to manage AdMob interstitials.
 */
public final class InterstitialAdProvider extends VideoLoader {
    public String adUnitId = "";
    public boolean consentFlag;
    public boolean personalizedFlag;
    public InterstitialAd interstitialAd = null;
    public String savedAdUnitId;
    public AdRequestBundle adResponse;
    public boolean usingNonPersonalized = false;
    public AdLoadCallback adLoadCallback;
    public AdHelper.AdLoadListener loadCallback;
    public static final String KEY_FLAG_ENABLED;
    public static final String KEY_AD_UNIT_ID;
    public static final String KEY_FLAG_PERSONALIZED;
    public long loadTimeMillis = -1L;

    static {
        StringDecoder.decode("", "");
        KEY_FLAG_ENABLED = StringDecoder.decode("", "");
        KEY_AD_UNIT_ID = StringDecoder.decode("", "");
        KEY_FLAG_PERSONALIZED = StringDecoder.decode("", "");
    }

    public final class InterstitialLoadCallback implements Callback {

        private final Activity activity;
        private final AdHelper.AdLoadListener loadCallback;

        public InterstitialLoadCallback(final Activity activity, final AdHelper.AdLoadListener loadCallback) {
            this.activity = activity;
            this.loadCallback = loadCallback;
        }

        public final class InterstitialLoadRunnable implements Runnable {

            private final boolean success;

            public InterstitialLoadRunnable(final boolean success) {
                super();
                this.success = success;
            }

            @Override
            public void run() {
                if (this.success) {
                    AdRequestBundle adResponse = InterstitialAdProvider.this.adResponse;
                    Context applicationContext = InterstitialLoadCallback.this.activity.getApplicationContext();

                    Bundle extras = (Bundle) adResponse.extras;
                    if (extras != null) {
                        consentFlag = extras.getBoolean(KEY_FLAG_ENABLED);
                        savedAdUnitId = extras.getString(KEY_AD_UNIT_ID, "");
                        personalizedFlag = extras.getBoolean(KEY_FLAG_PERSONALIZED);
                    }

                    if (consentFlag) {
                        AdsHelper.updateRequestConfiguration();
                    }

                    try {
                        final String unitId = (String) adResponse.adUnitId;
                        if (DebugFlags.enabled) {
                            Log.e(StringDecoder.decode("", ""), StringDecoder.decode("", "") + unitId);
                        }

                        adUnitId = unitId;

                        AdRequest.Builder builder = new AdRequest.Builder();

                        adLoadCallback = new AdLoadCallback(InterstitialAdProvider.this, applicationContext);


                        if (DebugFlags.isTestDevice(applicationContext) || VolumeLimiter.isMusicPlaying(applicationContext)) {
                            usingNonPersonalized = true;
                        } else {
                            usingNonPersonalized = false;
                        }

                        AdsHelper.setMuted(usingNonPersonalized);

                        InterstitialAd.load(applicationContext, adUnitId,
                                builder.build(), adLoadCallback);
                    } catch (Throwable error) {
                        AdHelper.AdLoadListener listener = InterstitialAdProvider.this.loadCallback;
                        if (listener != null) {
                            listener.onAdFailed(applicationContext, new AdError(StringDecoder.decode("", "")));
                        }
                        AppLogger.getInstance().logError(error);
                    }
                } else {
                    AdHelper.AdLoadListener listener = loadCallback;
                    if (listener != null) {
                        listener.onAdFailed(activity,
                                new AdError(StringDecoder.decode("", "")));
                    }
                }
            }
        }

        @Override
        public void onComplete(boolean success) {
            String message = StringDecoder.decode("", "");
            AppLogger.getInstance().log(message + success);

            activity.runOnUiThread(new InterstitialLoadRunnable(success));
        }
    }

    @Override
    public void destroy(Activity activity) {
        try {
            interstitialAd = null;

            loadCallback = null;
            adLoadCallback = null;


            AppLogger.getInstance().log(StringDecoder.decode("", ""));
        } catch (Throwable error) {
            AppLogger.getInstance().logError(error);
        }

    }

    @Override
    public String getAdName() {
        return StringDecoder.decode("", "") + AdHelper.formatAdUnitId(adUnitId);
    }

    @Override
    public void load(Activity activity, AdConfig adConfig, AdHelper.AdLoadListener loadCallback) {
        AppLogger.getInstance().log(StringDecoder.decode("", ""));
        if (activity != null && adConfig != null) {
            AdRequestBundle requestBundle = adConfig.params;

            if (requestBundle != null && loadCallback != null) {
                this.loadCallback = loadCallback;
                this.adResponse = requestBundle;
                final AdHelper.AdLoadListener listener = loadCallback;
                AdsHelper.initialize(activity, this.personalizedFlag, new InterstitialLoadCallback(activity, listener));
            } else {
                if (loadCallback == null) {
                    throw new IllegalArgumentException(StringDecoder.decode("", ""));
                } else {
                    AdHelper.AdLoadListener listener = loadCallback;
                    AdError error = new AdError(StringDecoder.decode("", ""));
                    listener.onAdFailed(activity, error);
                }
            }
        } else {
            if (loadCallback == null) {
                throw new IllegalArgumentException(StringDecoder.decode("", ""));
            } else {
                AdHelper.AdLoadListener listener = loadCallback;
                AdError error = new AdError(StringDecoder.decode("", ""));
                listener.onAdFailed(activity, error);
            }
        }
    }

    @Override
    public boolean isReady() {
        boolean ready = false;
        long elapsed = System.currentTimeMillis() - this.loadTimeMillis;
        // A loaded interstitial is discarded after four hours.
        if (elapsed > 14400000L) {
            this.interstitialAd = null;
            return false;
        } else {
            return this.interstitialAd != null ? true : ready;
        }
    }

    @Override
    public void show(Activity activity, ShowCallback callback) {
        if (!(activity instanceof Activity)) {
            String message = StringDecoder.decode("", "");
            throw new IllegalArgumentException(message);
        } else if (this.isReady()) {
            FullScreenContentCallback contentCallback = new FullScreenContentCallback() {
                @Override
                public void onAdDismissedFullScreenContent() {
                    interstitialAd = null;
                    if (activity != null) {
                        if (!usingNonPersonalized) {
                            VolumeLimiter.getInstance().restoreVolume(activity);
                        }

                        String message = StringDecoder.decode("", "");
                        AppLogger.getInstance().log(message);

                        AdHelper.AdLoadListener listener = loadCallback;
                        if (listener != null) {
                            listener.onAdClosed(activity, new AdInfo(StringDecoder.decode("", ""), StringDecoder.decode("", ""), adUnitId));
                        }
                    }
                }

                @Override
                public void onAdShowedFullScreenContent() {
                    synchronized (InterstitialAdProvider.this.lock) {
                        if (activity != null) {

                            String message = StringDecoder.decode("", "");
                            AppLogger.getInstance().log(message);

                            VideoLoader.ShowCallback callback2 = callback;
                            if (callback2 != null) {
                                callback2.onResult(true);
                            }
                        }
                    }
                }

                @Override
                public void onAdImpression() {
                    super.onAdImpression();
                    AppLogger.getInstance().log(StringDecoder.decode("", ""));
                }

                @Override
                public void onAdFailedToShowFullScreenContent(com.google.android.gms.ads.AdError adError) {
                    synchronized (InterstitialAdProvider.this.lock) {
                        if (activity != null) {

                            if (!usingNonPersonalized) {
                                VolumeLimiter.getInstance().restoreVolume(activity);
                            }

                            String message = StringDecoder.decode("", "");
                            AppLogger.getInstance().log(message + adError.getMessage());

                            VideoLoader.ShowCallback callback2 = callback;
                            if (callback2 != null) {
                                callback2.onResult(false);
                            }
                        }
                    }
                }


                @Override
                public void onAdClicked() {
                    super.onAdClicked();

                    AdHelper.AdLoadListener listener = loadCallback;
                    if (listener != null) {
                        AdInfo info = new AdInfo(StringDecoder.decode("", ""), StringDecoder.decode("", ""), adUnitId);
                        listener.onAdClicked(activity, info);
                    }
                    AppLogger.getInstance().log(StringDecoder.decode("", ""));
                }
            };
            interstitialAd.setFullScreenContentCallback(contentCallback);
            if (!usingNonPersonalized) {
                VolumeLimiter.getInstance().lowerVolume(activity);
            }

            interstitialAd.show(activity);
        } else {
            callback.onResult(false);
        }
    }


}
