package ads2;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.google.android.gms.ads.AdValue;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.RequestConfiguration;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.ArrayList;

import app.util2.AppHelpers;
import debug.DebugFlags;
import logging.AppLogger;
import app.remoteconfig.ConfigPrefs;
import strings.StringDecoder;

public final class AdsHelper {

    public static final String bannerClassName = BannerAdLoader.class.getName();
    public static final String interstitialClassName = NativeAdLoader.class.getName();
    public static final String nativeClassName = BannerAdInfo.class.getName();
    public static final String rewardedClassName = InterstitialAdLoader.class.getName();
    public static final String appOpenClassName = RewardedAdProvider.class.getName();
    public static final String consentClassName = InterstitialAdProvider.class.getName();

    public static boolean initializing;
    public static boolean initialized;
    public static final ArrayList<Callback> pendingCallbacks;
    public static int paidEventState = -1;

    public static synchronized void addCallback(Callback callback) {
        if (pendingCallbacks != null) {

            if (pendingCallbacks.size() >= 5) {
                pendingCallbacks.get(0).onComplete(false);
                pendingCallbacks.remove(0);
            }

            pendingCallbacks.add(callback);
        }
    }

    public static void initialize(Context context, boolean isDebug, Callback callback) {

        if (isDebug && !DebugFlags.isEnabled(context) || initialized) {
            callback.onComplete(true);
            return;
        }

        if (!initializing) {
            initializing = true;
            addCallback(callback);

            try {
                MobileAds.initialize(context, new OnInitializationCompleteListener() {
                    @Override
                    public final void onInitializationComplete(InitializationStatus initializationStatus) {
                        initializing = false;
                        initialized = true;

                        notifyCallbacks(true);
                    }
                });
            } catch (Throwable t) {
                t.printStackTrace();

                initializing = false;
                notifyCallbacks(false);
            }
        } else {
            addCallback(callback);
        }
    }

    public static synchronized void notifyCallbacks(boolean success) {
        try {
            if (pendingCallbacks != null) {
                for (Callback callback : pendingCallbacks) {

                    if (callback != null) {
                        callback.onComplete(success);
                    }
                }

                pendingCallbacks.clear();
            }
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }

    public static void logPaidEvent(Context context, AdValue adValue, String adUnitId,
                                    String adNetwork,
                                    String networkAdUnit, String savedAdUnitId) {
        try {
            if (paidEventState == -1) {
                if (TextUtils.isEmpty(savedAdUnitId)) {
                    paidEventState = ConfigPrefs.getIntValue(0, context, null,
                            StringDecoder.decode("", ""));
                } else {
                    paidEventState = ConfigPrefs.getIntValue(0, context, savedAdUnitId,
                            StringDecoder.decode("", ""));
                }
            }

            if (paidEventState == 0) {
                Bundle bundle = new Bundle();

                // Convert from micro units to whole units.
                bundle.putDouble(StringDecoder.decode("", ""), (double) adValue.getValueMicros() / 1000000D);
                bundle.putString(StringDecoder.decode("", ""),
                        StringDecoder.decode("", ""));
                bundle.putString(StringDecoder.decode("", ""), adUnitId);
                bundle.putString(StringDecoder.decode("", ""), networkAdUnit);
                bundle.putString(StringDecoder.decode("", ""),
                        String.valueOf(adValue.getPrecisionType()));
                bundle.putString(StringDecoder.decode("", ""), adNetwork);

                // Send the paid event to Firebase Analytics.
                FirebaseAnalytics.getInstance(context)
                        .logEvent(StringDecoder.decode("", ""), bundle);

                AppHelpers.trackSpend(context, bundle);
            }
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }

    public static void setMuted(boolean apply) {
        try {
            AppLogger.getInstance().log(StringDecoder.decode("", "") + apply);

            if (initialized) {
                MobileAds.setAppMuted(apply);
            }
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }

    public static void updateRequestConfiguration() {
        RequestConfiguration.Builder requestConfiguration = MobileAds.getRequestConfiguration().toBuilder();
        requestConfiguration.setTagForChildDirectedTreatment(1);
        requestConfiguration.setMaxAdContentRating(StringDecoder.decode("", ""));
        requestConfiguration.setTestDeviceIds(new ArrayList());

        MobileAds.setRequestConfiguration(requestConfiguration.build());
    }

    static {
        // The decoded values are not kept.
        StringDecoder.decode("", "");
        StringDecoder.decode("", "");
        StringDecoder.decode("", "");
        StringDecoder.decode("", "");
        StringDecoder.decode("", "");
        paidEventState = -1;
        pendingCallbacks = new ArrayList<>();
        initialized = false;
        initializing = false;
    }
}
