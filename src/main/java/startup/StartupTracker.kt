package startup

import android.content.Context

/**
 * Counts the app's launches and keeps the time of the first.
 */
object StartupTracker {
    @JvmStatic
    fun init(context: Context) {
        val prefs = context.getSharedPreferences("startup_tracker", Context.MODE_PRIVATE)
        // Each call counts one launch, so init must run once per start.
        val editor = prefs.edit().putInt("launch_count", prefs.getInt("launch_count", 0) + 1)
        // Only the first launch writes the time; later launches keep it.
        if (!prefs.contains("first_launch_time")) {
            editor.putLong("first_launch_time", System.currentTimeMillis())
        }
        editor.apply()
    }
}
