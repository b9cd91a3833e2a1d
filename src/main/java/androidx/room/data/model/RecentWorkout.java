/*
 * Holds one entry of the recent list: a workout id, its day, the last time it was done and a
 * deleted flag. workoutId and lastTime are boxed Longs, so either can be null, and the
 * four-argument constructor keeps a null as given.
 */
package androidx.room.data.model;

import java.io.Serializable;

/**
 * The last time each workout was done (one row per workout id), for the recent list.
 */
public class RecentWorkout implements Serializable {
    private Long workoutId;
    private int day;
    private Long lastTime;
    private boolean isDeleted;

    public RecentWorkout() {
    }

    public RecentWorkout(Long workoutId, int day, Long lastTime, boolean isDeleted) {
        this.workoutId = workoutId;
        this.day = day;
        this.lastTime = lastTime;
        this.isDeleted = isDeleted;
    }

    public Long getWorkoutId() {
        return workoutId;
    }

    public void setWorkoutId(Long workoutId) {
        this.workoutId = workoutId;
    }

    public int getDay() {
        return day;
    }

    public void setDay(int day) {
        this.day = day;
    }

    public Long getLastTime() {
        return lastTime;
    }

    public void setLastTime(Long lastTime) {
        this.lastTime = lastTime;
    }

    /**
     * Exposed as getIsDeleted, the same accessor form WorkoutDao calls on Workout.
     */
    public boolean getIsDeleted() {
        return isDeleted;
    }

    public void setIsDeleted(boolean isDeleted) {
        this.isDeleted = isDeleted;
    }
}
