/*
 * Handles a fired reminder alarm. onReceive reads the alarm type and calls
 * ReminderScheduler.cancelAlarm for it. It posts the notification only for TYPE_WORKOUT, then
 * always calls ReminderScheduler.schedule, so the alarms are set again even when nothing is shown.
 * Both showNotification overloads end in the three-argument one.
 */
package com.zaldadex.pedometer.service;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import app.pedometer.ReminderScheduler;
import ixbelia.absworkout.abexercises.abs.R;

/**
 * Receives the .ACTION_BROADCAST_ALARM_JOB broadcast that ReminderScheduler.setAlarm sets (and
 * CheckJobService sends when the alarm did not come): a due workout reminder posts a notification
 * that opens the app; then every alarm is set again.
 */
public class AlarmJobReceiver extends BroadcastReceiver {
    public static final String CHANNEL_ID = "workout_reminder";
    public static final int NOTIFICATION_ID = 30;

    @Override
    public void onReceive(Context context, Intent intent) {
        // The type is -1 when the intent has no "type" extra; such a broadcast still reaches the
        // reschedule below.
        int type = intent.getIntExtra("type", -1);
        ReminderScheduler.cancelAlarm(context, type);
        if (type == ReminderScheduler.TYPE_WORKOUT) {
            showNotification(context);
        }
        ReminderScheduler.schedule(context);
    }

    public static void showNotification(Context context) {
        // The plain reminder always uses id 30, so a new one replaces any that is still shown.
        showNotification(context, NOTIFICATION_ID, System.currentTimeMillis());
    }

    /** Posts the reminder under id, dated at when (DebugActivity's reminder and snooze rows). */
    public static void showNotification(Context context, int id, long when) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Channels exist only from API 26. Creating a channel whose id already exists adds no
        // second channel, so this can run before every post.
        if (Build.VERSION.SDK_INT >= 26) {
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID,
                    context.getString(R.string.reminder_channel), NotificationManager.IMPORTANCE_HIGH));
        }
        // This is null when the package has no launcher activity; the notification is then posted
        // without a tap action.
        Intent open = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(R.drawable.ic_splash_logo)
                .setContentTitle(context.getString(R.string.reminder_notification_title))
                .setContentText(context.getString(R.string.reminder_notification_text))
                .setWhen(when)
                .setAutoCancel(true);
        if (open != null) {
            // The id doubles as the request code, so reminders posted under different ids keep
            // separate PendingIntents. FLAG_IMMUTABLE is required from API 31.
            builder.setContentIntent(PendingIntent.getActivity(context, id, open,
                    PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));
        }
        manager.notify(id, builder.build());
    }
}
