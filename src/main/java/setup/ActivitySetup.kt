package setup

import android.app.Activity

/**
 * Called first by ReminderActivity.initData; no other caller or trace shows what it set up, so it
 * changes nothing.
 */
object ActivitySetup {
    /**
     * JvmStatic lets Java call ActivitySetup.setUp(activity) without INSTANCE.
     */
    @JvmStatic
    fun setUp(activity: Activity) {
    }
}
