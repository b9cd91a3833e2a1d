package taskcontext;

import task.TaskConfig;

/**
 * What the steps of one ad request share: the request's option. Written from its callers.
 */
public final class TaskContext {
    /**
     * Not final and null until set. Every step of one request sees the same config.
     */
    public TaskConfig config;
}
