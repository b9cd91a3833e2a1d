/*
 * Adapts one target object to four callback interfaces: a critical-section runner, a cursor
 * transform, a deferred-provider handler and an RxJava consumer. The transform records each
 * dropped-event row of a cursor on an event store. The handler wires an analytics connector into a
 * manager's breadcrumb and event paths once the provider delivers it.
 */
package app.download2;

// R8-merged copies of library internals that were in MultiCallbackAdapter; nothing in the app calls them; left out of the build.
// (The transport store's critical-section runner and dropped-event reader, an ad handle's close-on-error
// consumer, and the crash reporter's analytics-connector hook-up, posted only by app.analytics.AnalyticsManager,
// itself a crash-reporter internal that nothing constructs.)

import android.database.Cursor;
import android.util.Log;
import app.ads3.AdHandle;
import app.analytics.AnalyticsListener;
import app.analytics.AnalyticsManager;
import breadcrumbs.BreadcrumbHandler;
import connector.AnalyticsConnector;
import connector.ListenerHandle;
import deferred.Deferred;
import deferred.Provider;
import encoding.Encoding;
import events.EventStore;
import events.OriginEventLogger;
import events.StoreAction;
import io.reactivex.functions.Consumer;
import guard.SyncGuard;
import logging.BlockingEventLogger;
import metrics.DroppedEvent;
import receivers.BreadcrumbReceiver;
import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

/**
 * Each interface method casts target to a different type, so an instance serves only the method
 * matching the object it was built with; calling any other throws ClassCastException.
 */
public final class MultiCallbackAdapterMergedLibraryCode implements SyncGuard.CriticalSection, EventStore.Transform,
        Deferred.Handler, Consumer {
    public final int kind;
    public final Object target;

    public MultiCallbackAdapterMergedLibraryCode(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object execute() {
        // Returns the action's result unchanged, so whatever perform throws reaches the caller.
        return ((StoreAction) this.target).perform();
    }

    @Override
    public final void accept(Object obj) {
        // The handle is closed for any error passed in, and a null target is tolerated.
        AdHandle adHandle = (AdHandle) this.target;
        Throwable th = (Throwable) obj;
        if (adHandle != null) {
            adHandle.close();
        }
    }

    // The default branch of MultiCallbackAdapter.apply (every kind but 0), as EventStore.Transform.
    @Override
    public final Object apply(Object obj) {
        Object target = this.target;
                EventStore eventStore = (EventStore) target;
                Cursor cursor = (Cursor) obj;
                Encoding encoding = EventStore.DEFAULT_ENCODING;
                // Calling getClass on a null store throws NullPointerException before the cursor
                // is read.
                eventStore.getClass();
                // Each row gives a count from column 0 and a string from column 1; rows (3, "a")
                // and (1, "b") make two recordDropped calls with reason MAX_RETRIES_REACHED. The
                // cursor is left open and the result is always null.
                while (cursor.moveToNext()) {
                    int count = cursor.getInt(0);
                    String string = cursor.getString(1);
                    eventStore.recordDropped(count, DroppedEvent.Reason.MAX_RETRIES_REACHED, string);
                }
                return null;
    }

    @Override
    public final void handle(Provider provider) {
        AnalyticsManager analyticsManager = (AnalyticsManager) this.target;
        // A null manager fails here, before the provider is queried.
        analyticsManager.getClass();
        StringDecoder.logger.debug("AnalyticsConnector now available.");
        AnalyticsConnector connector = (AnalyticsConnector) provider.get();
        OriginEventLogger originEventLogger = new OriginEventLogger(connector);
        AnalyticsListener analyticsListener = new AnalyticsListener();
        // The "clx" origin is tried first; only if it yields no handle is "crash" tried, and
        // success there logs an update warning.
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
            // Locking the manager keeps its listener list stable while it is copied, and sets both
            // listener targets and both manager fields together for code that locks the same
            // object.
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
            // Reached only when both registration attempts returned null, leaving the manager's
            // fields untouched.
            StringDecoder.logger.warn("Could not register Firebase Analytics listener; a listener is already registered.", null);
        }
    }
}
