package actions;

import ixbelia.absworkout.abexercises.abs.ui.activity.DrinkDetailActivity;

/**
 * Work posted back to the main thread once a screen's data is loaded; the type picks the screen.
 * Missing from the first commit; written from its caller (ScreenActionRunnable case 3, type 6),
 * doing what DrinkDetailActivity does itself when its records change.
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
        if (this.type == 6) {
            // the weeks built on the worker thread are shown
            DrinkDetailActivity activity = (DrinkDetailActivity) this.target;
            activity.getAdapter().workoutsChanged(activity.weeks);
            activity.updateEmptyView();
        }
    }
}
