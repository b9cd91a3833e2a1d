package actions;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.room.data.model.WeekWorkoutsInfo;
import ixbelia.absworkout.abexercises.abs.ui.activity.DrinkDetailActivity;
import ixbelia.absworkout.abexercises.abs.ui.activity.WorkoutListUpdater;
import java.util.ArrayList;

/**
 * Work posted back to the main thread once a screen's data is loaded; the type picks the screen.
 * Missing from the first commit; written from its caller (ScreenActionRunnable case 3, type 6),
 * showing the weeks through the first commit's WorkoutListUpdater, with the list's adapter set first.
 */
public final class PostedAction implements Runnable {
    public final Object target;
    public final int type;

    public PostedAction(Object target, int type) {
        this.target = target;
        this.type = type;
    }

    @Override
    public final void run() {
        // Only type 6 does anything; any other type runs as a no-op.
        if (this.type == 6) {
            // the weeks built on the worker thread are shown
            DrinkDetailActivity activity = (DrinkDetailActivity) this.target;
            RecyclerView list = activity.getBinding().recyclerView;
            // The layout manager and adapter are set on the first run only; later runs just
            // refresh the weeks.
            if (list.getAdapter() == null) {
                list.setLayoutManager(new LinearLayoutManager(activity));
                list.setAdapter(activity.getAdapter());
            }
            // The cast needs activity.weeks to be an ArrayList of WeekWorkoutsInfo, or it throws
            // ClassCastException.
            new WorkoutListUpdater((ArrayList<WeekWorkoutsInfo>) activity.weeks, activity).invoke(activity);
        }
    }
}
