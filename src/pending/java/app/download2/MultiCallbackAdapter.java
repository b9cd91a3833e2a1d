package app.download2;

import android.database.Cursor;
import android.util.Log;

import app.ads3.AdHandle;
import app.analytics.AnalyticsListener;
import app.analytics.AnalyticsManager;
import app.me.MeFragment;
import app.me.SyncDescriptor;
import app.me.MeSettingItemView;
import breadcrumbs.BreadcrumbHandler;
import strings.StringDecoder;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zaldadex.workout.framework.feature.me.WorkoutSettingItem;
import com.zaldadex.workout.framework.feature.me.WorkoutSettingItemView;
import com.zaldadex.workout.framework.feature.me.WorkoutSettingsActivity;
import connector.AnalyticsConnector;
import connector.ListenerHandle;
import deferred.Deferred;
import deferred.Provider;
import drinkdetail.LoadMoreTask;
import encoding.Encoding;
import events.EventStore;
import events.OriginEventLogger;
import events.StoreAction;
import kotlin.jvm.functions.Function1;
import functions.Consumer;
import functions.Function;
import guard.SyncGuard;
import kotlin.jvm.internal.Intrinsics;
import logging.BlockingEventLogger;
import login.LoginUtils;
import loginui.ContinueWithGoogleCallback;
import metrics.DroppedEvent;
import paging.PageLoader;
import receivers.BreadcrumbReceiver;
import kotlin.reflect.KProperty;
import rx.Source;
import base.RowModel;
import base.RowView;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import ixbelia.absworkout.abexercises.abs.ui.MainActivity;
import ixbelia.absworkout.abexercises.abs.ui.activity.DrinkDetailActivity;

/**
 * One adapter class serving many callback interfaces; target is cast to a different type per
 * method, so each instance is only valid for the interface it was built for.
 */
public final class MultiCallbackAdapter implements Function, androidx.appcompat.widget.setting.view.SettingGroup.RowViewFactory,
        SyncGuard.CriticalSection, EventStore.Transform, Deferred.Handler, Consumer, ContinueWithGoogleCallback,
        BaseQuickAdapter.RequestLoadMoreListener {
    public final int kind;
    public final Object target;

    public MultiCallbackAdapter(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object execute() {
        return ((StoreAction) this.target).perform();
    }

    /**
     * The throwable is ignored; only the ad handle is closed, and a null target is tolerated.
     */
    @Override
    public final void accept(Object obj) {
        AdHandle adHandle = (AdHandle) this.target;
        Throwable th = (Throwable) obj;
        if (adHandle != null) {
            adHandle.close();
        }
    }

    @Override
    public final Object apply(Object obj) {
        int kind = this.kind;
        Object target = this.target;
        // kind 0 treats target as a Function1 returning a Source; every other kind treats target
        // as an EventStore and obj as a Cursor.
        switch (kind) {
            case 0:
                Function1 function1 = (Function1) target;
                Intrinsics.checkNotNullParameter(function1, "$tmp0");
                return (Source) function1.invoke(obj);
            default:
                EventStore eventStore = (EventStore) target;
                Cursor cursor = (Cursor) obj;
                Encoding encoding = EventStore.DEFAULT_ENCODING;
                eventStore.getClass();
                // Column 0 is the drop count and column 1 the name for each row; every row is
                // recorded with the max-retries reason and the result is always null.
                while (cursor.moveToNext()) {
                    int count = cursor.getInt(0);
                    String string = cursor.getString(1);
                    eventStore.recordDropped(count, DroppedEvent.Reason.MAX_RETRIES_REACHED, string);
                }
                return null;
        }
    }

    @Override
    public final void onContinue() {
        MainActivity mainActivity = (MainActivity) this.target;
        String str = MainActivity.tabExtraKey;
        Intrinsics.checkNotNullParameter(mainActivity, StringDecoder.decode("LGgFc3Yw", "wopYC61v"));
        LoginUtils.signIn(mainActivity, 1, new MainActivity.GoogleSignInListener());
    }

    @Override
    public final RowView createRowView(RowModel settingItem) {
        int kind = this.kind;
        RowView settingItemView = null;
        Object target = this.target;
        // Only kind 1 means the MeFragment branch; every other kind, including 0, is the
        // WorkoutSettingsActivity branch. Items of other types yield null.
        switch (kind) {
            case 1:
                MeFragment meFragment = (MeFragment) target;
                KProperty[] delegates = MeFragment.delegates;
                Intrinsics.checkNotNullParameter(meFragment, "this$0");
                if (settingItem instanceof SyncDescriptor) {
                    return new MeSettingItemView(meFragment.getActivity());
                }
                return settingItemView;
            default:
                WorkoutSettingsActivity workoutSettingsActivity = (WorkoutSettingsActivity) target;
                KProperty[] delegatedProperties = WorkoutSettingsActivity.delegatedProperties;
                Intrinsics.checkNotNullParameter(workoutSettingsActivity, "this$0");
                if (settingItem instanceof WorkoutSettingItem) {
                    return new WorkoutSettingItemView(workoutSettingsActivity);
                }
                return settingItemView;
        }
    }

    @Override
    public final void handle(Provider provider) {
        AnalyticsManager analyticsManager = (AnalyticsManager) this.target;
        analyticsManager.getClass();
        StringDecoder.logger.debug("AnalyticsConnector now available.");
        AnalyticsConnector connector = (AnalyticsConnector) provider.get();
        OriginEventLogger originEventLogger = new OriginEventLogger(connector);
        AnalyticsListener analyticsListener = new AnalyticsListener();
        // Registers under the "clx" origin first and falls back to "crash" only when that fails; a
        // null handle from both means no listener is wired.
        ListenerHandle handle = connector.registerListener("clx", analyticsListener);
        if (handle == null) {
            if (Log.isLoggable("FirebaseCrashlytics", 3)) {
                Log.d("FirebaseCrashlytics", "Could not register AnalyticsConnectorListener with Crashlytics origin.", null);
            }
            handle = connector.registerListener("crash", analyticsListener);
            if (handle != null) {
                Log.w("FirebaseCrashlytics", "A new version of the Google Analytics for Firebase SDK is now available. For improved performance and compatibility with Crashlytics, please update to the latest version.", null);
            }
        }
        if (handle != null) {
            StringDecoder.logger.debug("Registered Firebase Analytics listener.");
            BreadcrumbReceiver breadcrumbReceiver = new BreadcrumbReceiver();
            BlockingEventLogger blockingEventLogger = new BlockingEventLogger(originEventLogger, TimeUnit.MILLISECONDS);
            // Handlers and both sinks are swapped under the manager lock so listeners added
            // concurrently are either copied here or see the new sink.
            synchronized (analyticsManager) {
                for (BreadcrumbHandler breadcrumbHandler : (ArrayList<BreadcrumbHandler>) analyticsManager.listeners) {
                    breadcrumbReceiver.addHandler(breadcrumbHandler);
                }
                analyticsListener.fallbackTarget = breadcrumbReceiver;
                analyticsListener.crashlyticsTarget = blockingEventLogger;
                analyticsManager.eventSink = breadcrumbReceiver;
                analyticsManager.provider = blockingEventLogger;
            }
        } else {
            StringDecoder.logger.warn("Could not register Firebase Analytics listener; a listener is already registered.", null);
        }
    }

    @Override
    public final void onLoadMoreRequested() {
        DrinkDetailActivity drinkDetailActivity = (DrinkDetailActivity) this.target;
        KProperty[] propertyRefs = DrinkDetailActivity.propertyRefs;
        Intrinsics.checkNotNullParameter(drinkDetailActivity, StringDecoder.decode("LGgFc3Yw", "PiUTj6he"));
        PageLoader.load(drinkDetailActivity, new LoadMoreTask(drinkDetailActivity));
    }
}
