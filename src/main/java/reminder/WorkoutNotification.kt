package reminder

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.os.Build
import androidx.core.app.NotificationCompat
import ixbelia.absworkout.abexercises.abs.R

/**
 * The workout reminder notification (DebugActivity shows it on demand): a tap opens the app's
 * launch screen. The snooze form is the same reminder posted again later under its own id.
 */
object WorkoutNotification {

    @JvmStatic
    fun show(context: Context, id: Int) = post(context, id, false)

    @JvmStatic
    fun showSnooze(context: Context, id: Int) = post(context, id, true)

    private fun post(context: Context, id: Int, snooze: Boolean) {
        val manager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        val channelId = "${context.packageName}.notification_channel_workout"
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && manager.getNotificationChannel(channelId) == null) {
            manager.createNotificationChannel(
                NotificationChannel(channelId, context.getString(R.string.app_name), NotificationManager.IMPORTANCE_DEFAULT)
            )
        }
        val launch = context.packageManager.getLaunchIntentForPackage(context.packageName)
        val builder = NotificationCompat.Builder(context, channelId)
            .setSmallIcon(android.R.drawable.ic_popup_reminder)
            .setContentTitle(context.getString(R.string.app_name))
            .setAutoCancel(true)
            .setWhen(System.currentTimeMillis() + if (snooze) 10 * 60 * 1000L else 0L)
        if (launch != null) {
            builder.setContentIntent(
                PendingIntent.getActivity(context, id, launch, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
            )
        }
        manager.notify(id, builder.build())
    }
}
