/*
 * Click handler that collapses the given activity's search view and logs a search-quit event
 * tagged with the activity's page source.
 */
package listeners;

import app.compat.AppUtils;

import android.view.View;

import com.cylalor.explore.ui.DisSearchActivity;

public final class SearchQuitListener implements View.OnClickListener {
    public final DisSearchActivity activity;

    public SearchQuitListener(DisSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        DisSearchActivity activity = this.activity;
        
        String pageSource = activity.pageSource;
        
        // setIconified(true) collapses the SearchView back to its search icon.
        activity.searchView.setIconified(true);
        AppUtils.logEvent("explore_search_page_search_quit", pageSource);
        
    }
}
