package reminder

import android.content.Context
import com.zaldadex.pedometer.service.AlarmJobReceiver

/**
 * The workout reminder notification (DebugActivity shows it on demand): the one a due reminder
 * posts (AlarmJobReceiver), under the given id. The snooze form is the same reminder dated ten
 * minutes later.
 */
object WorkoutNotification {

    /**
     * Dated now, so it reads as a reminder due at this moment.
     */
    @JvmStatic
    fun show(context: Context, id: Int) = AlarmJobReceiver.showNotification(context, id, System.currentTimeMillis())

    /**
     * Ten minutes: 10 * 60 * 1000 = 600,000 ms added to now.
     */
    @JvmStatic
    fun showSnooze(context: Context, id: Int) =
        AlarmJobReceiver.showNotification(context, id, System.currentTimeMillis() + 10 * 60 * 1000L)
}
