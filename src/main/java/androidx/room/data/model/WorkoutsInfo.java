/*
 * Carries the totals for one time range as five plain fields with getters and setters: count,
 * time, calories, startTime and endTime. Nothing here checks or derives a value, and every field
 * starts at zero until a caller sets it. An untouched instance therefore reads as an empty range
 * with no workouts.
 */
package androidx.room.data.model;

import java.io.Serializable;

/**
 * Totals of the workouts in a time range: how many, exercise plus rest seconds, calories.
 */
public class WorkoutsInfo implements Serializable {
    private int count;
    private int time;
    private double calories;
    private long startTime;
    private long endTime;

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public int getTime() {
        return time;
    }

    public void setTime(int time) {
        this.time = time;
    }

    public double getCalories() {
        return calories;
    }

    public void setCalories(double calories) {
        this.calories = calories;
    }

    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }
}
