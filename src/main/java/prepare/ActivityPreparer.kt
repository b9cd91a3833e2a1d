package prepare

import android.app.Activity

/**
 * Called second by ReminderActivity.initData; no other caller or trace shows what it prepared, so
 * it changes nothing.
 */
object ActivityPreparer {
    /**
     * An empty body: the call has no effect on the activity.
     */
    @JvmStatic
    fun prepare(activity: Activity) {
    }
}
