package app.listeners;

import android.os.Bundle;

import app.bodyfat.guide.DoActionFragment;
import app.me.RestTimeListener;
import app.ui.picker.OptionsDialog;
import base.BillingLogger;
import io.reactivex.functions.Consumer;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zaldadex.workout.framework.data.WorkoutSp;
import com.zaldadex.workout.framework.feature.me.WorkoutSettingsActivity;
import strings.StringDecoder;

import ixbelia.absworkout.abexercises.abs.ui.activity.StepDetailActivity;
import kotlin.jvm.internal.Intrinsics;

// Shared callback; callbackId selects which handler runs on the wrapped target. The cases whose
// targets are missing (ads.BannerAds, RecordListFragment) and the merged Crashlytics internals wait
// in ActionCallbackMergedCases.
public final class ActionCallback implements BaseQuickAdapter.RequestLoadMoreListener, Consumer, BillingLogger {
    public final int callbackId;
    public final Object target;

    public ActionCallback(Object target, int callbackId) {
        this.callbackId = callbackId;
        this.target = target;
    }

    @Override
    public final void accept(Object obj) {
        switch (callbackId) {
            default:
                kotlin.jvm.functions.Function1 function = (kotlin.jvm.functions.Function1)target;
                int doActionStable = DoActionFragment.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(function, StringDecoder.decode("", ""));
                function.invoke(obj);
                return;
        }
    }

    @Override
    public final void onRowClicked() {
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
            default:
                StepDetailActivity stepDetailActivity = (StepDetailActivity)target;
                kotlin.reflect.KProperty<Object>[] stepProperties = StepDetailActivity.delegatedProperties;
                Intrinsics.checkNotNullParameter(stepDetailActivity, StringDecoder.decode("", ""));
                stepDetailActivity.loadMore();
                return;
        }
    }
}
