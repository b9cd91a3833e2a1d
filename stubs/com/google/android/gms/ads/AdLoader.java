// Stand-in for Google AdMob (com.google.android.gms.ads, play-services-ads: not usable here, see
// README). Public API only, the members the app calls; every ad load answers no fill through the
// failure callback, so no ad is ever shown.
package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdOptions;

public class AdLoader {

    private final AdListener adListener;

    AdLoader(Builder builder) {
        this.adListener = builder.adListener;
    }

    /** Answers no fill through the ad listener. */
    public void loadAd(AdRequest adRequest) {
        if (adListener != null) {
            // Called synchronously inside loadAd; AdMob reports the result later, on the main
            // thread.
            adListener.onAdFailedToLoad(LoadAdError.noFill());
        }
    }

    public static class Builder {
        private AdListener adListener;

        public Builder(Context context, String adUnitId) {
        }

        public Builder forNativeAd(NativeAd.OnNativeAdLoadedListener listener) {
            return this;
        }

        public Builder withAdListener(AdListener listener) {
            this.adListener = listener;
            return this;
        }

        public Builder withNativeAdOptions(NativeAdOptions options) {
            return this;
        }

        public AdLoader build() {
            return new AdLoader(this);
        }
    }
}
