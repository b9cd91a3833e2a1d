/*
 * Schedules and delivers drink-water reminders at fixed intervals within a daily window read from
 * DrinkPrefs. start registers the receivers, arms the next alarm and, after a short delay, runs
 * checkLostReminder to catch a reminder slot that went unhandled; recordDrink and update re-arm
 * the alarm after a drink. getNextAlertTime and findLatestAlertTime both count whole intervals
 * from the window start, and scheduleAlarm arms an AlarmManager broadcast and a JobScheduler job
 * for the same instant. checkLostReminder uses the slot, show and count state kept in DrinkStore
 * to choose between the full-screen reminder (showAlert), a notification (showNotification), or
 * nothing.
 */
package app.reminder

import android.app.AlarmManager
import android.app.KeyguardManager
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.job.JobInfo
import android.app.job.JobScheduler
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.res.Configuration
import android.media.AudioAttributes
import android.media.AudioManager
import android.net.Uri
import android.os.Build
import android.os.PersistableBundle
import android.util.Log
import android.widget.RemoteViews

import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat

import com.chibatching.kotpref.bulk

import com.zaldadex.workout.waterplan.activity.DrinkReminderActivity
import com.zaldadex.workout.waterplan.reminder.DrinkJobService
import com.zaldadex.workout.waterplan.reminder.DrinkReceiver

import java.util.Calendar
import java.util.Timer
import java.util.TimerTask

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import prefs.DrinkPrefs
import app.data.DrinkStore
import app.data.IntervalFactors
import app.utils.AppState
import util.AppUtils as AppTasks
import reminder.ReminderActions
import app.utils.TimeFormat
import app.utils.drinkReminderSubtitleRes
import app.utils.formatTimestamp
import app.utils.getTimeMillisOfDay
import app.util2.AppHelpers

import ixbelia.absworkout.abexercises.abs.R

import timber.log.Timber

/**
 * intervalFactors supplies the multipliers and the cap that tune the timing checks: the drink
 * delay window, the minimum gap between shows, the maximum lateness and the maximum reminder
 * count.
 */
class ReminderManager(val context: Context, val intervalFactors: IntervalFactors) {

    /**
     * Timber tag for this class; showAlert reads it through the manager it is passed.
     */
    private val tag = "ReminderManager"

    fun start() {
        val activity = context
        // Both early returns skip alarm scheduling and receiver registration, so nothing is armed
        // while the module or the reminder is off.
        if (!DrinkPrefs.enabled) {
            Timber.tag(tag).d("drink module not enabled")
            return
        }

        // A reminderMode of 0 means reminders are off; scheduleAlarm and checkLostReminder apply
        // the same test.
        if (DrinkPrefs.reminderMode == 0) {
            Timber.tag(tag).d("drink reminder not enabled")
            return
        }


        scheduleAlarm()

        try {
            val drinkFilter = IntentFilter()
            drinkFilter.addAction(ReminderActions.buildAction(activity, "alarm_drink"))
            // A failure here is only printed, so start still goes on to register the screen
            // receiver and check slots.
            ContextCompat.registerReceiver(activity, DrinkReceiver, drinkFilter, ContextCompat.RECEIVER_NOT_EXPORTED)
        } catch (e: Exception) {
            e.printStackTrace()
        }


        val screenFilter = IntentFilter()
        screenFilter.addAction(Intent.ACTION_SCREEN_ON)
        screenFilter.addAction(Intent.ACTION_SCREEN_OFF)
        screenFilter.addAction(Intent.ACTION_USER_PRESENT)
        ContextCompat.registerReceiver(activity, ScreenReceiver, screenFilter, ContextCompat.RECEIVER_NOT_EXPORTED)

        // This is -1 outside the window. A -1 stored as firstReminderTime counts as set, because 0
        // is the only "never set" marker, so the new-user wait below is effectively skipped on
        // later starts.
        val lastScheduled = findLatestAlertTime()
        if (DrinkStore.firstReminderTime == 0L) {
            DrinkStore.firstReminderTime = lastScheduled
        } else {
            val curTime = System.currentTimeMillis()
            // Within one interval of the first reminder, the user counts as new and no
            // lost-reminder check runs; checkLostReminder repeats this test.
            if (curTime < DrinkStore.firstReminderTime + DrinkPrefs.interval) return
            // checkLostReminder writes lastCheckedAlert when it sees a new slot, so a mismatch
            // means the current slot has not been checked yet.
            if (lastScheduled != DrinkStore.lastCheckedAlert) {
                Timber.tag(tag).d("check lost reminder")
                // The check runs 3000 ms later on a Timer thread; checkLostReminder itself
                // switches to the main dispatcher for its decisions.
                Timer().schedule(object : TimerTask() {
                    override fun run() {
                        checkLostReminder()
                    }
                }, 3000)
            }
        }
    }

    // Last alert time before now
    private fun findLatestAlertTime(): Long {
        // A window shorter than six hours, including one whose end is earlier than its start (for
        // example 21:00 to 01:00 on the same day), is replaced by 08:00 to 22:00.
        var start = getTimeMillisOfDay(DrinkPrefs.startHour, DrinkPrefs.startMinute)
        var end = getTimeMillisOfDay(DrinkPrefs.endHour, DrinkPrefs.endMinute)
        if (end - start < 6 * 3600 * 1000) {
            start = getTimeMillisOfDay(8, 0)
            end = getTimeMillisOfDay(22, 0)
        }
        val interval = DrinkPrefs.interval
        val curTime = System.currentTimeMillis()
        // Returns -1 at or before start and at or after end, and every caller treats -1 as "no
        // valid slot".
        if (curTime <= start) {
            return -1
        } else if (curTime >= end) {
            return -1
        } else {
            // Steps forward from start in whole intervals, so the result lines up with start, as in
            // getNextAlertTime. Example: start 08:00, interval 2h, now 15:30 gives 14:00.
            var minute = start
            while (minute + interval.toLong() <= curTime)
                minute += interval.toLong()
            if (minute < start)
                return -1

            return minute
        }
    }

    /**
     * Compute The next alarm time according alarm start&end time and interval
     */
    fun getNextAlertTime(): Long {
        // The same six-hour fallback as findLatestAlertTime keeps both methods counting slots from
        // the same start.
        var start = getTimeMillisOfDay(DrinkPrefs.startHour, DrinkPrefs.startMinute)
        var end = getTimeMillisOfDay(DrinkPrefs.endHour, DrinkPrefs.endMinute)
        // At lease 6 hours reminder
        if (end - start < 6 * 3600 * 1000) {
            start = getTimeMillisOfDay(8, 0)
            end = getTimeMillisOfDay(22, 0)
        }
        val interval = DrinkPrefs.interval
        var curTime = System.currentTimeMillis()
        // If current time is before start time, will set to at first interval of the day
        if (curTime <= start) {
            return start
        } else if (curTime > end) {
            // A calendar-day add is used rather than 24 hours of milliseconds, so tomorrow's start
            // keeps the same wall-clock time across a daylight-saving change.
            val calendar = Calendar.getInstance()
            calendar.timeInMillis = start
            calendar.add(Calendar.DAY_OF_YEAR, 1)
            return calendar.timeInMillis
        } else {
            // Finds the first slot at or after now. Example: start 08:00, interval 2h, now 15:30
            // gives 16:00, and now exactly 16:00 also gives 16:00.
            var nextTime = start
            while (nextTime < curTime) {
                nextTime += interval.toLong()
            }
            // If the last drink falls within the delay window before next time, delay the reminder one interval
            val lastTime = DrinkPrefs.lastDelayTime
            // Example with a factor of 0.5, an interval of 2h and nextTime 16:00: a drink recorded
            // between 15:00 and just before 16:00 moves the reminder to 18:00.
            if ((nextTime - intervalFactors.drinkDelayFactor() * interval).toLong() <= lastTime && lastTime < nextTime) {
                Timber.tag(tag).d("Drink at:" + formatTimestamp(lastTime) + " delay reminder one interval")
                // The skipped slot is remembered so that checkLostReminder does not treat it as
                // lost.
                DrinkStore.scheduledAlertTime = nextTime
                nextTime += interval
            }
            // The delay or the interval step can pass the window end, and then the next reminder
            // becomes tomorrow's start.
            if (nextTime > end) {
                val calendar = Calendar.getInstance()
                calendar.timeInMillis = start
                calendar.add(Calendar.DAY_OF_YEAR, 1)
                nextTime = calendar.timeInMillis
            }
            return nextTime

        }
    }

    /**
     * Alias for recordDrink.
     */
    fun update() = recordDrink()

    fun recordDrink() {
        // lastDelayTime is the drink time that getNextAlertTime compares against its delay window.
        DrinkPrefs.lastDelayTime = System.currentTimeMillis()
        // Marks the current slot as handled, because checkLostReminder skips alerting when the
        // target slot equals scheduledAlertTime. It stores -1 outside the window.
        DrinkStore.scheduledAlertTime = findLatestAlertTime()
        // Re-arms the alarm so that the delay rule in getNextAlertTime sees the new drink time.
        scheduleAlarm()
    }

    fun cancelAlarm() {
        val activity = context
        try {
            // Action, package and request code 100 must match scheduleAlarm for the system to find
            // the same PendingIntent. Extras are not part of that match, so the trigger-time
            // extras can be left out.
            val action = ReminderActions.buildAction(activity, "alarm_drink")
            val intent = Intent(action)
            intent.setPackage(activity.packageName)
            // On Android 12 and later a PendingIntent must declare its mutability, so
            // FLAG_IMMUTABLE is added there.
            val pendingIntent: PendingIntent? = PendingIntent.getBroadcast(activity, 100, intent,
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S)
                    PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
                else PendingIntent.FLAG_UPDATE_CURRENT
            )
            if (pendingIntent != null) {
                val alarmManager = activity.getSystemService(Context.ALARM_SERVICE) as AlarmManager
                alarmManager.cancel(pendingIntent)
            }


        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun scheduleAlarm() {
        val activity = context
        // While the module is disabled this returns without cancelling anything already armed.
        if (!DrinkPrefs.enabled)
            return

        // With reminders off, both the pending alarm and any shown reminder notifications are
        // cleared.
        if (DrinkPrefs.reminderMode == 0) {
            cancelAlarm()
            ActivityHelper.cancelNotifications(activity)
            return
        }

        // The existing alarm is cancelled first, so at most one drink alarm stays pending under
        // request code 100.
        cancelAlarm()
        val sdk = Build.VERSION.SDK_INT

        ActivityHelper.cancelNotifications(activity)
        val triggerTime = getNextAlertTime()

        // Nothing is armed unless the slot lies strictly in the future. For example, when now
        // equals the window start, getNextAlertTime returns start itself and no alarm or job is
        // set.
        if (triggerTime > System.currentTimeMillis()) {
            val action = ReminderActions.buildAction(activity, "alarm_drink")
            val intent = Intent(action)
            // Both extras carry the same slot time for the receiver.
            intent.putExtra("extra_trigger_time", triggerTime)
            intent.putExtra("alarm_origin_time", triggerTime)
            intent.setPackage(activity.packageName)


            val pendingIntent: PendingIntent? = PendingIntent.getBroadcast(activity, 100, intent,
                if (sdk >= Build.VERSION_CODES.S){
                    PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
                }
                else {
                    PendingIntent.FLAG_UPDATE_CURRENT
                }
            )
            val actions = listOf(action)
            if (pendingIntent != null) {
                val alarmManager = activity.getSystemService(Context.ALARM_SERVICE) as AlarmManager
                // From Android 12 exact alarms need permission; without it the inexact
                // idle-allowed call is used, and the system may deliver it later than triggerTime.
                if (sdk >= Build.VERSION_CODES.S) {
                    Timber.tag("alarm_drink").d("scheduleAlarm: hasExactAlarmPermission = " + alarmManager.canScheduleExactAlarms())

                    if (alarmManager.canScheduleExactAlarms()) {
                        alarmManager.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, triggerTime, pendingIntent)
                        Timber.tag("alarm_drink").w("scheduleAlarm: setExactAndAllowWhileIdle, triggerTime = %s, actions = %s",
                            TimeFormat.format(triggerTime), actions.joinToString())
                    } else {
                        alarmManager.setAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, triggerTime, pendingIntent)
                        Timber.tag("alarm_drink").w("scheduleAlarm: setAndAllowWhileIdle, triggerTime = %s, actions = %s",
                            TimeFormat.format(triggerTime), actions.joinToString())
                    }
                } else {
                    alarmManager.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, triggerTime, pendingIntent)
                    Timber.tag("alarm_drink").w("scheduleAlarm: setAndAllowWhileIdle, triggerTime = %s, actions = %s",
                        TimeFormat.format(triggerTime), actions.joinToString())
                }
            }

            val name = ComponentName(activity, DrinkJobService::class.java)
            // Job id 1000 is fixed, so each call replaces the earlier pending job instead of
            // adding one more.
            val jobBuilder = JobInfo.Builder(1000, name)
            // This is positive because triggerTime was checked to lie in the future above.
            val delayedTime = triggerTime - System.currentTimeMillis()
            jobBuilder.setMinimumLatency(delayedTime)
            // The job may run any time in the 30 seconds after triggerTime, which gives a second
            // delivery path next to the alarm.
            jobBuilder.setOverrideDeadline(delayedTime + 30000)
            val bundle = PersistableBundle()
            bundle.putLong("extra_trigger_time", triggerTime)
            jobBuilder.setExtras(bundle)
            val scheduler = activity.getSystemService(Context.JOB_SCHEDULER_SERVICE) as JobScheduler
            // Scheduling errors are swallowed, and the AlarmManager alarm stays in place either
            // way.
            try {
                scheduler.schedule(jobBuilder.build())
            } catch (e: Exception) {
            }
            Log.d("Jobs", "Schedule job:1000")
            val calendar = Calendar.getInstance()
            calendar.timeInMillis = triggerTime
            Timber.tag(tag).d("schedule drink alarm at:" + calendar.time + " interval:" + DrinkPrefs.interval)
        }


    }

    /**
     * Works only through the passed manager's context, tag and slot methods.
     */
    fun showAlert(reminderManager: ReminderManager) {
        Timber.tag(reminderManager.tag).d("show drink reminder alert")

        // The slot found here is what de-duplicates the notification below.
        val curTime = reminderManager.findLatestAlertTime()

        // The full-screen reminder opens only while the app is in the background, and each opening
        // counts toward the maxReminderCount cap checked in checkLostReminder.
        if (!AppState.isForeground()) {
            DrinkStore.bulk {
                reminderCount++
                lastShowTime = System.currentTimeMillis()
            }
            val alertContext = reminderManager.context
            try {
                val intent = Intent(alertContext, DrinkReminderActivity::class.java)
                // NEW_TASK is required when an activity is started from a context that is not an
                // activity.
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                alertContext.startActivity(intent)
            } catch (e: Throwable) {
                e.printStackTrace()
            }
        }

        // The notification is posted once per slot: alertTime records the slot it was last shown
        // for, and outside the window (-1) none is posted.
        if (curTime != -1L) {
            if (curTime != DrinkStore.alertTime) {
                reminderManager.showNotification(false)
                Timber.tag(reminderManager.tag).d("change alert show time to " + reminderManager.getNextAlertTime() + ", " +
                        TimeFormat.format(reminderManager.getNextAlertTime()))
                DrinkStore.alertTime = curTime
            }
        }

    }


    fun showNotification(firstTime: Boolean) {
        val activity = context
        Timber.tag(tag).d("show drink reminder notification")

        // reminderMode 1 is the silent mode, with low importance and no custom sound.
        val isMute = DrinkPrefs.reminderMode == 1
        // Each combination gets its own channel id, because a channel's importance and sound
        // cannot be changed by the app once it is created.
        val channelSuffix = when {
            isMute -> "_mute"
            firstTime -> "_high"
            else -> ""
        }
        val channelId = "${activity.packageName}.notification_channel_drink$channelSuffix"

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            try {
                val notificationManager = activity.getSystemService(Context.NOTIFICATION_SERVICE) as? NotificationManager
                // A channel is created only when missing, so later runs reuse its first settings.
                if (notificationManager != null && notificationManager.getNotificationChannel(channelId) == null) {
                    val channelImportance = if (isMute) {
                        NotificationManager.IMPORTANCE_LOW
                    } else {
                        if (firstTime) NotificationManager.IMPORTANCE_HIGH else NotificationManager.IMPORTANCE_DEFAULT
                    }
                    val channel = NotificationChannel(channelId, activity.getString(2131952512), channelImportance)
                    channel.enableVibration(true)
                    if (!isMute) {
                        val audioAttributes = AudioAttributes.Builder()
                            .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                            .setLegacyStreamType(AudioManager.STREAM_NOTIFICATION)
                            .setUsage(AudioAttributes.USAGE_NOTIFICATION_EVENT)
                            .build()
                        // The custom sound is set on the channel for Android 8 and later, and on
                        // the builder below for earlier versions.
                        channel.setSound(Uri.parse("android.resource://${activity.packageName}/${R.raw.wt_drink_reminder}"), audioAttributes)
                    }
                    notificationManager.createNotificationChannel(channel)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }

        }

        val action = ReminderActions.buildAction(activity, "action_add_drink")
        val intent = Intent(action)
        intent.putExtra("extra_from", "Notification")
        intent.putExtra("extra_type", "Drink")
        intent.setPackage(activity.packageName)
        // Tapping the notification starts the activity that handles the add-drink action, marked
        // with extras showing it came from a drink notification.
        val resultPendingIntent = PendingIntent.getActivity(activity, 1000, intent,
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S){
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
            }
            else {
                PendingIntent.FLAG_UPDATE_CURRENT
            }
        )

        val notificationBuilder = NotificationCompat.Builder(activity, channelId)
        val remoteViews = RemoteViews(activity.packageName, R.layout.wt_notification_drink_water_reminder)

        remoteViews.setTextViewText(R.id.wt_notification_subtitle_tv, activity.getString(drinkReminderSubtitleRes()))
        remoteViews.setTextViewText(R.id.wt_notification_title_tv, activity.getString(2131952534))
        remoteViews.setTextViewText(R.id.wt_notification_btn, activity.getString(2131952511))

        notificationBuilder.setContent(remoteViews)
        // From Android 12 the collapsed view uses a separate layout, and the full drink layout
        // appears only when expanded.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            val customContentView = RemoteViews(activity.packageName, R.layout.widget_notification_text)
            notificationBuilder.setCustomContentView(customContentView).setCustomBigContentView(remoteViews)
        } else {
            notificationBuilder.setCustomContentView(remoteViews)
        }
        notificationBuilder
            .setContentIntent(resultPendingIntent)
            .setSmallIcon(R.drawable.wt_drink_icon)
            .setWhen(findLatestAlertTime())


        if (!isMute) {
            notificationBuilder.setSound(Uri.parse("android.resource://${activity.packageName}/${R.raw.wt_drink_reminder}"))
        }

        try {
            val mgr = activity.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            // The fixed id 100 means each new drink notification replaces the previous one.
            mgr.notify(100, notificationBuilder.build())
            AppTasks.logEvent(activity, "notification_drink_show", "")
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    // Check reminder has been ignored, or didn't send by system
    fun checkLostReminder() {
        val activity = context
        if (!DrinkPrefs.enabled) {
            Timber.tag(tag).d("drink module not enabled")
            return
        }

        if (DrinkPrefs.reminderMode == 0) {
            Timber.tag(tag).d("drink reminder not enabled")
            return
        }

        // Set when the target slot has already been seen; it then lifts the "too short from last
        // notification" test below.
        var handleReminder2 = false
        val firstTime = DrinkStore.firstReminderTime + DrinkPrefs.interval
        val curTime = System.currentTimeMillis()

        Timber.tag(tag).d("curTime = " + formatTimestamp(curTime) +
            ", firstReminderTime = " + formatTimestamp(firstTime) +
            ",interval = " + DrinkPrefs.interval)

        // Same new-user wait as in start, measured from firstReminderTime plus one interval.
        if (System.currentTimeMillis() < firstTime) {
            Timber.tag(tag).d("new user, no need to check")
            return
        }

        val targetTime = findLatestAlertTime()
        if (targetTime == -1L) {
            Timber.tag(tag).d("no valid reminder")
            return
        }
        // Read before the reset below clears alertTime, so the gap test later still uses the
        // previous notification time.
        val lastNotifiedTime = DrinkStore.alertTime

        // A new slot resets the reminder count and clears alertTime, so each slot gets a fresh
        // count and its own notification.
        if (targetTime != DrinkStore.lastAlertTime) {
            DrinkStore.bulk {
                reminderCount = 0
                lastAlertTime = targetTime
                lastCheckedAlert = targetTime
                alertTime = 0L
            }
        } else {
            handleReminder2 = true
            Timber.tag(tag).d("reminder already handled")
        }

        try {
            // Decisions run on the main dispatcher, and isTargetFinished runs on Default.
            GlobalScope.launch(Dispatchers.Main) {

                if (!DrinkPrefs.trueMarker) {
                    if (withContext(Dispatchers.Default) { isTargetFinished(this@ReminderManager) }) {
                        Timber.tag(tag).d("target finished")
                        return@launch
                    }
                }


                var needAlert = false

                // The first matching case wins. Being in the foreground, having a locked screen,
                // being in landscape, a zero target, or a slot already handled by a drink all skip
                // both the alert and the "needAlert" path.
                when {
                    AppState.isForeground() -> Timber.tag(tag).d("App foreground")
                    (context.getSystemService(Context.KEYGUARD_SERVICE) as? KeyguardManager)?.isKeyguardLocked == true -> Timber.tag(tag).d("Screen is lock")
                    context.resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE -> Timber.tag(tag).d("Landscape mode")

                    targetTime == 0L -> Timber.tag(tag).d("target alert time equal")
                    targetTime == DrinkStore.scheduledAlertTime -> Timber.tag(tag).d("target alert time equal")
                    else -> {
                        val interval = DrinkPrefs.interval
                        // Example with a 1h interval: if the last notification was 30 minutes ago
                        // and the slot is new, this counts as a show without alerting.
                        if (!handleReminder2 && (System.currentTimeMillis() - lastNotifiedTime) < 2 * interval) {
                            Timber.tag(tag).d("too short from last notification")
                            DrinkStore.bulk {
                                lastShowTime = System.currentTimeMillis()
                                reminderCount++
                            }
                        } else if ((System.currentTimeMillis() - DrinkStore.lastShowTime).toDouble() < intervalFactors.minShowGapFactor() * interval.toDouble()) {
                            Timber.tag(tag).d("too short from last show time")
                        } else {
                            // This is how far now is past the target slot. Being more than
                            // maxLateFactor intervals late (for example over 1.5h with a factor of
                            // 1.5 and a 1h interval) suppresses the alert.
                            val timeLeft = System.currentTimeMillis() - targetTime
                            when {
                                timeLeft < 0 || (timeLeft > intervalFactors.maxLateFactor() * interval.toDouble()) -> Timber.tag(tag).d("too short to next alarm time")
                                // Once the per-slot count reaches the cap, no further full-screen
                                // alert is shown for that slot.
                                DrinkStore.reminderCount >= intervalFactors.maxReminderCount() -> Timber.tag(tag).d("reach max limit")
                                else -> {
                                    Timber.tag(tag).d("${DrinkStore.reminderCount}   ${intervalFactors.maxReminderCount()}")
                                    needAlert = true
                                }
                            }
                        }
                    }
                }
                if (needAlert) {
                    // If the coordinator provides a callback, showAlert runs from it after start;
                    // otherwise it runs at once.
                    val coordinator = AppHelpers.getShowAlertCoordinator(activity)
                    val showAlertCallback = coordinator.showAlertCallback

                    if (showAlertCallback == null) {
                        showAlert(this@ReminderManager)
                    } else {
                        showAlertCallback.setCallback(activity) { _ ->
                            showAlert(this@ReminderManager)
                        }
                        showAlertCallback.start(activity)
                    }
                } else if (targetTime != DrinkStore.alertTime) {
                    showNotification(true)
                    DrinkStore.alertTime = targetTime
                }


            }


        } catch (e: Exception) {
            e.printStackTrace()
        } catch (e: Error) {
            e.printStackTrace()
        }
    }
}
