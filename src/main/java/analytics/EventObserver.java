package analytics;

import java.lang.ref.WeakReference;

/**
 * Holds its subscriber weakly, so a registered screen can still be collected.
 */
public final class EventObserver {
    private final WeakReference<EventSubscriber> subscriber;

    public EventObserver(EventSubscriber subscriber) {
        // Held weakly: if no one else keeps the subscriber alive, it stops getting events.
        this.subscriber = new WeakReference<>(subscriber);
    }

    public EventSubscriber getSubscriber() {
        return subscriber.get();
    }
}
