package androidx.room.data.model;

import java.util.List;

/**
 * A week of the calories history: the workout week plus, when there are any, the week's steps
 * by day.
 */
public class WeekCaloriesInfo extends WeekWorkoutsInfo {
    /**
     * Null until setDayStepsInfo is called.
     */
    private List<Float> dayStepsInfo;

    /**
     * Calorie weeks are always built with their daily totals.
     */
    public WeekCaloriesInfo(long monthStartTime, String yearMonth, WorkoutsInfo workoutsInfo, List<Workout> workouts, List<WorkoutsInfo> dailyWorkoutsInfo) {
        super(monthStartTime, yearMonth, workoutsInfo, workouts, dailyWorkoutsInfo);
    }

    public void setDayStepsInfo(List<Float> dayStepsInfo) {
        this.dayStepsInfo = dayStepsInfo;
    }
}
