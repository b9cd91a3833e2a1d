package app.ads2;

import android.content.Context;
import android.view.View;

import logging.AppLogger;

import adcore.AdHelper;

import adbase.AdError;
import admodel.AdInfo;

public final class VideoAdListener implements AdHelper.AdLoadListener {
    public final VideoAdController controller;

    public VideoAdListener(VideoAdController parent) {
        this.controller = parent;
    }

    @Override
    public final void onAdImpression(Context context) {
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
