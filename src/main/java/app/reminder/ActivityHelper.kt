package app.reminder

import android.app.NotificationManager
import android.content.Context

/** Clears what the drink reminder has posted (ReminderManager's notification, id 100). */
object ActivityHelper {
    /**
     * Does nothing when no NotificationManager is returned; 100 must match the reminder's id.
     */
    fun cancelNotifications(context: Context) {
        (context.getSystemService(Context.NOTIFICATION_SERVICE) as? NotificationManager)?.cancel(100)
    }
}
