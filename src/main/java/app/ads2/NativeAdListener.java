package app.ads2;

import android.content.Context;
import android.view.View;

import logging.AppLogger;

import adcore.AdHelper;

import adbase.AdError;
import admodel.AdInfo;

import app.remoteconfig.FlagCache;

import strings.StringDecoder;

public final class NativeAdListener implements AdHelper.AdLoadListener {
    public final NativeAdController controller;

    public NativeAdListener(NativeAdController parent) {
        this.controller = parent;
    }

    @Override
    public final void onAdImpression(Context context) {
        AdHelper adHelper = controller.currentAd;
        if (adHelper != null && context != null) {
            FlagCache flagCache = FlagCache.getInstance();
            if (flagCache.fourthFlag == -1) {
                flagCache.loadFlags();
            }

            if (flagCache.fourthFlag != 0) {
                flagCache = FlagCache.getInstance();
                flagCache.getClass();
                FlagCache.sendEvent(context, adHelper.getPlacementId(), StringDecoder.decode("", ""));
            }
        }
        if (controller.callback != null) controller.callback.onAdShown(context);
    }

    @Override
    public final void onAdClicked(Context context, AdInfo adInfo) {
        if (controller.callback != null) controller.callback.onAdClicked(context);
    }

    @Override
    public final void onAdLoaded(Context context, View view, AdInfo adInfo) {
        if (controller.currentAd != null) {
            controller.currentAd.onShown(context);
        }

        if (controller.callback != null) {
            controller.checkConfig();
            adInfo.getClass();
            controller.callback.onAdLoaded(context);
        }
    }

    @Override
    public final void onAdClosed(Context context, AdInfo adInfo) {
        if (controller.currentAd != null) controller.currentAd.onClosed(context);
        if (controller.callback != null) {
            controller.checkConfig();
            adInfo.getClass();
            controller.callback.onAdClosed(context);
        }

        controller.recordShown(context);
    }

    @Override
    public final void onDismissed(Context context) {
        if (controller.currentAd != null) controller.currentAd.onDismissed(context);
    }

    @Override
    public final void onAdFailed(Context context, AdError adError) {
        AppLogger.getInstance().log(adError.toString());

        if (controller.currentAd != null) controller.currentAd.onFailed(context, adError.toString());
        controller.loadAd(controller.nextAd());
    }
}
