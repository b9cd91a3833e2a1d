package task;

/**
 * The option an ad request is built with (false for the exercise screen's video ad), handed on to
 * every step through TaskContext. Written from its callers.
 */
public final class TaskConfig {
    /**
     * Final: set once per request and read unchanged by every step.
     */
    public final boolean enabled;

    public TaskConfig(boolean enabled) {
        this.enabled = enabled;
    }
}
