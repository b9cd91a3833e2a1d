package app.model.timed;

import core.Exercise;

/**
 * Pairs an exercise with a duration in milliseconds.
 */
public final class TimedItem {
    public final Exercise item;
    public final long durationMs;

    public TimedItem(Exercise exercise, long durationMs) {
        this.item = exercise;
        this.durationMs = durationMs;
    }
}
