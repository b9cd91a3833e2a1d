/*
 * Forwards a click on the recent-workout card to the calendar's operate listener. It reads the
 * first recent workout's id and day, but the callback itself gets no arguments.
 */
package app.ui.click;

import android.app.dly.view.WeekCalendarView;
import android.view.View;

import androidx.room.data.model.RecentWorkout;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class WeekCardClickListener implements View.OnClickListener {
    public final WeekCalendarView calendarView;
    public final List recentWorkouts;

    public WeekCardClickListener(WeekCalendarView calendarView, List list) {
        this.calendarView = calendarView;
        this.recentWorkouts = list;
    }

    @Override
    public final void onClick(View view) {
        WeekCalendarView calendarView = this.calendarView;
        Intrinsics.checkNotNullParameter(calendarView, "this$0");
        WeekCalendarView.WeekCardOperateListener weekCardOperateListener = calendarView.getWeekCardOperateListener();
        // The list is read only when a listener exists, so with no listener even an empty list is
        // harmless.
        if (weekCardOperateListener != null) {
            List recentWorkouts = this.recentWorkouts;
            // The list must be non-empty here; get(0) on an empty list throws
            // IndexOutOfBoundsException.
            Number workoutId = ((RecentWorkout) recentWorkouts.get(0)).getWorkoutId();
            Intrinsics.checkNotNullExpressionValue(workoutId, "recentWorkouts[0].workoutId");
            workoutId.longValue();
            ((RecentWorkout) recentWorkouts.get(0)).getDay();
            weekCardOperateListener.onRecentWorkoutClick();
        }
    }
}
