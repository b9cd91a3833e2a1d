// Stand-in for Google AdMob (com.google.android.gms.ads, play-services-ads: not usable here, see
// README). Public API only, the members the app calls; every ad load answers no fill through the
// failure callback, so no ad is ever shown.
package com.google.android.gms.ads.nativead;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

public final class NativeAdView extends FrameLayout {

    private View headlineView;
    private View bodyView;
    private View callToActionView;
    private View iconView;

    public NativeAdView(Context context) {
        super(context);
    }

    public void setHeadlineView(View view) {
        headlineView = view;
    }

    public View getHeadlineView() {
        return headlineView;
    }

    public void setBodyView(View view) {
        bodyView = view;
    }

    public View getBodyView() {
        return bodyView;
    }

    public void setCallToActionView(View view) {
        callToActionView = view;
    }

    public View getCallToActionView() {
        return callToActionView;
    }

    public void setIconView(View view) {
        iconView = view;
    }

    public View getIconView() {
        return iconView;
    }

    /**
     * The ad is ignored; AdMob binds it to the views set above to track clicks.
     */
    public void setNativeAd(NativeAd nativeAd) {
    }
}
