package prefs;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The debug switches' store (the A/B test dialog): one preference file, the one DebugActivity's
 * own switch uses.
 */
public final class DebugPreferences {

    /**
     * Only static helpers; never instantiated.
     */
    private DebugPreferences() {
    }

    public static SharedPreferences getPreferences(Context context) {
        // Every debug switch shares this one file, so keys must not clash.
        return context.getSharedPreferences("debug_sp", Context.MODE_PRIVATE);
    }

    public static boolean getBoolean(Context context, String key, boolean defValue) {
        return getPreferences(context).getBoolean(key, defValue);
    }
}
