package app.reminder

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import app.waterplan.WaterPlan

/**
 * Registered by ReminderManager.start for screen on, off and unlock: once the user unlocks the
 * screen, a drink reminder missed while it was locked is checked for.
 */
object ScreenReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        // Screen on and off also arrive here but are ignored; only unlock runs the missed-reminder
        // check.
        if (intent.action == Intent.ACTION_USER_PRESENT) {
            WaterPlan.get(context).reminder().checkLostReminder()
        }
    }
}
