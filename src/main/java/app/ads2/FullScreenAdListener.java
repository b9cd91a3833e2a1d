package app.ads2;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import logging.AppLogger;

import adcore.AdHelper;

import adbase.AdError;
import admodel.AdInfo;

public final class FullScreenAdListener implements AdHelper.AdLoadListener {
    public final FullScreenAdController controller;

    public FullScreenAdListener(FullScreenAdController parent) {
        this.controller = parent;
    }

    @Override
    public final void onAdImpression(Context context) {
    }

    @Override
    public final void onAdClicked(Context context, AdInfo adInfo) {
    }

    @Override
    public final void onAdLoaded(Context context, View view, AdInfo adInfo) {
        if (controller.callback != null) {
            // the previous ad is dropped once a different one has loaded
            if (controller.currentAd != null && controller.currentAd != controller.pendingAd) {
                if (controller.adView != null) {
                    ViewGroup parent = (ViewGroup) controller.adView.getParent();
                    if (parent != null) parent.removeAllViews();
                }

                controller.currentAd.destroy((Activity) context);
            }

            controller.currentAd = controller.pendingAd;
            if (controller.currentAd != null) controller.currentAd.onShown(context);
            controller.checkConfig();
            adInfo.getClass();
            try {
                if (view instanceof ViewGroup) {
                    ((ViewGroup) view).setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
                }
            } catch (Throwable T) {
                T.printStackTrace();
            }
            controller.callback.onLoaded(view);
            controller.adView = view;
        }
    }

    @Override
    public final void onAdClosed(Context context, AdInfo adInfo) {
        controller.recordShown(context);

        if (controller.currentAd != null) controller.currentAd.onClosed(context);
        if (controller.callback != null) {
            controller.checkConfig();
            adInfo.getClass();
            controller.callback.onAdClosed(context);
        }
    }

    @Override
    public final void onDismissed(Context context) {
        if (controller.currentAd != null) controller.currentAd.onDismissed(context);
    }

    @Override
    public final void onAdFailed(Context context, AdError adError) {
        AppLogger.getInstance().log(adError.toString());

        if (controller.pendingAd != null) controller.pendingAd.onFailed(context, adError.toString());
        controller.loadAd(controller.nextAd());
    }
}
