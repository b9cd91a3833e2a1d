package app.tasks;

import adrequest.AdRequestList;
import adsettings.AdSettings;

import app.ads.FullScreenAdListener;
import app.ads.FullScreenAdManager;
import app.ads2.FullScreenAdController;
import app.bodyfat.guide.DoActionFragment;
import app.ui.ActivityUtils;

import com.zaldadex.exercisevideodownloader.ExercisePlayView;



import kotlin.jvm.internal.Intrinsics;


import ixbelia.absworkout.abexercises.abs.ui.activity.ExerciseActivity;

import strings.StringDecoder;

import workout.config.AdConfig;

public final class UiActionRunnable implements Runnable {
    public final int action;
    public final Object target;

    public UiActionRunnable(Object target, int action) {
        this.action = action;
        this.target = target;
    }

    private final void loadInterstitialAd() {
        ExerciseActivity activity = (ExerciseActivity) this.target;
        int marker = ExerciseActivity.INIT_MARKER;
        Intrinsics.checkNotNullParameter(activity, StringDecoder.decode("", ""));
        if (ActivityUtils.shouldSkipAds(activity)) {
            return;
        }
        FullScreenAdManager manager = FullScreenAdManager.getInstance();
        synchronized (manager) {
            if (activity.getResources().getDisplayMetrics().widthPixels > 480) {
                if (!manager.isAdAvailable(false, activity)) {
                    if (manager.requestTime != 0 && System.currentTimeMillis() - manager.requestTime > AdConfig.getRequestExpiry()) {
                        FullScreenAdController fullScreenAdController = manager.primaryController;
                        if (fullScreenAdController != null) {
                            fullScreenAdController.release(activity);
                            manager.primaryController = null;
                        }
                        FullScreenAdController fullScreenAdController2 = manager.secondaryController;
                        if (fullScreenAdController2 != null) {
                            fullScreenAdController2.release(activity);
                            manager.secondaryController = null;
                        }
                        manager.primaryAd = null;
                        manager.secondaryAd = null;
                        FullScreenAdManager.currentAd = null;
                    }
                    if (manager.primaryController == null && AdSettings.isAdEnabled()) {
                        AdRequestList requestList = new AdRequestList(new FullScreenAdListener(manager, activity));
                        FullScreenAdController newController = manager.primaryController = new FullScreenAdController();
                        AdSettings.prepareRequests(activity, requestList);
                        newController.load(activity, requestList);
                        manager.loadTime = System.currentTimeMillis();
                        manager.requestTime = System.currentTimeMillis();
                    }
                }
            }
        }
    }

    @Override // java.lang.Runnable
    public final void run() {
        try {
            switch (this.action) {
                case 2:
                    loadInterstitialAd();
                    return;
                default:
                    DoActionFragment fragment = (DoActionFragment) this.target;
                    int index = DoActionFragment.DEFAULT_INDEX;
                    Intrinsics.checkNotNullParameter(fragment, StringDecoder.decode("", ""));
                    ExercisePlayView exercisePlayView = fragment.exercisePlayView;
                    if (exercisePlayView != null) {
                        exercisePlayView.play();
                        return;
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException(StringDecoder.decode("", ""));
                        throw null;
                    }
            }
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    // Rethrows any throwable, checked ones included, without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
