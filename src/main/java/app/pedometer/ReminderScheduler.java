/*
 * Schedules the app's reminders by integer type: each type gets a broadcast alarm whose
 * PendingIntent uses the type as request code, and a JobScheduler job for CheckJobService with id
 * type + 110 and the same delay. cancelAlarm removes both, and setAlarm replaces both, so the two
 * must keep building matching intents and ids. setupReminders reads preferences to place the daily
 * reminder (type 15), the water reminder (type 20) and a fixed 24-hour alarm (type 16). schedule
 * then adds the earliest workout reminder (type 30), and scheduleDailySync sets type 10.
 * sQuietHours is static state that setupReminders overwrites with the water window.
 */
package app.pedometer;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.util.Log;

import app.compat.AppUtils;
import app.log.LogRouter;
import app.log.LogRouter.BroadcastTree;

import com.zaldadex.pedometer.service.CheckJobService;

import java.util.Calendar;

import reminder.ReminderActions;

public final class ReminderScheduler {
    /**
     * Water reminder window as {start, end} in HHmm form, e.g. {900, 2100}; setupReminders
     * rewrites it on each run before reading it back.
     */
    public static int[] sQuietHours = new int[2];

    /**
     * Cancels the alarm and the job of one type. Each cancel sits in its own try, so a failure in
     * the first still lets the job be cancelled.
     */
    public static void cancelAlarm(Context context, int type) {
        try {
            // The rebuilt intent matches setAlarm's on package, action and request code;
            // PendingIntent matching ignores extras, so the missing alarm_origin_time does not
            // matter.
            Intent intent = createAlarmIntent(context, type);
            PendingIntent pendingIntent = null;
            // Android 12 (API 31) and later refuse to create a PendingIntent without a mutability
            // flag.
            if (Build.VERSION.SDK_INT >= 31) {
                pendingIntent = PendingIntent.getBroadcast(context, type, intent, PendingIntent.FLAG_IMMUTABLE);
            } else {
                pendingIntent = PendingIntent.getBroadcast(context, type, intent, 0);
            }
            ((AlarmManager) context.getSystemService("alarm")).cancel(pendingIntent);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            // Job ids are the alarm type plus 110, e.g. type 15 is job 125; setAlarm must use the
            // same offset.
            int jobId = type + 110;
            ((JobScheduler) context.getSystemService("jobscheduler")).cancel(jobId);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The type extra is what tells receivers which reminder fired, since every type shares one
     * action.
     */
    public static Intent createAlarmIntent(Context context, int type) {
        Intent intent = new Intent();
        intent.setPackage(context.getPackageName());
        intent.setAction(ReminderActions.buildAction(context, ".ACTION_BROADCAST_ALARM_JOB"));
        intent.putExtra("type", type);
        return intent;
    }

    /**
     * Replaces the alarm and job of this type with new ones due delay milliseconds from now; delay
     * is relative, not a clock time. The debug log shows it in whole seconds, e.g. 90500 ms shows
     * as 90s.
     */
    public static void setAlarm(Context context, long delay, int type) {
        BroadcastTree broadcastTree = LogRouter.broadcaster;
        broadcastTree.setTag("ReminderUtils");
        broadcastTree.debug("setAlarm type=" + type + " delay=" + (delay / 1000) + "s");
        // Absolute due time, stored in the intent as alarm_origin_time and passed to AlarmManager.
        long selectTime = System.currentTimeMillis() + delay;
        Intent alarmIntent = createAlarmIntent(context, type);
        alarmIntent.putExtra("alarm_origin_time", selectTime);
        String action = alarmIntent.getAction();
        int flags = 0;
        PendingIntent pendingIntent = null;
        // On API 31+, FLAG_UPDATE_CURRENT makes an existing matching PendingIntent take the new
        // extras, including the new origin time.
        if (Build.VERSION.SDK_INT >= 31) {
            flags = PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT;
        }
        pendingIntent = PendingIntent.getBroadcast(context, type, alarmIntent, flags);
        AlarmManager alarmManager = (AlarmManager) context.getSystemService("alarm");
        try {
            // Any earlier alarm and job of this type are cleared first, so each type has at most
            // one pending alarm.
            alarmManager.cancel(pendingIntent);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            int jobId = type + 110;
            ((JobScheduler) context.getSystemService("jobscheduler")).cancel(jobId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            if (Build.VERSION.SDK_INT < 31) {
                // Alarm type 0 is RTC_WAKEUP: wall-clock time that wakes the device, and
                // "AllowWhileIdle" lets it fire in Doze.
                alarmManager.setExactAndAllowWhileIdle(0, selectTime, pendingIntent);
                BroadcastTree tree = LogRouter.broadcaster;
                tree.setTag("ReminderUtils");
                tree.warn("setAlarm: setAndAllowWhileIdle, selectTime = %s, action = %s", new Object[]{AppUtils.formatDateTime(selectTime), action});
            } else {
                BroadcastTree tree = LogRouter.broadcaster;
                tree.setTag("ReminderUtils");
                tree.info("setAlarm: hasExactAlarmPermission = " + alarmManager.canScheduleExactAlarms());
                // Without the exact-alarm permission on API 31+, the inexact setAndAllowWhileIdle
                // is used, and the system may deliver it later than selectTime.
                if (alarmManager.canScheduleExactAlarms()) {
                    alarmManager.setExactAndAllowWhileIdle(0, selectTime, pendingIntent);
                    tree.setTag("ReminderUtils");
                    tree.warn("setAlarm: setExactAndAllowWhileIdle, selectTime = %s, action = %s", new Object[]{AppUtils.formatDateTime(selectTime), action});
                } else {
                    tree.setTag("ReminderUtils");
                    tree.warn("setAlarm: setAndAllowWhileIdle, selectTime = %s, action = %s", new Object[]{AppUtils.formatDateTime(selectTime), action});
                    alarmManager.setAndAllowWhileIdle(0, selectTime, pendingIntent);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            ComponentName componentName = new ComponentName(context, CheckJobService.class);
            // The job may run no sooner than delay and must run by delay + 30 s; e.g. a delay of
            // 60000 gives a window of 60 to 90 seconds. Network type 0 means no network is needed.
            int jobId = type + 110;
            ((JobScheduler) context.getSystemService("jobscheduler")).schedule(new JobInfo.Builder(jobId, componentName).setRequiredNetworkType(0).setMinimumLatency(delay).setOverrideDeadline(delay + 30000).build());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Cancels and re-places the daily, water and 24-hour alarms from current preferences. It is
     * meant to be called again whenever those settings change.
     */
    public static void setupReminders(Context context) {
        // Cancelling first means a reminder turned off in settings stays off; type 27 is only
        // cancelled, never set here.
        cancelAlarm(context, 15);
        cancelAlarm(context, 27);
        cancelAlarm(context, 16);
        if (PrefUtils.getBoolean(context, "key_reminder_switch", true)) {
            // Bit mask of enabled weekdays: bit 0 is Sunday through bit 6 Saturday (Calendar
            // DAY_OF_WEEK minus 1). The default 127 sets all seven bits.
            long reminderDays = PrefUtils.readLongOrDefault(context, "key_reminder_day", 127L);
            if (reminderDays != 0) {
                // Time of day as HHmm, e.g. the default 830 becomes hour 8 and minute 30. Calendar
                // fields 11, 12 and 13 are HOUR_OF_DAY, MINUTE and SECOND.
                long reminderTime = PrefUtils.readLongOrDefault(context, "key_reminder_time", 830L);
                Calendar instance = Calendar.getInstance();
                int dayOfWeek = instance.get(7);
                instance.set(11, (int) (reminderTime / 100));
                instance.set(12, (int) (reminderTime % 100));
                instance.set(13, 0);
                long timeInMillis = instance.getTimeInMillis();
                long currentTimeMillis = System.currentTimeMillis();
                // Today's time has passed, so tomorrow's bit is checked: Saturday (7) gives
                // nextDay 8 and index 0, which is Sunday. The alarm is then set at the same time
                // one day later (field 5 is DATE).
                if (timeInMillis < currentTimeMillis) {
                    int nextDay = dayOfWeek + 1;
                    int dayIndex = (nextDay - 1) % 7;
                    boolean enabled = ((1 << (dayIndex < 0 ? dayIndex + 7 : dayIndex)) & reminderDays) != 0;
                    if (enabled) {
                        Calendar calendar = (Calendar) instance.clone();
                        calendar.add(5, 1);
                        setAlarm(context, calendar.getTimeInMillis() - currentTimeMillis, 15);
                    }
                } else {
                    // Still ahead today, so today's bit is checked: Sunday (1) gives index 0.
                    int prevDay = dayOfWeek - 1;
                    int dayIndex = prevDay % 7;
                    boolean enabled = ((1 << (dayIndex < 0 ? dayIndex + 7 : dayIndex)) & reminderDays) != 0;
                    if (enabled) {
                        setAlarm(context, timeInMillis - currentTimeMillis, 15);
                    }
                }
            }
        }
        cancelAlarm(context, 20);
        // Water reminders need both the tracker (default on) and the reminder switch (default
        // off).
        if (PrefUtils.getPrefs(context).getBoolean("key_water_tracker", true)) {
            if (PrefUtils.getBoolean(context, "key_reminder_water_switch", false)) {
                boolean goalReached;
                // Start and end are packed as start << 16 | end; the default gives a 9:00 to 21:00
                // window.
                long waterTime = PrefUtils.readLongOrDefault(context, "key_reminder_water_time", (((long) 900) << 16) | ((long) 2100));
                // Unit 0 means millilitres; any other value selects ounces, both for the goal and
                // for the cup volumes.
                Long cupUnit = Long.valueOf(PrefUtils.readLong(context, "key_water_cup_unit", PrefUtils.getUnit(context)));
                int goalIdx = (int) PrefUtils.readLong(context, "key_water_goal_idx", 1);
                if (cupUnit == null) {
                    cupUnit = Long.valueOf(PrefUtils.readLong(context, "key_water_cup_unit", PrefUtils.getUnit(context)));
                }
                int goalBase = 250;
                boolean metric = cupUnit.longValue() == 0;
                int goal = metric ? 250 : 8;
                int goalMax = metric ? 5000 : 160;
                if (metric) {
                    goalBase = 250;
                } else {
                    goalBase = 16;
                }
                // Goal is base step times index plus a base, capped at the max: metric index 1
                // gives 250 + 250 = 500 ml, ounces index 1 gives 8 + 16 = 24 oz, and metric index
                // 30 gives 7750, capped at 5000.
                goal = (goal * goalIdx) + goalBase;
                float target = (float) (goal <= goalMax ? goal : goalMax);
                // Stored as "date,cup,cup,...": the first field is a day key and the rest are
                // cup-size indexes. An empty string splits to one field, so savedDate stays 0.
                String string = PrefUtils.getPrefs(context).getString("key_water_now_data", "");
                String[] split = string.split(String.valueOf(','));
                long savedDate = 0;
                if (split.length > 1) {
                    String str = split[0];
                    Number parsedDate = Long.valueOf(0);
                    try {
                        // Unparsable fields leave their default of 0.
                        parsedDate = Double.valueOf(Double.parseDouble(str));
                    } catch (Exception unused) {
                    }
                    savedDate = parsedDate.longValue();
                }
                long calendarToLong = AppUtils.calendarToLong(Calendar.getInstance());
                int elapsed = -1;
                float drunk = 0;
                // Cups are only counted when the stored day equals today's key; otherwise drunk
                // stays 0 and the goal counts as not reached.
                if (savedDate == calendarToLong) {
                    if (cupUnit == null) {
                        cupUnit = Long.valueOf(PrefUtils.readLong(context, "key_water_cup_unit", PrefUtils.getUnit(context)));
                    }
                    for (int k = 1; k < split.length; k++) {
                        String str2 = split[k];
                        Number parsedCup = Integer.valueOf(0);
                        try {
                            parsedCup = Double.valueOf(Double.parseDouble(str2));
                        } catch (Exception unused) {
                        }
                        int cupIdx = parsedCup.intValue();
                        float[] volumes = cupUnit.longValue() == 0 ? PrefUtils.CUP_VOLUME_ML : PrefUtils.CUP_VOLUME_OZ;
                        // Out-of-range cup indexes are clamped, e.g. -3 becomes 0 and a too-large
                        // index becomes the last volume.
                        if (cupIdx >= volumes.length) {
                            cupIdx = volumes.length - 1;
                        } else if (cupIdx < 0) {
                            cupIdx = 0;
                        }
                        drunk += volumes[cupIdx];
                    }
                }
                if (drunk >= target) {
                    goalReached = true;
                } else {
                    goalReached = false;
                }
                // start and end are packed as HHmm into the high and low 16 bits
                long start = waterTime >> 16;
                long end = waterTime & 65535;
                // Values past 2359 fall back to the default start and end.
                if (start > 2359) {
                    start = 900;
                }
                if (end > 2359) {
                    end = 2100;
                }
                int[] hours = sQuietHours;
                // The existing static array is reused when it has room; otherwise a new one is
                // made.
                if (hours == null || hours.length < 2) {
                    hours = new int[]{(int) start, (int) end};
                } else {
                    hours[0] = (int) start;
                    hours[1] = (int) end;
                }
                sQuietHours = hours;
                Calendar now = Calendar.getInstance();
                // Current time as HHmm, e.g. 14:05 becomes 1405.
                int current = (now.get(11) * 100) + now.get(12);
                int delay;
                // Window that wraps past midnight (start >= end), e.g. 2200 to 0600. At 2330 this
                // gives elapsed 1410 - 1320 = 90 and delay 360 - 1410 + 1440 = 390 minutes. Equal
                // start and end make the whole day count as inside.
                if (!goalReached && sQuietHours[0] >= sQuietHours[1]
                        && (current >= sQuietHours[0] || current <= sQuietHours[1])) {
                    elapsed = toMinutes(current) - toMinutes(sQuietHours[0]);
                    if (elapsed < 0) {
                        elapsed += 1440;
                    }
                    delay = toMinutes(sQuietHours[1]) - toMinutes(current);
                    if (delay < 0) {
                        delay += 1440;
                    }
                } else if (!goalReached && sQuietHours[1] >= sQuietHours[0]
                        && current >= sQuietHours[0] && current <= sQuietHours[1]) {
                    elapsed = toMinutes(current) - toMinutes(sQuietHours[0]);
                    delay = toMinutes(sQuietHours[1]) - toMinutes(current);
                } else {
                    // Goal met or outside the window: wait until the next start, e.g. from 2200 to
                    // 900 is 540 - 1320 + 1440 = 660 minutes. If the goal is met inside the
                    // window, the negative result also rolls to tomorrow's start.
                    delay = toMinutes(sQuietHours[0]) - toMinutes(current);
                    if (delay < 0) {
                        delay += 1440;
                    }
                }
                // Inside the window, the alarm goes to the next interval boundary since start.
                // With interval 60 and elapsed 305, that is 60 - 5 = 55 minutes. If that passes
                // the window end, it uses 1440 - elapsed, which lands on the start time the next
                // day (from 14:05, 1135 minutes later is 9:00).
                if (elapsed >= 0) {
                    int interval = (int) PrefUtils.readLongOrDefault(context, "key_reminder_water_interval", 60);
                    int untilNext = interval - elapsed % interval;
                    if (untilNext <= delay) {
                        delay = untilNext;
                    } else {
                        delay = 1440 - elapsed;
                    }
                }
                Log.e("TEST-Reminder", "next water time " + delay);
                Calendar next = Calendar.getInstance();
                // Field 12 is MINUTE; seconds are zeroed so the alarm lands on a whole minute.
                next.add(12, delay);
                next.set(13, 0);
                setAlarm(context, next.getTimeInMillis() - System.currentTimeMillis(), 20);
            }
        }
        // Type 16 is set to 24 hours from now on every call, whatever the preferences say.
        setAlarm(context, 86400000, 16);
    }

    // converts a HHmm value to minutes of the day
    public static int toMinutes(int hhmm) {
        // E.g. 1405 becomes 14 * 60 + 5 = 845.
        return (hhmm / 100) * 60 + hhmm % 100;
    }

    /** Alarm type of the workout reminders (reminder.ReminderHelper's list). */
    public static final int TYPE_WORKOUT = 30;

    /** Sets every alarm again: the ones above and the next of the workout reminders that are on. */
    public static void schedule(Context context) {
        // The other reminder types are placed first. Only the single earliest workout reminder
        // gets an alarm, so each later run picks the next one.
        setupReminders(context);
        cancelAlarm(context, TYPE_WORKOUT);
        long now = System.currentTimeMillis();
        long next = -1;
        for (com.android.utils.reminder.ReminderItem item : reminder.ReminderHelper.getReminders(context, true)) {
            long time = reminder.ReminderHelper.nextFireTime(item, now);
            // Non-positive times are skipped, and the smallest remaining time wins.
            if (time > 0 && (next < 0 || time < next)) {
                next = time;
            }
        }
        // With no upcoming workout reminder, type 30 stays cancelled.
        if (next > 0) {
            setAlarm(context, next - now, TYPE_WORKOUT);
        }
    }

    public static void reschedule(Context context) {
        schedule(context);
    }

    /**
     * Places a type 10 alarm at the time AppUtils.getTomorrowMillis returns, using that minus now
     * as the delay.
     */
    public static void scheduleDailySync(Context context) {
        cancelAlarm(context, 10);
        setAlarm(context, AppUtils.getTomorrowMillis() - System.currentTimeMillis(), 10);
    }
}
