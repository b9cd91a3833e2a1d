package app.tasks;

import actions.PostedAction;

import adrequest.AdRequestList;
import adsettings.AdSettings;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import app.ads.VideoAdListener;
import app.ads.VideoAdManager;
import app.ads2.VideoAdController;
import guide.ReadyFragment;
import app.drink.settings.DrinkFinishedFragment;
import app.drink.settings.DrinkUnlockFragment;
import app.strategy.StrategyBuilder;

import me.yokeyword.fragmentation.SupportFragmentDelegate;

import com.zaldadex.workout.framework.feature.me.MePageHelper;
import com.zaldadex.workout.waterplan.data.WaterRecordRepository;

import androidx.core.app.ActivityCompat;
import androidx.core.app.NotificationManagerCompat;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;
import kotlin.reflect.KProperty;

import request.RequestParams;


import ixbelia.absworkout.abexercises.abs.ui.activity.DrinkDetailActivity;
import ixbelia.absworkout.abexercises.abs.ui.activity.ExerciseActivity;
import ixbelia.absworkout.abexercises.abs.view.DailyDrinkView;

import task.TaskConfig;
import task.TaskSource;

import strings.StringDecoder;

import com.zaldadex.workout.waterplan.data.WaterRecordDao;

import workout.config.AdConfig;

public final class ScreenActionRunnable implements Runnable {
    public final int action;
    public final Object target;

    public ScreenActionRunnable(Object target, int action) {
        this.action = action;
        this.target = target;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.action) {
            case 1:
                MePageHelper.update((MePageHelper) this.target);
                return;
            case 2:
                final DrinkUnlockFragment settingsFragment = (DrinkUnlockFragment) this.target;
                DrinkUnlockFragment.Companion settingsMarker = DrinkUnlockFragment.Companion;
                Intrinsics.checkNotNullParameter(settingsFragment, "this$0");
                if (settingsFragment.getPaused()) {
                    return;
                }
                final DrinkFinishedFragment finishedFragment = new DrinkFinishedFragment();
                SupportFragmentDelegate settingsViews = settingsFragment.getSupportDelegate();
                settingsViews.replaceFragment(finishedFragment, false);
                return;
            case 3:
                DrinkDetailActivity detailActivity = (DrinkDetailActivity) this.target;
                KProperty<Object>[] propertyRefs = DrinkDetailActivity.propertyRefs;
                Intrinsics.checkNotNullParameter(detailActivity, StringDecoder.decode("", ""));
                WaterRecordDao recordDao = WaterRecordRepository.Companion.getInstance(detailActivity).waterRecordDao();
                Intrinsics.checkNotNullParameter(recordDao, StringDecoder.decode("", ""));
                detailActivity.recordDao = recordDao;
                ArrayList weeks = detailActivity.buildWeeks(null);
                StringDecoder.decode("", "");
                detailActivity.weeks = weeks;
                new Handler(Looper.getMainLooper()).post(new PostedAction(detailActivity, 6));
                return;
            case 4:
                ExerciseActivity exerciseActivity = (ExerciseActivity) this.target;
                int activityMarker = ExerciseActivity.INIT_MARKER;
                Intrinsics.checkNotNullParameter(exerciseActivity, StringDecoder.decode("", ""));
                VideoAdManager manager = VideoAdManager.getInstance();
                manager.getClass();
                if (AdSettings.isAdEnabled()) {
                    if (manager.needsReset) {
                        VideoAdController videoAdController = manager.controller;
                        if (videoAdController != null) {
                            videoAdController.release(exerciseActivity);
                            manager.controller = null;
                        }
                        manager.needsReset = false;
                    }
                    VideoAdController videoAdController2 = manager.controller;
                    boolean ready = false;
                    if (videoAdController2 != null && videoAdController2.isReady()) {
                        if (System.currentTimeMillis() - manager.readyTime > AdConfig.getAdExpireMillis()) {
                            VideoAdController videoAdController3 = manager.controller;
                            if (videoAdController3 != null) {
                                videoAdController3.release(exerciseActivity);
                                manager.controller = null;
                            }
                        } else {
                            ready = true;
                        }
                    }
                    if (!ready) {
                        if (manager.requestTime != 0 && System.currentTimeMillis() - manager.requestTime > AdConfig.getRequestExpiry()) {
                            VideoAdController videoAdController4 = manager.controller;
                            if (videoAdController4 != null) {
                                videoAdController4.release(exerciseActivity);
                                manager.controller = null;
                            }
                        }
                        VideoAdController videoAdController5 = manager.controller;
                        if (videoAdController5 == null && videoAdController5 == null) {
                            AdRequestList requestList = new AdRequestList(new VideoAdListener(manager, exerciseActivity));
                            VideoAdController videoAdController6 = manager.controller = new VideoAdController();
                            requestList.addAll(StrategyBuilder.buildTaskList(exerciseActivity, AdSettings.getVideoSources(), new RequestParams(StrategyBuilder.requestConfig), new TaskConfig(false), new TaskSource(StrategyBuilder.firstSource), new TaskSource(StrategyBuilder.secondSource), new TaskSource(StrategyBuilder.thirdSource)));
                            videoAdController6.load(exerciseActivity, requestList);
                            manager.requestTime = System.currentTimeMillis();
                            return;
                        }
                        return;
                    }
                    return;
                }
                return;
            case 5:
                ReadyFragment readyFragment = (ReadyFragment) this.target;
                int readyMarker = ReadyFragment.zero;
                Intrinsics.checkNotNullParameter(readyFragment, StringDecoder.decode("", ""));
                if (readyFragment.isSessionReady()) {
                    readyFragment.getReadyProgressBar().setMax(readyFragment.workoutSession.actions.size());
                    readyFragment.getReadyProgressBar().setProgress(readyFragment.workoutSession.currentIndex);
                    return;
                }
                return;
            default:
                View view = (DailyDrinkView) this.target;
                int viewMarker = DailyDrinkView.INIT_MARKER;
                Intrinsics.checkNotNullParameter(view, StringDecoder.decode("", ""));
                if (Build.VERSION.SDK_INT < 33) {
                    return;
                }
                Context context = view.getContext();
                Intrinsics.checkNotNullExpressionValue(context, StringDecoder.decode("", ""));
                if (NotificationManagerCompat.from(context).areNotificationsEnabled()) {
                    return;
                }
                Context activityContext = view.getContext();
                Intrinsics.checkNotNull(activityContext, StringDecoder.decode("", ""));
                ActivityCompat.requestPermissions((Activity) activityContext, new String[]{"android.permission.POST_NOTIFICATIONS"}, 8000);
                return;
        }
    }
}
