package ads2;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import debug.DebugFlags;
import logging.AppLogger;
import adcore.AdHelper;
import mediation.RewardedAdLoader;
import admodel.AdConfig;
import adbase.AdError;
import adparams.AdRequestBundle;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.ads.rewarded.RewardedAd;
import strings.StringDecoder;
import app.diag.VolumeLimiter;

/**
 * Helper class to manage AdMob rewarded ads.
 */
public final class RewardedAdProvider extends RewardedAdLoader {
    public boolean flagEnabled;
    public boolean personalizedFlag;
    public RewardedAd rewardedAd;
    public String adUnitId;
    public AdRequestBundle adResponse;
    public String savedAdUnitId;
    public boolean usingNonPersonalized;
    public static final String KEY_FLAG_ENABLED;
    public static final String KEY_AD_UNIT_ID;
    public static final String KEY_FLAG_PERSONALIZED;
    public AdHelper.AdLoadListener loadCallback;

    static {
        StringDecoder.decode("", "");
        KEY_FLAG_ENABLED = StringDecoder.decode("", "");
        KEY_AD_UNIT_ID = StringDecoder.decode("", "");
        KEY_FLAG_PERSONALIZED = StringDecoder.decode("", "");
    }

    {
        usingNonPersonalized = false;
    }


    public final class RewardedLoadCallback implements Callback {
        private final Activity activity;
        private final AdHelper.AdLoadListener loadCallback;

        public RewardedLoadCallback(final Activity activity, final AdHelper.AdLoadListener loadCallback) {
            this.activity = activity;
            this.loadCallback = loadCallback;
        }

        @Override
        public void onComplete(boolean success) {
            activity.runOnUiThread(new RewardedLoadRunnable(success));
        }

        public final class RewardedLoadRunnable implements Runnable {
            private final boolean success;

            public RewardedLoadRunnable(final boolean success) {
                this.success = success;
            }

            @Override
            public void run() {
                if (success) {

                    AdRequestBundle bundle = adResponse;

                    Context applicationContext = activity.getApplicationContext();


                    try {
                        String unitId;
                        unitId = (String) bundle.adUnitId;
                        if (DebugFlags.enabled) {
                            Log.e(StringDecoder.decode("", ""), StringDecoder.decode("", "") + unitId);
                        }


                        savedAdUnitId = unitId;


                        RewardedContentCallback contentCallback = new RewardedContentCallback(RewardedAdProvider.this, applicationContext, activity);
                        AdRequest.Builder builder = new AdRequest.Builder();


                        if (DebugFlags.isTestDevice(applicationContext) || VolumeLimiter.isMusicPlaying(applicationContext)) {
                            usingNonPersonalized = true;
                        } else {
                            usingNonPersonalized = false;
                        }

                        AdsHelper.setMuted(usingNonPersonalized);
                        RewardedAd.load(activity, RewardedAdProvider.this.savedAdUnitId, builder.build(), new RewardedAdLoadCallback(RewardedAdProvider.this, contentCallback, applicationContext));
                    } catch (Throwable error) {
                        AdHelper.AdLoadListener listener = RewardedAdProvider.this.loadCallback;
                        if (listener != null) {
                            listener.onAdFailed(applicationContext, new AdError(StringDecoder.decode("", "")));
                        }
                        AppLogger.getInstance().logError(error);
                    }


                } else {
                    AdHelper.AdLoadListener listener = loadCallback;
                    if (listener != null) {
                        listener.onAdFailed(activity, new AdError(StringDecoder.decode("", "")));
                    }
                }
            }
        }
    }

    @Override
    public void destroy(Activity activity) {
        try {
            if (rewardedAd != null) {
                rewardedAd.setFullScreenContentCallback(null);
                rewardedAd = null;
            }

            AppLogger.getInstance().log(StringDecoder.decode("", ""));
        } catch (Throwable error) {
            AppLogger.getInstance().logError(error);
        }
    }

    @Override
    public String getAdName() {
        return StringDecoder.decode("", "") + AdHelper.formatAdUnitId(savedAdUnitId);
    }

    @Override
    public void load(final Activity activity, final AdConfig adConfig, final AdHelper.AdLoadListener loadCallback) {
        AppLogger.getInstance().log(StringDecoder.decode("", ""));

        if ((activity != null) && adConfig != null) {

            AdRequestBundle adResponse = adConfig.params;
            if (adResponse != null && loadCallback != null) {
                this.loadCallback = loadCallback;
                this.adResponse = adResponse;

                Bundle extras = (Bundle) this.adResponse.extras;
                if (extras != null) {
                    this.flagEnabled = extras.getBoolean(KEY_FLAG_ENABLED);
                    this.adUnitId = ((Bundle) this.adResponse.extras).getString(KEY_AD_UNIT_ID, "");
                    this.personalizedFlag = ((Bundle) this.adResponse.extras).getBoolean(KEY_FLAG_PERSONALIZED);
                }

                if (this.flagEnabled) {
                    AdsHelper.updateRequestConfiguration();
                }


                final AdHelper.AdLoadListener listener = loadCallback;

                AdsHelper.initialize(activity, this.personalizedFlag, new RewardedLoadCallback(activity, listener));
            } else {
                if (loadCallback == null) {
                    throw new IllegalArgumentException(StringDecoder.decode("", ""));
                } else {
                    AdHelper.AdLoadListener listener = loadCallback;
                    AdError adError = new AdError(StringDecoder.decode("", ""));
                    listener.onAdFailed(activity, adError);
                }
            }
        } else {
            if (loadCallback == null) {
                throw new IllegalArgumentException(StringDecoder.decode("", ""));
            } else {
                AdHelper.AdLoadListener listener = loadCallback;
                AdError adError = new AdError(StringDecoder.decode("", ""));
                listener.onAdFailed(activity, adError);
            }
        }
    }

    @Override
    public synchronized boolean isReady() {
        return rewardedAd != null;
    }

    @Override
    public void pause() {

    }

    @Override
    public void resume() {

    }


    @Override
    public synchronized boolean show(final Activity activity) {
        boolean shown = false;
        try {

            if (rewardedAd != null) {
                final Context context = activity.getApplicationContext();

                if (!usingNonPersonalized) {
                    VolumeLimiter.getInstance().lowerVolume(activity);
                }

                rewardedAd.show(
                        activity,
                        new OnUserEarnedRewardListener() {
                            @Override
                            public void onUserEarnedReward(RewardItem rewardItem) {

                                AppLogger.getInstance().log(StringDecoder.decode("", ""));
                                AdHelper.AdLoadListener listener = loadCallback;
                                if (listener != null) {
                                    listener.onUserEarnedReward(context);
                                }
                            }
                        }
                );

                shown = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return shown;
    }
}
