package app.listeners;

import android.os.Bundle;

import ads.BannerAds;
import app.bodyfat.guide.DoActionFragment;
import app.me.RestTimeListener;
import app.ui.picker.OptionsDialog;
import consumer.ValueConsumer;
import settings.SettingItemCallback;

import be.u0_2;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zaldadex.workout.framework.data.WorkoutSp;
import com.zaldadex.workout.framework.feature.me.WorkoutSettingsActivity;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

import java.util.concurrent.ExecutorService;

import strings.StringDecoder;

import ixbelia.absworkout.abexercises.abs.ui.activity.StepDetailActivity;
import kotlin.jvm.internal.Intrinsics;

// Shared callback; callbackId selects which handler runs on the wrapped target.
public final class ActionCallback implements BaseQuickAdapter.RequestLoadMoreListener, ValueConsumer, zd.a_2, Continuation, SettingItemCallback {
    public final int callbackId;
    public final Object target;

    public ActionCallback(Object target, int callbackId) {
        this.callbackId = callbackId;
        this.target = target;
    }

    @Override
    public final void accept(Object obj) {
        switch (callbackId) {
            case 4:
                BannerAds bannerAds = (BannerAds)target;
                Boolean bool = (Boolean)obj;
                if (bannerAds != null) {
                    bannerAds.refresh();
                    return;
                }
                return;
            default:
                kotlin.jvm.functions.Function1 function = (kotlin.jvm.functions.Function1)target;
                int doActionStable = DoActionFragment.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(function, StringDecoder.decode("", ""));
                function.invoke(obj);
                return;
        }
    }

    @Override
    public final void c(Bundle bundle) {
        ((xd.a_2)target).a.c(bundle);
    }

    @Override
    public final void onItemClick() {
        WorkoutSettingsActivity workoutSettingsActivity = (WorkoutSettingsActivity)target;
        kotlin.reflect.KProperty<Object>[] settingsProperties = WorkoutSettingsActivity.delegatedProperties;
        Intrinsics.checkNotNullParameter(workoutSettingsActivity, "this$0");
        OptionsDialog optionsDialog = new OptionsDialog(workoutSettingsActivity, WorkoutSp.INSTANCE.getRestTime());
        optionsDialog.valueListener = new RestTimeListener(workoutSettingsActivity);
        optionsDialog.show();
    }

    @Override
    public final void onLoadMoreRequested() {
        switch (callbackId) {
            case 0:
                RecordListFragment recordListFragment = (RecordListFragment)target;
                Intrinsics.checkNotNullParameter(recordListFragment, "this$0");
                int recordListStable = RecordListFragment.stable;
                recordListFragment.loadMore();
                return;
            default:
                StepDetailActivity stepDetailActivity = (StepDetailActivity)target;
                kotlin.reflect.KProperty<Object>[] stepProperties = StepDetailActivity.delegatedProperties;
                Intrinsics.checkNotNullParameter(stepDetailActivity, StringDecoder.decode("", ""));
                stepDetailActivity.loadMore();
                return;
        }
    }

    @Override
    public final Object then(Task task) {
        TaskCompletionSource taskCompletionSource = (TaskCompletionSource)target;
        ExecutorService executorService = u0_2.a;
        if (task.isSuccessful()) {
            taskCompletionSource.trySetResult(task.getResult());
        } else if (task.getException() != null) {
            taskCompletionSource.trySetException(task.getException());
        }
        return null;
    }
}
