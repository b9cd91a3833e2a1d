package androidx.room.data.model;

import java.util.ArrayList;
import java.util.List;

/**
 * One week of the history: its month (label only on the first week of a month), the week's
 * totals, its workouts and the totals of each of its seven days.
 */
public class WeekWorkoutsInfo {
    private final long monthStartTime;
    private final String yearMonth;
    private final WorkoutsInfo workoutsInfo;
    private final List<Workout> workouts;
    private final List<WorkoutsInfo> dailyWorkoutsInfo;

    public WeekWorkoutsInfo(long monthStartTime, String yearMonth, WorkoutsInfo workoutsInfo, List<Workout> workouts) {
        // The shorter form starts with an empty, mutable daily list.
        this(monthStartTime, yearMonth, workoutsInfo, workouts, new ArrayList<WorkoutsInfo>());
    }

    /**
     * The lists are kept as given, not copied, so later changes by the caller show up here.
     */
    public WeekWorkoutsInfo(long monthStartTime, String yearMonth, WorkoutsInfo workoutsInfo, List<Workout> workouts, List<WorkoutsInfo> dailyWorkoutsInfo) {
        this.monthStartTime = monthStartTime;
        this.yearMonth = yearMonth;
        this.workoutsInfo = workoutsInfo;
        this.workouts = workouts;
        this.dailyWorkoutsInfo = dailyWorkoutsInfo;
    }

    public long getMonthStartTime() {
        return monthStartTime;
    }

    public String getYearMonth() {
        return yearMonth;
    }

    public WorkoutsInfo getWorkoutsInfo() {
        return workoutsInfo;
    }

    public List<Workout> getWorkouts() {
        return workouts;
    }

    /**
     * Returns the list itself; a caller that adds to it changes this week.
     */
    public List<WorkoutsInfo> getDaysWorkoutsInfo() {
        return dailyWorkoutsInfo;
    }

}
