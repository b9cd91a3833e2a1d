package app.prefs;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import config.ActionConfig;

/** The app's default preferences, reached without a context. */
public final class AppPrefs {
    private AppPrefs() {
    }

    /**
     * Works only once ActionConfig holds a context.
     */
    public static SharedPreferences get() {
        return PreferenceManager.getDefaultSharedPreferences(ActionConfig.getContext());
    }
}
