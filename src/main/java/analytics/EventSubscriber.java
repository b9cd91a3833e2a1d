package analytics;

/**
 * Receives, through its {@link EventObserver}, the named events it lists.
 */
public interface EventSubscriber {

    /**
     * Only the exact names listed here are delivered.
     */
    String[] listEvents();

    void onEvent(String event, Object... args);
}
