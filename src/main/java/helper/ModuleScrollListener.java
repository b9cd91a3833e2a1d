package helper;

import android.app.Activity;

import androidx.recyclerview.widget.RecyclerView;

/** Scroll listener of an explore module's horizontal list: logs the module as scrolled once. */
public class ModuleScrollListener extends RecyclerView.OnScrollListener {
    private final int moduleId;
    private boolean logged;

    /**
     * The activity is not kept; only moduleId is stored.
     */
    public ModuleScrollListener(Activity activity, int moduleId) {
        this.moduleId = moduleId;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        // Only the first drag is logged, with position -1. The flag belongs to this listener, so a
        // new listener logs again.
        if (newState == RecyclerView.SCROLL_STATE_DRAGGING && !logged) {
            logged = true;
            EventTracker.onItemClick(moduleId, -1);
        }
    }
}
