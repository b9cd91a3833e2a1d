// Stand-in for Google AdMob (com.google.android.gms.ads, play-services-ads: not usable here, see
// README). Public API only, the members the app calls; every ad load answers no fill through the
// failure callback, so no ad is ever shown.
package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public class MobileAds {

    private static RequestConfiguration requestConfiguration = new RequestConfiguration.Builder().build();

    public static void initialize(Context context) {
    }

    public static void initialize(Context context, OnInitializationCompleteListener listener) {
        if (listener != null) {
            // Called at once inside initialize; AdMob calls back later, after initialization
            // finishes.
            listener.onInitializationComplete(new InitializationStatus());
        }
    }

    public static void setAppMuted(boolean muted) {
    }

    public static RequestConfiguration getRequestConfiguration() {
        return requestConfiguration;
    }

    public static void setRequestConfiguration(RequestConfiguration configuration) {
        requestConfiguration = configuration;
    }
}
