package task;

/**
 * One ad unit id to try for a request (StrategyBuilder's first, second and third source). Written
 * from its callers.
 */
public final class TaskSource {
    /**
     * Final; to try another unit id, make a new source.
     */
    public final String id;

    public TaskSource(String id) {
        this.id = id;
    }
}
