package androidx.room.data.model;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * The progress of one plan, by day index.
 */
public class WorkoutProgress implements Serializable {
    /**
     * Keyed by day index; a day never saved reads as null, not as zero progress.
     */
    public Map<Long, DayProgress> dayProgress = new HashMap<>();

    public WorkoutProgress() {
    }

    /**
     * The given map is used as-is and replaces the empty default.
     */
    public WorkoutProgress(Map<Long, DayProgress> dayProgress) {
        this.dayProgress = dayProgress;
    }
}
