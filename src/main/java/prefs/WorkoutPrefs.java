package prefs;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Stores the downloaded workouts' versions: the config in use (a JSON object of workout id to
 * version) and the override, versions downloaded while an older one was in use, which
 * WorkoutConfigSyncTask applies at the next start.
 */
public final class WorkoutPrefs {
    private static final String CONFIG = "service_workout_config";
    private static final String OVERRIDE = "service_workout_config_override";

    /**
     * Config and override share one file under distinct keys.
     */
    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("service_workout", Context.MODE_PRIVATE);
    }

    /**
     * Reads any key of that file, config and override included.
     */
    public static String getStringValue(Context context, String key, String defValue) {
        return prefs(context).getString(key, defValue);
    }

    public static String getOverride(Context context, String defValue) {
        return prefs(context).getString(OVERRIDE, defValue);
    }

    /**
     * Both savers lock on the class and use commit, so saves run one at a time and each is on disk
     * on return.
     */
    public static synchronized void saveConfig(Context context, String config) {
        prefs(context).edit().putString(CONFIG, config).commit();
    }

    public static synchronized void saveOverride(Context context, String config) {
        prefs(context).edit().putString(OVERRIDE, config).commit();
    }
}
