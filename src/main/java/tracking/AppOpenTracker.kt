/*
 * Counts app opens per UTC day in preferences, under a key built from the time start last
 * recorded.
 */
package tracking

import android.content.Context

/**
 * Counts app opens per day.
 */
object AppOpenTracker {
    private var startTime = 0L

    @JvmStatic
    fun start() {
        startTime = System.currentTimeMillis()
    }

    @JvmStatic
    fun record(context: Context) {
        // Whole days since the epoch: 90,000,000 ms gives day 1, and before any start() it is day
        // 0.
        val day = startTime / (24 * 60 * 60 * 1000L)
        val prefs = context.getSharedPreferences("app_open_tracker", Context.MODE_PRIVATE)
        val key = "opens_$day"
        prefs.edit().putInt(key, prefs.getInt(key, 0) + 1).apply()
    }
}
