package helper;

/**
 * Show and click events of the explore modules. They went to the analytics service, which this
 * build does not have; the events are dropped.
 */
public final class EventTracker {
    private EventTracker() {
    }

    public static void logModuleShow(int moduleId) {
    }

    public static void logItemShow(int moduleId, int position) {
    }

    /**
     * The track and on methods only forward to the log methods, and those methods do nothing.
     */
    public static void trackModuleShow(int moduleId) {
        logModuleShow(moduleId);
    }

    public static void trackItemShow(int moduleId, int position) {
        logItemShow(moduleId, position);
    }

    public static void onModuleShow(int moduleId) {
        logModuleShow(moduleId);
    }

    public static void onItemShow(int moduleId, int position) {
        logItemShow(moduleId, position);
    }

    public static void onItemClick(int moduleId, int position) {
    }
}
