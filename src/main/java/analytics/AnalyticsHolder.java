package analytics;

import android.os.Handler;
import android.os.Looper;

import java.util.Arrays;
import java.util.concurrent.CopyOnWriteArrayList;

import kotlin.Lazy;
import kotlin.LazyKt;

/**
 * Named-event hub: each event goes, with its arguments and on the main thread, to every registered
 * observer whose subscriber lists that name.
 */
public final class AnalyticsHolder {
    public static final Companion Companion = new Companion();
    public static final Lazy<AnalyticsHolder> lazyInstance = LazyKt.lazy(AnalyticsHolder::new);
    /**
     * Resolved when the class loads; both getInstance methods return this one object.
     */
    public static final AnalyticsHolder instance = lazyInstance.getValue();

    private final CopyOnWriteArrayList<EventObserver> observers = new CopyOnWriteArrayList<>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static AnalyticsHolder getInstance() {
        return instance;
    }

    public void register(EventObserver observer) {
        // EventObserver does not override equals, so a second wrapper of the same subscriber is
        // added again.
        observers.addIfAbsent(observer);
    }

    public void unregister(EventObserver observer) {
        observers.remove(observer);
    }

    public void logEvent(String event, Object... args) {
        // Calls from other threads are re-posted, so subscribers always run on the main thread,
        // later.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            mainHandler.post(() -> logEvent(event, args));
            return;
        }
        // The loop walks a snapshot, so removing during it is allowed.
        for (EventObserver observer : observers) {
            EventSubscriber subscriber = observer.getSubscriber();
            if (subscriber == null) {
                // A collected subscriber's observer is dropped on the next event.
                observers.remove(observer);
            } else if (Arrays.asList(subscriber.listEvents()).contains(event)) {
                subscriber.onEvent(event, args);
            }
        }
    }

    public void sendEvent(String event, Object... args) {
        logEvent(event, args);
    }

    /** A result event: observers read args[0] as the success flag. */
    public void logResult(String event, boolean success) {
        // The boxed flag becomes args[0].
        logEvent(event, success);
    }

    /** A result event whose args[1] carries the failure, or null. */
    public void logResultWithError(String event, boolean success, Exception error) {
        // The array is passed as the varargs itself, so args is [success, error].
        logEvent(event, new Object[]{success, error});
    }

    public static final class Companion {
        public AnalyticsHolder getInstance() {
            return instance;
        }
    }
}
