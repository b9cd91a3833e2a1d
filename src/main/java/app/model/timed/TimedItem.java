/*
 * Pairs an exercise with a duration in milliseconds, both fixed when the object is built.
 */
package app.model.timed;

import app.exercise.ExerciseVo;

public final class TimedItem {
    public final ExerciseVo item;
    public final long durationMs;

    public TimedItem(ExerciseVo exercise, long durationMs) {
        this.item = exercise;
        this.durationMs = durationMs;
    }
}
