/*
 * Runs a long-lived Android service that counts steps, keeps today's StepInfo record, and stores
 * it in preferences and the step database. Steps come from one of three sources: the hardware step
 * counter, the hardware step detector, or an accelerometer peak detector. Sensor callbacks build
 * StepWindow objects. For the hardware counter, processStepEvent first checks them against a
 * persisted baseline. filterSteps then rejects or reshapes implausible rates, and addSteps adds
 * the steps to the record and schedules caching, database saves and delayed rechecks.
 * notifyStepsChanged refreshes the foreground notification and publishes the totals. Follow-up
 * work is queued as messages on handler, which runs on the thread that created the service, while
 * database saves run on short-lived threads that post MSG_STEP_INFO_SAVED back. onCreate must post
 * MSG_INIT_STEPS and MSG_REGISTER_SENSORS with TRUE before counted steps are kept and broadcasts
 * are received.
 */
package com.zaldadex.pedometer.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Message;
import android.os.PowerManager;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.RemoteViews;
import android.widget.Toast;

import androidx.core.app.ServiceCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.q_2;
import androidx.lifecycle.ScreenOffStepRecord;


import app.compat.AppUtils;
import app.util.CommonUtils;
import app.util.NumberFormatter;

import com.zaldadex.pedometer.SettingActivity;
import com.zaldadex.pedometer.model.StepInfo;


import prefs.AppPrefs;
import core.MessageHandler;

import app.pedometer.Analytics;
import app.pedometer.PrefUtils;
import app.pedometer.RandomSource;
import app.pedometer.ReminderScheduler;
import app.pedometer.ServiceBinder;
import app.pedometer.SpeedEstimator;
import app.pedometer.StepCalculator;
import app.pedometer.StepMerger;
import app.pedometer.StepSensorState;

import log.LogUtils;

import androidx.core.app.NotificationCompat;


import ixbelia.absworkout.abexercises.abs.R;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.Calendar;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.Locale;

/**
 * Implements SensorEventListener so that registerSensors can register the service itself with
 * SensorManager. Implements MessageCallback so that MessageHandler delivers each queued message to
 * handleMessage on the service's thread.
 */
public class CounterService extends Service implements SensorEventListener, MessageHandler.MessageCallback {
    /**
     * Preference key for a quoted manufacturer, device and model string, which is rewritten on the
     * initial sensor registration whenever it differs from the stored one.
     */
    private static final String MODEL_INFO = "model_info";

    /**
     * Preference key for the screen-off records, stored as comma-separated date and base64 pairs.
     * saveScreenOffSteps writes it, the init branch of MSG_REGISTER_SENSORS reads it back, and
     * processScreenOffSteps removes it.
     */
    public static final String KEY_SAVE_INFO_CONTAINER = "step_info_container";
    /**
     * cacheStepInfo writes the live record here as a base64 string, next to its date under
     * KEY_SAVE_INFO_DATE.
     */
    public static final String KEY_SAVE_INFO_DATA_BASE = "step_info_base";
    /**
     * Set to an empty string on each cache, so a reader of this key never sees a value left from
     * an older write.
     */
    public static final String KEY_SAVE_INFO_DATA = "step_info";
    public static final String KEY_SAVE_INFO_DATE = "step_date";
    /**
     * addSteps sets this flag when the day rolls over, and notifyStepsChanged clears it after
     * reading it, so exactly one publishSteps call reports the date change.
     */
    public static final String KEY_SAVE_INFO_DATE_CHANGED = "step_date_changed";

    /**
     * The hardware baseline is kept under three keys: elapsed realtime, wall-clock time and raw
     * counter value at the last accepted counter sample. A time of Long.MAX_VALUE marks the
     * baseline as unknown, so the next sample only resets it.
     */
    public static final String KEY_HARD_SAVE_TIME = "hard_save_time";
    public static final String KEY_HARD_SAVE_DATE_TIME = "hard_save_date_time";
    public static final String KEY_HARD_SAVE_STEP = "hard_save_step";
    /**
     * Milliseconds-per-step estimate kept by filterSteps. It is read back with a default of 550
     * when absent.
     */
    public static final String KEY_CACHE_SAVE_SPEED = "cache_save_speed";

    public static final String BROADCAST_CONFIG_ACTION = "com.zaldadex.pedometer.BROADCAST_CONFIG";

    /**
     * Receiving this action stamps lastStatusTime. For five minutes afterwards, notifyStepsChanged
     * sends no rate-limited broadcast and does not post its 100 ms recheck.
     */
    public static final String BROADCAST_NOTIFY_STATUS = "com.zaldadex.pedometer.BROADCAST_NOTIFY_STATUS";

    /**
     * Same value as sensitivity level 4 in applyStepConfig. The accelerometer detector uses it as
     * its minimum peak-to-valley amplitude until a configuration arrives.
     */
    public static final float DEF_SENSITIVITY = 2.96f;

    /**
     * Message codes dispatched by handleMessage. hasMessages and removeMessages on these codes are
     * used throughout to merge repeated requests into one pending message.
     */
    private static final int MSG_CHECK_STEP = 256;
    private static final int MSG_PROCESS_STEP_EVENT = 257;
    private static final int MSG_DELAYED_UPDATE = 261;
    private static final int MSG_RESET_STEPS = 263;
    private static final int MSG_ACTIVE_UNEXPECTED_CLOSE = 264;
    private static final int MSG_CHECK_DATE_CHANGED = 265;
    private static final int MSG_INIT_STEPS = 272;
    private static final int MSG_LOG = 273;
    private static final int MSG_SOFT_LOG = 274;
    private static final int MSG_CHECK_TYPE1_STEP = 275;
    private static final int MSG_LOG_STATUS = 276;
    private static final int MSG_SYNC_TYPE1_STEP = 277;
    private static final int MSG_REGISTER_SENSORS = 278;
    private static final int MSG_SCHEDULE_REMINDER = 279;
    private static final int MSG_SAVE_CONFIG = 288;
    private static final int MSG_DO_SCREEN_OFF_SOFT = 289;
    private static final int MSG_DO_SCREEN_ON_SOFT = 290;
    private static final int MSG_SAVE_SCREEN_OFF_INFO = 291;
    private static final int MSG_CHECK_SCREEN_OFF = 293;
    private static final int MSG_CACHE_STEP_INFO = 294;
    private static final int MSG_STEP_INFO_SAVED = 295;
    private static final int MSG_SAVE_STEP_INFO = 296;
    private static final int MSG_REFRESH_NOTIFICATION = 297;

    /**
     * Static, so the lock outlives a single service instance. updateWakeLock acquires it without a
     * timeout and releases it when no long lock is wanted. onDestroy also releases it.
     */
    public static PowerManager.WakeLock screenWakeLock;
    /**
     * Short lock that updateWakeLock acquires for 10 seconds whenever the long lock is not wanted
     * and the device is not idle.
     */
    public static PowerManager.WakeLock shortWakeLock;
    /**
     * Weak cache of the wrapped "service" preferences. getPrefs rebuilds it after it has been
     * collected.
     */
    public static WeakReference<SharedPreferences> prefsRef;
    /**
     * Null until createNotification first runs getprop. After that it holds whether the property
     * returned a non-empty line, for the rest of the process.
     */
    public static Boolean vivoRom;

    public long lastStatusTime;
    /**
     * Cleared by the pause broadcast before stopSelf. onDestroy uses it to choose between
     * announcing an unexpected close and marking the hardware baseline unknown.
     */
    public boolean serviceActive;
    public MessageHandler<CounterService> handler = null;
    /**
     * Total of the live record after the latest addSteps. It is -1 until MSG_INIT_STEPS runs.
     */
    public int lastTotalSteps = -1;
    /**
     * Total at the most recent forced save in addSteps. While it differs from lastTotalSteps,
     * addSteps keeps a 10-second MSG_DELAYED_UPDATE pending.
     */
    public int savedSteps = -1;
    public StepInfo stepInfo = null;
    public ScreenOffStepRecord screenOffInfo = null;
    /**
     * Set at the end of MSG_INIT_STEPS. Before that, processSteps logs nonzero steps as lost, and
     * notifyStepsChanged schedules a check one second later instead of touching the foreground
     * notification.
     */
    public boolean initialized = false;
    /**
     * applyStepConfig forces this to true on SDK 25 and above, so false is only possible on older
     * releases. There, updateForeground goes through NotificationKillerService.
     */
    public boolean notifyAllow = true;
    /**
     * Mirrors key_force_use_soft. When true, registerSensors skips both hardware sensors.
     */
    public boolean forceType1 = false;
    /**
     * Written by the save thread when a database save finishes. addSteps forces a save once this
     * is more than ten minutes old or lies in a different hour of the day.
     */
    public long lastSaveTime = System.currentTimeMillis();
    /**
     * Set when a save completes. It is passed once to publishSteps and then cleared in
     * notifyStepsChanged.
     */
    public boolean stepsUpdated = false;
    public boolean firstStart = true;
    /**
     * Set by registerSensors for models stored as lock_soft. While it is set, screen-off periods
     * are counted by the soft counter into screenOffInfo and later reconciled with the hardware
     * counter.
     */
    public boolean screenOffSoft = false;
    /**
     * Set by registerSensors for models flagged as type_mi_max. It selects the stricter baseline
     * path in processStepEvent. This class never sets it back to false.
     */
    public boolean miSensorMode = false;
    /**
     * The receiver sets TRUE on screen off and FALSE on screen on, and updateWakeLock fills a null
     * value with the negation of isInteractive. So TRUE here means the screen is not interactive.
     */
    public Boolean screenInteractive = null;
    /**
     * Cached device-idle state. Setting it to null makes the next updateWakeLock query
     * PowerManager again.
     */
    public Boolean deviceIdle = null;
    public Boolean prevInteractive = null;
    /**
     * Counts long-lock acquisitions made while screenInteractive is TRUE. It is reset when the
     * screen turns on, and past 9999 no more long locks are taken.
     */
    public int wakeCount = 0;
    /**
     * True once processScreenOffSteps has reconciled the current screen-off record. While it is
     * false, a hardware sample first tries that reconciliation.
     */
    public boolean screenOffChecked = false;
    /**
     * Refreshed on screen changes and at the end of every sensor event. delayCheckSensors
     * therefore measures the time since the last event or screen change.
     */
    public long lastScreenChangeTime = 0L;
    /**
     * Wall time of the last cacheStepInfo. addSteps uses it to limit preference caching to once
     * per five seconds.
     */
    public long lastSaveTimeForMessage = System.currentTimeMillis();
    public int dailyGoal = 6000;
    public KillerConnection connection = null;
    public PendingIntent contentIntent = null;
    public PendingIntent closeIntent = null;
    public NotificationChannel channel = null;
    public float sensitivity = DEF_SENSITIVITY;
    /**
     * Sensitivity level from 1 to 5 last passed to the soft counter. startType1 receives sensVal -
     * 1.
     */
    public int sensVal = 2;
    /**
     * Copied into the detector's reportCounter, which makes step-counter events carry the absolute
     * counter value that processStepEvent checks against the baseline.
     */
    public final boolean reportCounterValue = true;
    /**
     * Zero when nothing is registered. Otherwise it holds the Sensor type constant of the active
     * source, and the accelerometer constant means soft counting.
     */
    public int detectorType = 0;
    /**
     * Every save thread synchronizes on this object, so database saves run one at a time in start
     * order of lock acquisition.
     */
    public final byte[] saveLock = new byte[0];
    /**
     * Set first in onDestroy. A save thread that gets the lock afterwards returns without writing.
     */
    public volatile boolean destroyed = false;
    /**
     * A value of -1 in any of these three fields, or in cachedSpeed, makes loadHardSaveState
     * reload all four from preferences.
     */
    public long hardSaveTime = -1L;
    public long hardSaveDateTime = -1L;
    public int hardSaveStep = -1;
    /**
     * Estimated milliseconds per step. -1 means not yet loaded. filterSteps and loadHardSaveState
     * fill it with a default of 550.
     */
    public float cachedSpeed = -1.0F;
    /**
     * Set after a negative counter jump (result -1). While set, the same lower counter value keeps
     * being reported as a negative window and dropped.
     */
    public boolean keepMinus = false;
    /**
     * Set after filterSteps rejects a hardware window (result -2). tooFastStep holds the counter
     * value at that moment, so those steps are skipped later.
     */
    public boolean dropTooFast = false;
    public int tooFastStep = 0;
    public int minusStep = 0;
    /**
     * Accumulated milliseconds of recent zero-step hardware windows. filterSteps adds it to a
     * burst's duration before deciding whether the burst is too fast to be real.
     */
    public int zeroTotalTime = 0;
    /**
     * Duration of the previous window if it carried zero steps, else 0. It is copied into the next
     * window for filterSteps.
     */
    public int lastZeroDuration = 0;
    /**
     * Counts consecutive windows with steps. More than five in a row clear zeroTotalTime.
     */
    public int nonZeroCount = 0;
    /**
     * True while the latest window had steps. A zero window at the baseline counter right after
     * such a window restarts zero tracking from its own duration.
     */
    public boolean afterNonZero = false;
    public StepSensorState stepDetector = null;
    /**
     * Holds maxGap, set by delayCheckSensors to the length of a long silence. In miSensorMode,
     * processStepEvent may use it as the duration of the next window and then resets it to -1.
     */
    public SensorGapInfo gapInfo = null;
    /**
     * The soft counter instance used for type1 counting. It is null when that counter is not
     * running.
     */
    public SettingActivity settingActivity = null;
    /**
     * Thread that ran onCreate. onSensorChanged processes events inline only on this thread and
     * posts them to handler from any other.
     */
    public Thread mWorkThread = null;
    /**
     * Reacts to the app's own control actions and to screen, idle and timezone broadcasts. The
     * init branch of MSG_REGISTER_SENSORS registers it as not exported.
     */
    public BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public final void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            Log.d("CounterService", "onReceive " + action);
            if (action != null) {
                if (BROADCAST_CONFIG_ACTION.equals(action)) {
                    // A change of forced soft mode changes detectorType through re-registration,
                    // and updateWakeLock depends on detectorType, so the lock is re-evaluated.
                    boolean oldForce = forceType1;
                    applyStepConfig(intent, true);
                    if (oldForce != forceType1) {
                        updateWakeLock();
                    }
                } else if ("com.zaldadex.pedometer.ACTION_BROADCAST_REQ_DATA".equals(action)) {
                    // A zero delay only takes effect when no MSG_CHECK_STEP is already pending.
                    scheduleStepCheck(0L);
                } else if ("com.zaldadex.pedometer.ACTION_BROADCAST_RESET_DATA".equals(action)) {
                    Message message = Message.obtain();
                    message.what = MSG_RESET_STEPS;
                    // The date is narrowed to int to fit arg1. MSG_RESET_STEPS ignores 0, so an
                    // intent without bundle_key_date does nothing.
                    message.arg1 = (int) intent.getLongExtra("bundle_key_date", 0L);
                    handler.sendMessageDelayed(message, 0L);
                } else if ("com.zaldadex.pedometer.ACTION_BROADCAST_PAUSE_STEP_COUNTER".equals(action)) {
                    // Cleared before stopSelf so that onDestroy takes the pause branch and marks
                    // the hardware baseline unknown.
                    serviceActive = false;
                    stopSelf();
                } else if ("com.zaldadex.pedometer.ACTION_BROADCAST_UNEXPECTED_CLOSE".equals(action)) {
                    handler.sendEmptyMessageDelayed(MSG_ACTIVE_UNEXPECTED_CLOSE, 0L);
                } else if ("com.zaldadex.pedometer.ACTION_BROADCAST_SET_STEPS".equals(action)) {
                    // Each extra defaults to -1, so the edit runs only when all three of DATE,
                    // HOUR and STEP are present and non-negative.
                    long targetDate = intent.getLongExtra("DATE", -1L);
                    long targetHour = intent.getLongExtra("HOUR", -1L);
                    long targetStep = intent.getLongExtra("STEP", -1L);
                    if (targetDate >= 0L && targetHour >= 0L && targetStep >= 0L) {
                        StepInfo current = stepInfo;
                        // For the live day the record is edited in place. It is saved with
                        // mergeWithDb false, so the stored copy is not merged into it first.
                        if (targetDate == current.mDate) {
                            current.setHourStep(CounterService.this, (int) targetHour, (int) targetStep);
                            saveStepInfo(stepInfo, false, false);
                        } else {
                            // For another day the stored record is edited, or a new empty one for
                            // that date when none exists.
                            StepInfo info = CommonUtils.loadStepInfo(CounterService.this, targetDate);
                            if (info == null) {
                                info = new StepInfo(CounterService.this, -1L, targetDate, null);
                            }
                            info.setHourStep(CounterService.this, (int) targetHour, (int) targetStep);
                            saveStepInfo(info, false, false);
                        }
                        Toast.makeText(CounterService.this,
                                String.format(Locale.ENGLISH, "set step %d at %d on %d", targetStep,
                                        targetHour, targetDate), Toast.LENGTH_SHORT).show();
                    }
                } else if ((context.getPackageName() + ".ACTION_BROADCAST_DATE_CHANGED").equals(action)) {
                    handler.sendEmptyMessageDelayed(MSG_CHECK_DATE_CHANGED, 0L);
                } else if (Intent.ACTION_SCREEN_OFF.equals(action)) {
                    // Repeated screen-off broadcasts restart the 500 ms timer. When it fires,
                    // MSG_CHECK_SCREEN_OFF re-registers sensors unless soft counting or the soft
                    // counter is active.
                    handler.removeMessages(MSG_CHECK_SCREEN_OFF);
                    handler.sendEmptyMessageDelayed(MSG_CHECK_SCREEN_OFF, 500L);
                    Log.d("CounterService", "delayCheckScreenOffSoft  " + screenOffSoft);
                    // TRUE is the screen-off value of screenInteractive, as read by
                    // updateWakeLock.
                    prevInteractive = screenInteractive;
                    screenInteractive = Boolean.TRUE;
                    // In screen-off soft mode, a new screen-off record and the soft counter start
                    // at once.
                    if (screenOffSoft) {
                        handler.sendEmptyMessage(MSG_DO_SCREEN_OFF_SOFT);
                    }
                    updateWakeLock();
                    lastScreenChangeTime = SystemClock.elapsedRealtime();
                } else if (Intent.ACTION_SCREEN_ON.equals(action)) {
                    Log.d("CounterService", "delayCheckScreenOnSoft  " + screenOffSoft);
                    prevInteractive = screenInteractive;
                    // FALSE marks the screen as interactive again. updateWakeLock then releases
                    // the long lock and resets wakeCount.
                    screenInteractive = Boolean.FALSE;
                    if (screenOffSoft) {
                        // The 500 ms delay lets pending hardware events arrive before
                        // MSG_DO_SCREEN_ON_SOFT compares soft and hardware steps.
                        handler.sendEmptyMessageDelayed(MSG_DO_SCREEN_ON_SOFT, 500L);
                    }
                    updateWakeLock();
                    lastScreenChangeTime = SystemClock.elapsedRealtime();
                } else if ("com.zaldadex.pedometer.ACTION_BROADCAST_REQ_SERVICE_UPDATE".equals(action)) {
                    // Zero steps with force true make addSteps save to the database straight away.
                    updateStepInfo(0, 0, true);
                } else if ("com.zaldadex.pedometer.ACTION_BROADCAST_RUN_TEST_DATA".equals(action)) {
                    intent.getBooleanExtra("reset", false);
                } else if (Intent.ACTION_TIMEZONE_CHANGED.equals(action)) {
                    synchronized (AppUtils.EMPTY_BYTES) {
                    }
                } else if (BROADCAST_NOTIFY_STATUS.equals(action)) {
                    // Elapsed time is used so that wall-clock changes do not affect the
                    // five-minute window in notifyStepsChanged.
                    lastStatusTime = SystemClock.elapsedRealtime();
                } else if (Intent.ACTION_USER_PRESENT.equals(action)) {
                    delayCheckSensors();
                } else if (PowerManager.ACTION_DEVICE_IDLE_MODE_CHANGED.equals(action)) {
                    // Clearing the cache makes updateWakeLock query PowerManager and store a fresh
                    // value, which is then read below.
                    deviceIdle = null;
                    updateWakeLock();
                    logStatus("updateIdleStatus " + deviceIdle);
                    flushLog(true, infoLog);
                    // On leaving idle, sensors are re-checked and a step check is queued 100 ms
                    // later.
                    if (!deviceIdle) {
                        delayCheckSensors();
                        scheduleStepCheck(100L);
                    }
                }
            }
        }
    };
    /**
     * Cumulative soft-counter steps already taken since startType1. Only a positive difference
     * from it counts as new steps.
     */
    public int type1StepCount = 0;
    public long type1StartTime = 0L;
    /**
     * Elapsed time of the last positive type1 delta. It is the start of the duration passed to
     * filterSteps.
     */
    public long lastEventTime = 0L;
    public int lastLoggedSteps = 0;
    public int lastLoggedSoftSteps = 0;
    /**
     * Last save thread started. Each saveStepInfo call replaces it.
     */
    public volatile Thread saveThread = null;
    public NotificationManager notificationManager = null;
    public boolean foregroundShown = false;
    /**
     * Wall time of the last screen-off container write. saveScreenOffSteps writes at most once per
     * three seconds.
     */
    public long lastScreenOffSaveTime = 0L;
    /**
     * Log buffers written out by flushLog and by MSG_SOFT_LOG when they pass 4096 characters, when
     * five seconds have passed since the last write, or when forced.
     */
    public final StringBuilder infoLog = new StringBuilder(4096);
    public final StringBuilder softLog = new StringBuilder(4096);
    public long lastLogTime = 0L;
    public long lastSoftLogTime = 0L;

    /**
     * Writes the float only when it differs from the stored one. A key missing from the bundle
     * reads as 0.0 and is compared like any other value.
     */
    public static void putFloatIfChanged(SharedPreferences preferences, SharedPreferences.Editor editor, Bundle bundle,
            String key) {
        float value = bundle.getFloat(key);
        if (value != preferences.getFloat(key, 0.0F)) {
            editor.putFloat(key, value);
        }
    }

    /**
     * Starts the service in the foreground with notification id 1, the same id that
     * MSG_REFRESH_NOTIFICATION and KillerConnection use. Exceptions are printed and not rethrown,
     * so callers go on as if the start succeeded.
     */
    public static void startForegroundSafe(Service service, Notification notification) {
        try {
            int sdk = Build.VERSION.SDK_INT;
            // 256: FOREGROUND_SERVICE_TYPE_HEALTH
            int type;
            // SDK 34 and above declare the health type. Below that the type is 0.
            if (sdk >= 34) {
                type = 256;
            } else {
                type = 0;
            }
            // A null notification, or one without a small icon, is skipped silently and the
            // service stays as it was.
            if (notification != null) {
                if (notification.getSmallIcon() == null) {
                    return;
                }
                // SDK 29 through 33 call the same ServiceCompat overload with type 0. Below 29 the
                // plain two-argument method is used.
                if (sdk >= 34) {
                    ServiceCompat.startForeground(service, 1, notification, type);
                } else if (sdk >= 29) {
                    ServiceCompat.startForeground(service, 1, notification, type);
                } else {
                    service.startForeground(1, notification);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds the ongoing notification from RemoteViews: a progress bar toward the goal, the step
     * count and calories rounded to one decimal. It returns null when the builder throws.
     */
    public static Notification createNotification(Context context, int steps, int goal, double calories,
            PendingIntent contentIntent, PendingIntent closeIntent) {
        // new BigDecimal(double) throws NumberFormatException for NaN or infinity, so those become
        // 0.0 first.
        if (Double.isInfinite(calories) || Double.isNaN(calories)) {
            calories = 0.0;
        }
        // Runs once per process. A non-empty first line from getprop selects the alternate layout,
        // and a read failure leaves the flag false.
        if (vivoRom == null) {
            // Vivo ROMs need their own notification layout
            String version = null;
            BufferedReader reader = null;
            try {
                Process process = Runtime.getRuntime().exec("getprop ro.vivo.os.version");
                reader = new BufferedReader(new InputStreamReader(process.getInputStream()), 1024);
                String line = reader.readLine();
                reader.close();
                version = line;
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                if (reader != null) {
                    try {
                        reader.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
            vivoRom = !TextUtils.isEmpty(version);
        }
        int layout = vivoRom.booleanValue()
                ? R.layout.widget_notification_vivo
                : R.layout.widget_notification_2;
        RemoteViews views = new RemoteViews(context.getPackageName(), layout);
        views.setImageViewResource(R.id.iv_steps, R.drawable.aa_notification_step_counter);
        views.setImageViewResource(R.id.iv_calories, R.drawable.aa_calorie_counter);
        // Progress max is the goal and the value is the step count. onCreate's placeholder passes
        // 0 for both.
        views.setProgressBar(R.id.pb_progress, goal, steps, false);
        int sdk = Build.VERSION.SDK_INT;
        // The close button is shown only below SDK 25, matching applyStepConfig, which forces
        // notifications on from SDK 25.
        if (sdk < 25) {
            views.setImageViewResource(R.id.iv_close, R.drawable.aa_notification_close);
            views.setOnClickPendingIntent(R.id.iv_close, closeIntent);
            views.setViewVisibility(R.id.iv_close, View.VISIBLE);
        } else {
            views.setViewVisibility(R.id.iv_close, View.GONE);
        }
        Resources resources = context.getResources();
        int textColor = ResourcesCompat.getColor(resources, R.color.notification_text, null);
        views.setTextColor(R.id.tv_steps, textColor);
        views.setTextColor(R.id.tv_calories, textColor);
        views.setTextViewText(R.id.tv_steps, String.valueOf(steps));
        // HALF_UP to one decimal place, so 123.456 calories is shown as 123.5.
        views.setTextViewText(R.id.tv_calories,
                String.valueOf(new BigDecimal(calories).setScale(1, RoundingMode.HALF_UP).floatValue()));
        try {
            NotificationCompat.Builder builder = new NotificationCompat.Builder(context, "step_counter_channel");
            builder.setSmallIcon(R.drawable.aa_ic_notification_v21);
            // From SDK 31 the collapsed view is a separate text layout, and the full layout
            // becomes the expanded view.
            if (sdk >= 31) {
                builder.setCustomContentView(new RemoteViews(context.getPackageName(), R.layout.widget_notification_text));
                builder.setCustomBigContentView(views);
            } else {
                builder.setCustomContentView(views);
            }
            builder.setContentIntent(contentIntent);
            builder.setAutoCancel(false);
            // 2 is NotificationCompat.PRIORITY_MAX.
            builder.setPriority(2);
            builder.setOngoing(true);
            return builder.build();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Chooses the step source and records it in detectorType, then sets per-model flags:
     * screenOffSoft for hardware sources, and otherwise miSensorMode. The init argument is only
     * logged here. Callers call unregisterSensors first when switching sources.
     */
    public final void registerSensors(boolean init) {
        SensorManager sensorManager = (SensorManager) getSystemService("sensor");
        logStatus("Start register init " + init);
        // With forced soft mode both hardware sensors are skipped, so detectorType keeps its
        // value, which is 0 after unregisterSensors, and the soft branch below runs.
        if (!forceType1) {
            Boolean registered;
            // The step counter is preferred over the detector. Rate 0 is SENSOR_DELAY_FASTEST,
            // with no batching latency.
            if (getPackageManager().hasSystemFeature("android.hardware.sensor.stepcounter")) {
                registered = sensorManager.registerListener(this,
                        sensorManager.getDefaultSensor(Sensor.TYPE_STEP_COUNTER), 0, 0);
                // detectorType is recorded even when registerListener returned false, so a failed
                // registration still counts as hardware mode.
                detectorType = Sensor.TYPE_STEP_COUNTER;
                logStatus("Register COUNTER");
            } else if (getPackageManager().hasSystemFeature("android.hardware.sensor.stepdetector")) {
                registered = sensorManager.registerListener(this,
                        sensorManager.getDefaultSensor(Sensor.TYPE_STEP_DETECTOR), 0, 0);
                detectorType = Sensor.TYPE_STEP_DETECTOR;
                logStatus("Register DETECTOR");
            } else {
                // Null in the log means neither hardware feature is present, and detectorType
                // stays 0.
                registered = null;
            }
            logStatus("Sensor type " + detectorType + ", registered " + registered);
        }
        // Recomputed below for hardware sources. Soft sources leave it false.
        this.screenOffSoft = false;
        // Without hardware the soft counter is used if its library is loaded, otherwise the raw
        // accelerometer. Either way detectorType becomes the accelerometer type, so
        // getStepDetector marks the detector as soft.
        if (detectorType == 0) {
            if (settingActivity == null && SettingActivity.loaded) {
                // startType1 resets the type1 counters, and checkType1Steps(true) starts the 400
                // ms and 1000 ms polling messages.
                startType1(settingActivity = new SettingActivity(), sensVal - 1);
                checkType1Steps(true);
                logStatus("Register Type1");
            }
            // The raw accelerometer is registered only when no soft counter instance exists, so
            // both never feed steps together.
            if (settingActivity == null) {
                sensorManager.registerListener(this, sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER), 0);
                logStatus("Register Type0");
            }
            // An existing soft counter instance is left running and no listener is added.
            detectorType = Sensor.TYPE_ACCELEROMETER;
        } else {
            SharedPreferences preferences = getPrefs();
            String model = Build.MODEL;
            // Per-model cache: -1 means not yet decided. It is then decided once from the
            // manufacturer and a fixed list of model substrings, and stored as 1 or 0.
            int lockSoft = preferences.getInt("lock_soft_" + model, -1);
            boolean useLockSoft;
            if (lockSoft < 0) {
                if (("" + Build.MANUFACTURER).trim().equalsIgnoreCase("samsung")) {
                    String name = androidx.activity.c0_2.f(model, "");
                    useLockSoft = name.contains("I9508") || name.contains("i9508") || name.contains("I9502")
                            || name.contains("i9502") || name.contains("I959") || name.contains("i959")
                            || name.contains("I9505") || name.contains("i9505") || name.contains("I9500")
                            || name.contains("i9500");
                } else {
                    useLockSoft = false;
                }
                if (useLockSoft) {
                    preferences.edit().putInt("lock_soft_" + model, 1).apply();
                } else {
                    preferences.edit().putInt("lock_soft_" + model, 0).apply();
                }
            } else {
                useLockSoft = lockSoft > 0;
            }
            // A model flagged here counts screen-off steps with the soft counter. miSensorMode is
            // not considered for it.
            if (useLockSoft) {
                this.screenOffSoft = true;
            } else {
                SharedPreferences miPreferences = getPrefs();
                // Same caching scheme as lock_soft, keyed by model and decided from the
                // manufacturer and three device names.
                int miMax = miPreferences.getInt("type_mi_max_" + model, -1);
                boolean isMiMax;
                if (miMax < 0) {
                    if (("" + Build.MANUFACTURER).trim().equalsIgnoreCase("Xiaomi")) {
                        String device = Build.DEVICE;
                        isMiMax = "helium".equals(device) || "hydrogen".equals(device) || "santoni".equals(device);
                    } else {
                        isMiMax = false;
                    }
                    if (isMiMax) {
                        miPreferences.edit().putInt("type_mi_max_" + model, 1).apply();
                    } else {
                        miPreferences.edit().putInt("type_mi_max_" + model, 0).apply();
                    }
                } else {
                    isMiMax = miMax > 0;
                }
                if (isMiMax) {
                    miSensorMode = true;
                }
            }
        }
        // useSoft is refreshed because the detector may have been created while detectorType held
        // an earlier value.
        StepSensorState detector = getStepDetector();
        int type = detectorType;
        detector.useSoft = type != Sensor.TYPE_STEP_DETECTOR && type != Sensor.TYPE_STEP_COUNTER;
    }

    /**
     * Synchronized so that sensor, handler and type1 paths do not interleave record updates. The
     * assignment matters because addSteps returns a different record after a day change.
     */
    public final synchronized void updateStepInfo(int steps, int ms, boolean force) {
        stepInfo = addSteps(force, stepInfo, steps, ms);
    }

    /**
     * Adds steps to the record and decides between a database save now, a delayed recheck, and
     * immediate or deferred preference caching. It returns the record that is current afterwards,
     * which is a new day's record after midnight.
     */
    public final StepInfo addSteps(boolean force, StepInfo info, int steps, int ms) {
        StepInfo current = info;
        long currentTimeMillis = System.currentTimeMillis();
        // When this returns false the code treats the record as belonging to an earlier day and
        // switches to today's record below.
        boolean sameDay = info.addStep(this, currentTimeMillis, steps, ms);
        logStatus(info.getLogText());
        // A non-forced call is upgraded to a forced save when the last save is over ten minutes
        // old or lies in another hour. Saves at 09:58 and 10:01 differ in hour, so the second one
        // is forced.
        if (!force) {
            if (this.lastSaveTime + 600000L >= currentTimeMillis) {
                Calendar calendar = Calendar.getInstance();
                calendar.setTimeInMillis(currentTimeMillis);
                int hour = calendar.get(Calendar.HOUR_OF_DAY);
                Calendar savedCalendar = Calendar.getInstance();
                savedCalendar.setTimeInMillis(this.lastSaveTime);
                if (hour != savedCalendar.get(Calendar.HOUR_OF_DAY)) {
                    force = true;
                }
            } else {
                force = true;
            }
        }
        // Day change: today's stored record, or a new one, becomes current and receives the same
        // steps. The old record is saved with merging, and the date-changed flag is set for
        // notifyStepsChanged.
        if (!sameDay) {
            StepInfo stored = CommonUtils.loadStepInfo(this, AppUtils.timeToDateLong(currentTimeMillis));
            current = stored == null ? new StepInfo(this, currentTimeMillis) : stored;
            // savedSteps is set to the new day's total before the steps are added, so the
            // delayed-update check below sees a difference and keeps rechecking.
            savedSteps = current.getTotalSteps();
            current.addStep(this, currentTimeMillis, steps, ms);
            saveStepInfo(info, true, false);
            logStatus("save to db for diff day " + info.getTotalSteps());
            SharedPreferences.Editor editor = getPrefs().edit();
            editor.putBoolean(KEY_SAVE_INFO_DATE_CHANGED, true);
            editor.apply();
            // A forced call also saves the new day's record and aligns savedSteps with it.
            if (force) {
                saveStepInfo(current, true, false);
                logStatus("save to db forced after diff day " + current.getTotalSteps());
                savedSteps = current.getTotalSteps();
            }
            // The pending delayed update is dropped and then re-posted below if the totals still
            // differ.
            handler.removeMessages(MSG_DELAYED_UPDATE);
        } else if (force) {
            saveStepInfo(info, true, false);
            logStatus("save to db forced " + info.getTotalSteps());
            savedSteps = info.getTotalSteps();
            handler.removeMessages(MSG_DELAYED_UPDATE);
        }
        // Preference caching is limited to once per five seconds on the same day. A forced call or
        // a day change caches immediately, and a zero-step call never schedules a cache.
        long sinceCache = currentTimeMillis - lastSaveTimeForMessage;
        if (sameDay) {
            if ((steps == 0 || Math.abs(sinceCache) <= 5000L) && !force) {
                if (steps != 0) {
                    boolean hasMessages = handler.hasMessages(MSG_CACHE_STEP_INFO);
                    Log.d("CounterService",
                            "delay cache step " + current.getTotalSteps() + " at " + System.currentTimeMillis()
                            + " has Message " + hasMessages);
                    if (!hasMessages) {
                        // The wait is the rest of the five-second window. Cached two seconds ago
                        // gives a 3000 ms delay. A clock that moved back by up to five seconds
                        // gives a negative sinceCache and a full 5000 ms delay.
                        long delay = sinceCache > 0L && sinceCache < 5000L ? 5000L - sinceCache : 5000L;
                        handler.sendEmptyMessageDelayed(MSG_CACHE_STEP_INFO, delay);
                    }
                }
            } else {
                cacheStepInfo(current);
            }
        } else {
            cacheStepInfo(current);
        }
        // While savedSteps lags the total, a zero-step MSG_DELAYED_UPDATE runs every ten seconds.
        // Each run calls addSteps again, which forces a save once ten minutes pass or the hour
        // changes.
        lastTotalSteps = current.getTotalSteps();
        // arg1 carries the total for logging. The MSG_DELAYED_UPDATE case does not read it.
        if (!handler.hasMessages(MSG_DELAYED_UPDATE) && savedSteps != lastTotalSteps) {
            Message message = Message.obtain();
            message.what = MSG_DELAYED_UPDATE;
            message.arg1 = lastTotalSteps;
            handler.sendMessageDelayed(message, 10000L);
            Log.d("CounterService", "start delay check at " + lastTotalSteps);
        }
        return current;
    }

    /**
     * Saves a clone on a new thread, so the caller's thread does not wait on the database. With
     * mergeWithDb, the stored record for that date is merged first. Completion is posted as
     * MSG_STEP_INFO_SAVED, carrying the saved record only when a merge changed it or forceNotify
     * is set, else null.
     */
    public final void saveStepInfo(StepInfo info, boolean mergeWithDb, boolean forceNotify) {
        WeakReference<CounterService> serviceRef = new WeakReference<>(this);
        // The clone is taken on the caller's thread, so the worker uses it and not the live
        // record.
        StepInfo copy = info.clone();
        // The runnable reaches the service through a weak reference and returns if it has been
        // collected.
        saveThread = new Thread(new Runnable() {
            @Override
            public final void run() {
                CounterService service = serviceRef.get();
                if (service != null) {
                    // Holding saveLock serializes saves, and the destroyed check inside it stops
                    // saves that start after onDestroy.
                    synchronized (service.saveLock) {
                        if (CounterService.this.destroyed) {
                            return;
                        }
                        StepInfo toSave = copy;
                        boolean merged = false;
                        // mergeHour is applied to the stored copy. Only when the result differs
                        // from the clone is the stored copy saved and reported as merged.
                        if (mergeWithDb) {
                            StepInfo stored = CommonUtils.loadStepInfo(service, toSave.mDate);
                            if (stored != null) {
                                stored.mergeHour(toSave);
                                if (!stored.equals(toSave)) {
                                    merged = true;
                                    toSave = stored;
                                }
                            }
                        }
                        CommonUtils.saveStepInfo(service, toSave);
                        // Written from the worker thread. addSteps reads it to decide when to
                        // force the next save.
                        service.lastSaveTime = System.currentTimeMillis();
                        MessageHandler<CounterService> serviceHandler = service.handler;
                        if (serviceHandler != null) {
                            // A null obj still triggers the saved handling, which sets
                            // stepsUpdated and runs a zero-step pass, but does not replace the
                            // live record.
                            Message.obtain(serviceHandler, MSG_STEP_INFO_SAVED, !merged && !forceNotify ? null : toSave)
                                    .sendToTarget();
                        }
                    }
                }
            }
        });
        saveThread.start();
    }

    /**
     * Stops the soft counter instance if one exists, removes this listener from every sensor, and
     * sets detectorType to 0 so the next registerSensors chooses a source again.
     */
    public final void unregisterSensors() {
        SettingActivity activity = this.settingActivity;
        if (activity != null) {
            activity.b();
            this.settingActivity = null;
        }
        ((SensorManager) getSystemService("sensor")).unregisterListener(this);
        detectorType = 0;
    }

    /**
     * Applies stride, duration, weight, goal, notification, sensitivity and forced-soft settings
     * from the intent's extras. It returns false for a null intent or extras, which makes
     * onStartCommand build defaults from preferences. With saveConfig it also queues
     * MSG_SAVE_CONFIG.
     */
    public final boolean applyStepConfig(Intent intent, boolean saveConfig) {
        boolean applied = false;
        if (intent != null) {
            Bundle extras = intent.getExtras();
            if (extras != null) {
                // Missing float extras read as 0.0 and are applied as they are.
                float stride = extras.getFloat("key_step_stride");
                float duration = extras.getFloat("key_step_duration");
                float weight = extras.getFloat("key_weight");
                long weightTs = extras.getLong("bundle_key_weight_ts", -1L);
                // A missing or non-positive goal falls back to 6000.
                if ((dailyGoal = extras.getInt("key_goal", 6000)) <= 0) {
                    dailyGoal = 6000;
                }
                StepCalculator.getInstance(this);
                StepCalculator.stepLength = stride;
                StepCalculator.stepDuration = duration;
                StepCalculator.weight = weight;
                StepInfo info = stepInfo;
                if (info != null) {
                    info.reCalc(this);
                    // A positive timestamp sets the weight with that time, 0 uses the overload
                    // taking false, and a missing timestamp (-1) leaves the record's weight
                    // unchanged.
                    if (weightTs > 0L) {
                        stepInfo.setMetricWeight(weight, weightTs);
                    } else if (weightTs == 0L) {
                        stepInfo.setMetricWeight(weight, false);
                    }
                }
                boolean oldNotifyAllow = this.notifyAllow;
                // From SDK 25 notifications cannot be turned off here, matching the close button
                // that createNotification shows only on older releases.
                if (!(this.notifyAllow = extras.getBoolean("key_notification")) && Build.VERSION.SDK_INT >= 25) {
                    this.notifyAllow = true;
                }
                // Before init only a check one second later is scheduled, and the foreground
                // update follows from notifyStepsChanged after init.
                if (this.notifyAllow != oldNotifyAllow) {
                    if (!this.initialized) {
                        scheduleStepCheck(1000L);
                    } else {
                        updateForeground(true);
                    }
                }
                // Levels 1 to 5 map to amplitude thresholds from 15 down to 1.1, so a higher level
                // accepts smaller peaks. Any other value keeps the current threshold.
                int level = extras.getInt("key_sensitivity_new");
                float oldSensitivity = sensitivity;
                float newSensitivity;
                switch (level) {
                    case 1:
                        newSensitivity = 15.0F;
                        break;
                    case 2:
                        newSensitivity = 10.0F;
                        break;
                    case 3:
                        newSensitivity = 6.66F;
                        break;
                    case 4:
                        newSensitivity = 2.96F;
                        break;
                    case 5:
                        newSensitivity = 1.1F;
                        break;
                    default:
                        newSensitivity = oldSensitivity;
                        break;
                }
                // With a running soft counter, a level change restarts it with sensVal - 1, and
                // the threshold field is not changed in this branch.
                SettingActivity activity = this.settingActivity;
                if (activity != null) {
                    if (sensVal != level) {
                        sensVal = level;
                        activity.b();
                        startType1(this.settingActivity, sensVal - 1);
                    }
                } else if (newSensitivity != oldSensitivity) {
                    sensitivity = newSensitivity;
                }
                // The threshold is pushed to the detector and to StepMerger. A change marks
                // StepMerger so the next accelerometer event logs the finished record with the
                // previous threshold.
                StepSensorState detector = getStepDetector();
                float currentSensitivity = sensitivity;
                detector.sensitivity = currentSensitivity;
                float mergedSensitivity = StepMerger.sensitivity;
                if (mergedSensitivity != currentSensitivity) {
                    StepMerger.changed = true;
                    StepMerger.prevSensitivity = mergedSensitivity;
                    StepMerger.sensitivity = currentSensitivity;
                }
                extras.getInt("key_save_power");
                // A missing extra means false, so a configuration intent without it turns forced
                // soft mode off.
                boolean forceSoft = extras.getBoolean("key_force_use_soft", false);
                if (forceSoft != forceType1) {
                    forceType1 = forceSoft;
                    // Switching from hardware to soft marks the baseline unknown, so steps the
                    // hardware counter adds during soft mode are not credited when hardware
                    // counting resumes.
                    if (detectorType > 0 && forceSoft) {
                        hardSaveTime = Long.MAX_VALUE;
                        SharedPreferences.Editor editor = getPrefs().edit();
                        editor.putLong(KEY_HARD_SAVE_TIME, Long.MAX_VALUE);
                        editor.apply();
                    }
                    // Sensors are dropped now and registered again through the handler with FALSE,
                    // so the receiver is not registered a second time.
                    unregisterSensors();
                    Toast.makeText(this, forceType1 ? "\u4f7f\u7528\u8f6f\u8ba1\u6b65" : "\u4f7f\u7528\u9ed8\u8ba4\u8ba1\u6b65",
                            Toast.LENGTH_SHORT).show();
                    // The toast text depends on the new mode. Registration is deferred to the
                    // handler so it runs on the service thread.
                    Message.obtain(handler, MSG_REGISTER_SENSORS, Boolean.FALSE).sendToTarget();
                }
                // Persisting is deferred to MSG_SAVE_CONFIG, which writes only the values that
                // changed.
                if (saveConfig) {
                    Message.obtain(handler, MSG_SAVE_CONFIG, extras).sendToTarget();
                }
                applied = true;
            }
        }
        return applied;
    }

    /**
     * Converts a hardware window into counted steps. Windows with an absolute counter are checked
     * against the persisted baseline (hardSaveTime, hardSaveDateTime, hardSaveStep), passed
     * through filterSteps, and credited to the right day. The dropTooFast and keepMinus states are
     * then updated from the result code: -2 filtered, -1 negative, 0 baseline reset, positive
     * counted.
     */
    public final void processStepEvent(StepSensorState.StepWindow stepWindow) {
        // The baseline may not be loaded yet when the first event arrives before MSG_INIT_STEPS.
        loadHardSaveState();
        int counter = stepWindow.counter;
        // Without an absolute counter, as for detector events, the window's steps are counted
        // directly with no baseline check.
        if (counter < 0) {
            onStepDataProcessed(stepWindow.steps, stepWindow.durationMs);
            return;
        }
        int duration = stepWindow.durationMs;
        // Zero-time tracking adds up the durations of recent zero-step windows, so a burst
        // reported after a quiet period can be given that quiet time in filterSteps.
        if (!dropTooFast && !keepMinus) {
            int steps = stepWindow.steps;
            // A zero window at the unchanged baseline counter right after steps restarts the quiet
            // time from this window's duration.
            if (steps == 0 && counter == hardSaveStep && afterNonZero) {
                Log.d("NOW_TEST", q_2.g("reset total to ", duration, " time from ").append(zeroTotalTime).toString());
                zeroTotalTime = duration;
                nonZeroCount = 0;
            } else if (steps == 0) {
                afterNonZero = false;
                zeroTotalTime += duration;
                nonZeroCount = 0;
                Log.d("NOW_TEST", "now total zero time " + zeroTotalTime + " with this " + duration);
            } else if (steps > 0) {
                afterNonZero = true;
                if (++nonZeroCount > 5) {
                    zeroTotalTime = 0;
                }
                int total = zeroTotalTime;
                if (total != 0) {
                    zeroTotalTime = total + duration;
                    Log.d("NOW_TEST", "step total zero time " + zeroTotalTime);
                }
            }
        } else {
            zeroTotalTime = 0;
            nonZeroCount = 0;
        }
        // filterSteps reads these two values back through StepSample.event.
        stepWindow.zeroDuration = lastZeroDuration;
        stepWindow.zeroTotal = zeroTotalTime;
        // Once the counter reaches the value where a burst was rejected, the baseline jumps there,
        // so the burst is never credited. Saved 1000, rejected at 1200, now 1210 gives a baseline
        // of 1200 and 10 counted steps.
        if (dropTooFast && stepWindow.counter >= tooFastStep) {
            logStatus("drop too fast saved " + hardSaveStep + " last " + tooFastStep + " now " + stepWindow.counter);
            hardSaveStep = tooFastStep;
            dropTooFast = false;
        }
        // A counter that stays at the same lower value is reported again as a negative window and
        // dropped. Any other value leaves the minus state.
        if (keepMinus) {
            int now = stepWindow.counter;
            int saved = hardSaveStep;
            // Example: baseline 500 with the counter stuck at 480 gives steps of -20, which the
            // branches below drop as -1.
            if (now < saved && now == minusStep) {
                stepWindow.steps = minusStep - saved;
                logStatus("keep to minus, saved " + hardSaveStep + " now " + minusStep);
            } else {
                logStatus("step changed, drop minus state, saved:" + hardSaveStep + " last " + minusStep + " now "
                        + stepWindow.counter);
                keepMinus = false;
            }
        }
        int result;
        // Stricter path for models flagged as type_mi_max. It also accepts counter values that
        // moved back or times that did not advance, if the implied rate is plausible, and it can
        // use a recorded sensor gap as the duration.
        if (miSensorMode) {
            if (gapInfo == null) {
                gapInfo = new SensorGapInfo();
            }
            SensorGapInfo gap = gapInfo;
            long elapsedRealtime = SystemClock.elapsedRealtime();
            long currentTimeMillis = System.currentTimeMillis();
            long today = AppUtils.timeToDateLong(currentTimeMillis);
            long savedElapsed = hardSaveTime;
            long savedTime = hardSaveDateTime;
            int savedStep = hardSaveStep;
            long savedDay = AppUtils.timeToDateLong(savedTime);
            String state = "step " + stepWindow.counter + ", last " + savedStep + ", ms " + stepWindow.durationMs
                    + ", e now " + elapsedRealtime + ", e saved " + savedElapsed + ", t now " + currentTimeMillis
                    + ", t save " + savedTime + ", max " + gap.maxGap;
            Log.d("TEST", state);
            logStatus(state);
            // Long.MAX_VALUE marks an unknown baseline, which blocks the fallback below and only
            // resets the baseline.
            boolean unknownSave = savedElapsed == Long.MAX_VALUE;
            boolean valid = false;
            boolean dropped = false;
            // Normal case: both elapsed time and counter advanced past the baseline.
            if (elapsedRealtime > savedElapsed && stepWindow.counter > savedStep) {
                valid = true;
            } else if (stepWindow.steps < 0) {
                logStatus("drop " + stepWindow.steps);
                dropped = true;
            } else {
                int now = stepWindow.counter;
                // A counter below the baseline is counted from zero. Counter 300 after a baseline
                // of 5000 gives a diff of 300.
                if (now != savedStep && !unknownSave) {
                    // The counter went back (e.g. after a reboot), count from zero
                    if (now < savedStep) {
                        savedElapsed = 0L;
                        savedStep = 0;
                    }
                    // Plausibility requires more than 100 ms per step. 300 steps need a duration
                    // above 30000 ms.
                    int diff = now - savedStep;
                    // With no window duration, the wall-clock time since the baseline is tried
                    // first. If that fails, time since boot becomes the duration for the check
                    // below.
                    if (stepWindow.durationMs <= 0) {
                        if (savedTime < currentTimeMillis
                                && diff * 100 < (stepWindow.durationMs = (int) (currentTimeMillis - savedTime))) {
                            valid = true;
                        }
                        // durationMs was already replaced inside the condition above whenever
                        // savedTime was earlier than now.
                        if (!valid) {
                            stepWindow.durationMs = (int) elapsedRealtime;
                        }
                    }
                    // A duration supplied by the window is checked at the same 100 ms per step
                    // rate.
                    if (!valid) {
                        int ms = stepWindow.durationMs;
                        if (ms > 0 && diff * 100 < ms) {
                            valid = true;
                        }
                    }
                }
            }
            // A dropped negative window keeps the old baseline.
            if (dropped) {
                result = -1;
            } else if (valid) {
                // savedStep may have been reset to 0 above, so diff is the full counter value
                // after a counter reset.
                int diff = stepWindow.counter - savedStep;
                long ms = stepWindow.durationMs;
                // Without a window duration, the elapsed time since the baseline is used.
                if (ms <= 0L) {
                    ms = elapsedRealtime - savedElapsed;
                }
                // A recorded silence replaces the duration only when it lies strictly between diff
                // * 100 ms and the current duration. Silences over 450000 ms are first capped at
                // steps * cachedSpeed. 20 steps at 550 ms give 11000 ms.
                long maxGap = gap.maxGap;
                if (maxGap > 0L) {
                    if (maxGap > diff * 100 && maxGap < ms) {
                        // The cap uses this window's steps field, not diff, and is applied only
                        // when the silence exceeds 450000 ms.
                        if (maxGap > 450000.0) {
                            float speed = cachedSpeed;
                            float limit = stepWindow.steps * speed;
                            if (maxGap > limit) {
                                gap.maxGap = (long) limit;
                            }
                        }
                        ms = gap.maxGap;
                    }
                    // The silence is used at most once, and any window after it resets it.
                    gap.maxGap = -1L;
                }
                // With the fixed prefix the log shows which path rejected the steps. A rejected
                // burst keeps the old baseline and sets dropTooFast below.
                StepSample sample = new StepSample(diff, ms, stepWindow);
                if (!filterSteps(sample, "\u786c\u4ef6\u8ba1\u6b65")) {
                    result = -2;
                } else {
                    result = (int) sample.steps;
                    long sampleMs = sample.durationMs;
                    // In screen-off soft mode, the first sample after screen off is reconciled
                    // first. If the soft count was larger and merged, the hardware steps are
                    // discarded and a zero-step pass refreshes state.
                    if (!screenOffSoft || screenOffChecked || !processScreenOffSteps(result)) {
                        logStatus("step " + result + ", ms " + sampleMs);
                        // A baseline from an earlier day that the live record does not cover gets
                        // special handling. A later day credits the steps to the baseline's day at
                        // its time, and a clock moved back counts them now.
                        if (today != savedDay && stepInfo.mDate != savedDay) {
                            int compare = Long.compare(today, savedDay);
                            // This path saves synchronously, while the non-mi path uses the
                            // threaded merge save.
                            if (compare == 1) {
                                StepInfo info = CommonUtils.loadStepInfo(this, savedDay);
                                if (info == null) {
                                    info = new StepInfo(this, savedTime);
                                }
                                info.addStep(this, savedTime, result, (int) sampleMs);
                                CommonUtils.saveStepInfo(this, info);
                            } else if (compare == -1) {
                                onStepDataProcessed(result, (int) sampleMs);
                            }
                        } else {
                            onStepDataProcessed(result, (int) sampleMs);
                        }
                    } else {
                        // The hardware steps were replaced by the merged soft steps.
                        onStepDataProcessed(0, 0);
                    }
                    // The baseline moves to this sample whether the steps were counted, credited
                    // to another day, or replaced by soft steps.
                    hardSaveTime = elapsedRealtime;
                    hardSaveDateTime = currentTimeMillis;
                    hardSaveStep = stepWindow.counter;
                }
            } else {
                result = 0;
                hardSaveTime = elapsedRealtime;
                hardSaveDateTime = currentTimeMillis;
                hardSaveStep = stepWindow.counter;
            }
        } else {
            // Default path: steps count only when elapsed time and counter both advanced. Anything
            // else resets the baseline, except negative windows.
            long elapsedRealtime = SystemClock.elapsedRealtime();
            long currentTimeMillis = System.currentTimeMillis();
            long today = AppUtils.timeToDateLong(currentTimeMillis);
            long savedElapsed = hardSaveTime;
            long savedTime = hardSaveDateTime;
            int savedStep = hardSaveStep;
            long savedDay = AppUtils.timeToDateLong(savedTime);
            int now;
            // After a reboot, elapsed time is below the baseline, so the new counter becomes the
            // baseline and steps since boot are not counted.
            if (elapsedRealtime > savedElapsed && (now = stepWindow.counter) > savedStep) {
                long hardMs = stepWindow.durationMs;
                // Without a window duration, the elapsed time since the baseline is used.
                long ms = hardMs <= 0L ? elapsedRealtime - savedElapsed : hardMs;
                StepSample sample = new StepSample(now - savedStep, ms, stepWindow);
                if (!filterSteps(sample, "\u786c\u4ef6\u8ba1\u6b65")) {
                    result = -2;
                } else {
                    result = (int) sample.steps;
                    long sampleMs = sample.durationMs;
                    if (!screenOffSoft || screenOffChecked || !processScreenOffSteps(result)) {
                        logStatus("step " + result + ", ms " + sampleMs + ", hard ms " + stepWindow.durationMs);
                        // Same day logic as the mi path, except a later day gets a new record that
                        // saveStepInfo merges with the stored one on its thread.
                        if (today != savedDay && stepInfo.mDate != savedDay) {
                            int compare = Long.compare(today, savedDay);
                            if (compare == 1) {
                                // Using savedTime places the steps in the hour of the last
                                // baseline on that earlier day.
                                StepInfo info = new StepInfo(this, savedTime);
                                info.addStep(this, savedTime, result, (int) sampleMs);
                                saveStepInfo(info, true, false);
                            } else if (compare == -1) {
                                onStepDataProcessed(result, (int) sampleMs);
                            }
                        } else {
                            onStepDataProcessed(result, (int) sampleMs);
                        }
                    }
                    // Only accepted samples move the baseline here. Rejected bursts keep it for
                    // the dropTooFast logic.
                    hardSaveTime = elapsedRealtime;
                    hardSaveDateTime = currentTimeMillis;
                    hardSaveStep = stepWindow.counter;
                }
            } else if (stepWindow.steps < 0) {
                logStatus("drop " + stepWindow.steps);
                result = -1;
            } else {
                onStepDataProcessed(0, 0);
                result = 0;
                hardSaveTime = elapsedRealtime;
                hardSaveDateTime = currentTimeMillis;
                hardSaveStep = stepWindow.counter;
            }
        }
        // Recorded for the next window, which filterSteps gives this zero window's duration.
        if (stepWindow.steps == 0) {
            lastZeroDuration = duration;
        } else {
            lastZeroDuration = 0;
        }
        // -2 starts skipping the rejected burst, -1 starts watching the lower counter value, and
        // counted steps clear both. 0 leaves both states as they are.
        if (result == -2) {
            if (!dropTooFast) {
                dropTooFast = true;
                tooFastStep = stepWindow.counter;
            }
        } else if (result == -1) {
            if (!keepMinus) {
                keepMinus = true;
                minusStep = stepWindow.counter;
            }
        } else if (result > 0) {
            dropTooFast = false;
            keepMinus = false;
        }
    }

    /**
     * Runs every queued job on the service thread. Sensor windows, saves, logging, sensor
     * registration, screen-off soft handling, config persistence and notification refreshes all
     * arrive here as message codes.
     */
    @Override
    public final void handleMessage(Message message) {
        switch (message.what) {
            // A zero-step pass updates the record, may save, and republishes the totals.
            case MSG_CHECK_STEP:
                onStepDataProcessed(0, 0);
                break;
            case MSG_PROCESS_STEP_EVENT: {
                Object obj = message.obj;
                if (obj instanceof StepSensorState.StepWindow) {
                    processStepEvent((StepSensorState.StepWindow) obj);
                }
                break;
            }
            // A zero-step update only re-evaluates the save rules in addSteps, which may re-post
            // this message.
            case MSG_DELAYED_UPDATE:
                updateStepInfo(0, 0, false);
                break;
            case MSG_RESET_STEPS: {
                // The reset date travels in arg1, and 0 means no date was given. The body weight
                // is carried over to the new empty record.
                int date = message.arg1;
                if (date != 0) {
                    float metricWeight = stepInfo.getMetricWeight();
                    long weightTimeStamp = stepInfo.getWeightTimeStamp();
                    (stepInfo = new StepInfo(this, -1L, date, null)).setMetricWeight(metricWeight, weightTimeStamp);
                    stepInfo.setTimeStamp(System.currentTimeMillis());
                    saveStepInfo(stepInfo, false, false);
                    // Speed history is cleared so the next speed estimate does not use data from
                    // before the reset.
                    SpeedEstimator.s_speedQueue.clear();
                    SpeedEstimator.s_lastSpeed = 0.0;
                    notifyStepsChanged(0, 0, 0.0, 0.0, false);
                    logStatus("reset Step");
                }
                break;
            }
            case MSG_ACTIVE_UNEXPECTED_CLOSE:
                // Sends the current totals with TRUE as the flag value, the same way other
                // components are informed on a close.
                PrefUtils.sendStepBroadcast(this, stepInfo.getTotalSteps(), stepInfo.getTotalCalorie(), Boolean.TRUE);
                break;
            case MSG_CHECK_DATE_CHANGED:
                onStepDataProcessed(0, 0);
                ReminderScheduler.schedule(this);
                break;
            case MSG_INIT_STEPS: {
                // Restores the record cached in preferences for today, or starts an empty one. A
                // restored cache counts as a recent save, so addSteps does not force one at once.
                long currentTimeMillis = System.currentTimeMillis();
                StepInfo info = PrefUtils.loadCachedStepInfo(this, AppUtils.timeToDateLong(currentTimeMillis));
                if (info == null) {
                    info = new StepInfo(this, currentTimeMillis);
                } else {
                    // Only a restored cache counts as a recent save, so an empty new record lets
                    // the first addSteps force a save.
                    lastSaveTime = currentTimeMillis;
                }
                stepInfo = info;
                lastTotalSteps = info.getTotalSteps();
                logStatus("init steps " + lastTotalSteps + ", " + stepInfo.toSummaryString());
                lastLoggedSteps = lastTotalSteps;
                logStepsStatus();
                loadHardSaveState();
                initialized = true;
                // The merge save reports back through MSG_STEP_INFO_SAVED, which adopts the stored
                // database copy merged with the cached one.
                handler.sendEmptyMessageDelayed(MSG_SAVE_STEP_INFO, 100L);
                break;
            }
            case MSG_LOG: {
                // MSG_LOG also comes without obj from the flushLog timer, which only re-runs the
                // flush check.
                Object obj = message.obj;
                if (obj instanceof String) {
                    String text = String.valueOf(obj);
                    // A newline separates entries, so each timestamped line starts on its own line
                    // in the file.
                    if (infoLog.length() == 0 || infoLog.charAt(infoLog.length() - 1) != '\n') {
                        infoLog.append('\n');
                    }
                    infoLog.append(text);
                }
                flushLog(false, infoLog);
                break;
            }
            case MSG_SOFT_LOG: {
                Object obj = message.obj;
                if (obj != null) {
                    softLog.append(String.valueOf(obj));
                }
                // Soft log entries are written out when the buffer passes 4096 characters, five
                // seconds have passed since the last write, or the buffer's second-last character
                // is a newline.
                long elapsedRealtime = SystemClock.elapsedRealtime();
                int length = softLog.length();
                // A deferred pass appends a newline. If the delayed empty message finds the buffer
                // unchanged, that newline plus the previous one trip the second-last-character
                // test and force a write.
                if (length <= 4096 && lastSoftLogTime + 5000L >= elapsedRealtime
                        && (length <= 2 || softLog.charAt(length - 2) != '\n')) {
                    // An empty buffer schedules nothing.
                    if (length > 0) {
                        softLog.append('\n');
                        if (!handler.hasMessages(MSG_SOFT_LOG)) {
                            handler.sendEmptyMessageDelayed(MSG_SOFT_LOG, 5000L);
                        }
                    }
                    break;
                }
                // The write time restarts the five-second window.
                lastSoftLogTime = elapsedRealtime;
                Analytics analytics = Analytics.getInstance();
                String text = softLog.toString();
                // Synchronizing on the Analytics instance keeps this append from interleaving with
                // its other writes to the same file.
                synchronized (analytics) {
                    try {
                        File file = Analytics.getLogFile(this);
                        String header = "\r\n" + Analytics.getDateString() + "-->";
                        FileOutputStream stream = new FileOutputStream(file, true);
                        stream.write(header.getBytes());
                        stream.write(text.getBytes());
                        stream.flush();
                        stream.close();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                softLog.setLength(0);
                break;
            }
            // 400 ms poll of the soft counter. checkType1Steps re-posts this message and
            // MSG_SYNC_TYPE1_STEP, so both loops continue on their own.
            case MSG_CHECK_TYPE1_STEP:
                checkType1Steps(false);
                break;
            case MSG_LOG_STATUS:
                logStepsStatus();
                break;
            // 1000 ms full sync through checkType1StepsSync.
            case MSG_SYNC_TYPE1_STEP:
                checkType1Steps(true);
                break;
            case MSG_REGISTER_SENSORS: {
                Object obj = message.obj;
                boolean init;
                if (obj instanceof Boolean) {
                    init = (Boolean) obj;
                } else {
                    init = false;
                }
                // TRUE comes only from onCreate. Later re-registrations pass FALSE and skip the
                // one-time setup below.
                registerSensors(init);
                // One-time setup: record the model string, restore screen-off records, and
                // register the broadcast receiver.
                if (init) {
                    SharedPreferences preferences = getPrefs();
                    String modelInfo = "\"" + Build.MANUFACTURER + "\" \"" + Build.DEVICE + "\" \"" + Build.MODEL;
                    // Writes only when the stored value differs, ignoring case.
                    if (!preferences.getString(MODEL_INFO, "").equalsIgnoreCase(modelInfo)) {
                        preferences.edit().putString(MODEL_INFO, modelInfo).apply();
                    }
                    // Screen-off records from before a restart are restored so that
                    // processScreenOffSteps can still reconcile them.
                    if (this.screenOffSoft) {
                        String container = getPrefs().getString(KEY_SAVE_INFO_CONTAINER, "");
                        ScreenOffStepRecord offInfo = new ScreenOffStepRecord(0);
                        if (!TextUtils.isEmpty(container)) {
                            // Stored as date,base64 pairs
                            String[] parts = container.split(",");
                            // length / 2 pairs are read, so an odd trailing entry is ignored.
                            // "d1,b1,d2,b2" yields two records.
                            int length = parts.length;
                            int i = 0;
                            // Parsing stops at the first pair that fails or parses to null, and
                            // later pairs are dropped.
                            while (i < length / 2) {
                                int index = i * 2;
                                try {
                                    long date = Long.parseLong(parts[index]);
                                    StepInfo info = StepInfo.parseFromBase64(this, parts[index + 1], date);
                                    if (info != null) {
                                        offInfo.a.add(info);
                                        i++;
                                        continue;
                                    }
                                    // A null record ends the loop like an exception does.
                                    break;
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    break;
                                }
                            }
                        }
                        screenOffInfo = offInfo;
                        screenOffChecked = false;
                    }
                    // Covers each action that the receiver handles, so the two lists must stay in
                    // step.
                    IntentFilter filter = new IntentFilter(BROADCAST_CONFIG_ACTION);
                    filter.addAction("com.zaldadex.pedometer.ACTION_BROADCAST_REQ_DATA");
                    filter.addAction("com.zaldadex.pedometer.ACTION_BROADCAST_RESET_DATA");
                    filter.addAction("com.zaldadex.pedometer.ACTION_BROADCAST_PAUSE_STEP_COUNTER");
                    filter.addAction("com.zaldadex.pedometer.ACTION_BROADCAST_UNEXPECTED_CLOSE");
                    filter.addAction("com.zaldadex.pedometer.ACTION_BROADCAST_SET_STEPS");
                    filter.addAction(getPackageName() + ".ACTION_BROADCAST_DATE_CHANGED");
                    filter.addAction(Intent.ACTION_SCREEN_OFF);
                    filter.addAction(Intent.ACTION_SCREEN_ON);
                    filter.addAction("com.zaldadex.pedometer.ACTION_BROADCAST_REQ_SERVICE_UPDATE");
                    filter.addAction(Intent.ACTION_TIMEZONE_CHANGED);
                    filter.addAction(BROADCAST_NOTIFY_STATUS);
                    filter.addAction(PowerManager.ACTION_DEVICE_IDLE_MODE_CHANGED);
                    filter.addAction(Intent.ACTION_USER_PRESENT);
                    // 4: RECEIVER_NOT_EXPORTED
                    ContextCompat.registerReceiver(this, receiver, filter, 4);
                }
                break;
            }
            case MSG_SCHEDULE_REMINDER:
                ReminderScheduler.schedule(this);
                break;
            // Persists the configuration bundle, writing only the values that differ from stored
            // ones. Missing keys read as 0 or false and are compared like any other value.
            case MSG_SAVE_CONFIG: {
                Object obj = message.obj;
                if (obj instanceof Bundle) {
                    Bundle bundle = (Bundle) obj;
                    SharedPreferences preferences = getPrefs();
                    SharedPreferences.Editor editor = preferences.edit();
                    // Missing floats read as 0.0, and the stored default for the comparison is
                    // also 0.0.
                    putFloatIfChanged(preferences, editor, bundle, "key_step_stride");
                    putFloatIfChanged(preferences, editor, bundle, "key_step_duration");
                    putFloatIfChanged(preferences, editor, bundle, "key_weight");
                    boolean notification = bundle.getBoolean("key_notification");
                    if (notification != preferences.getBoolean("key_notification", false)) {
                        editor.putBoolean("key_notification", notification);
                    }
                    int level = bundle.getInt("key_sensitivity_new");
                    if (level != preferences.getInt("key_sensitivity_new", 0)) {
                        editor.putInt("key_sensitivity_new", level);
                    }
                    int savePower = bundle.getInt("key_save_power");
                    if (savePower != preferences.getInt("key_save_power", 0)) {
                        editor.putInt("key_save_power", savePower);
                    }
                    int goal = bundle.getInt("key_goal");
                    if (goal != preferences.getInt("key_goal", 0)) {
                        editor.putInt("key_goal", goal);
                    }
                    // A single apply writes every changed key together.
                    editor.apply();
                }
                break;
            }
            // Screen turned off in soft mode: a record not yet reconciled is closed first, then a
            // new record starts now and the soft counter starts if it is not running.
            case MSG_DO_SCREEN_OFF_SOFT:
                if (this.screenOffSoft) {
                    // Closing the old record first keeps its steps from being replaced by the new
                    // empty record.
                    if (screenOffInfo != null && !screenOffChecked) {
                        processScreenOffSteps(0);
                    }
                    Log.d("CounterService", "doCheckScreenOffSoft at " + stepInfo.getTotalSteps());
                    // The new record starts unreconciled, so the next hardware sample or screen-on
                    // compares against it.
                    screenOffInfo = new ScreenOffStepRecord(this, System.currentTimeMillis());
                    // Starting the soft counter also starts the type1 polling loops.
                    if (settingActivity == null && SettingActivity.loaded) {
                        startType1(settingActivity = new SettingActivity(), sensVal - 1);
                        checkType1Steps(true);
                        logStatus("Screen Soft Start");
                    }
                    screenOffChecked = false;
                }
                break;
            // On screen on, a hardware count of 0 means any soft steps recorded while the screen
            // was off are merged.
            case MSG_DO_SCREEN_ON_SOFT:
                if (this.screenOffSoft && !screenOffChecked) {
                    processScreenOffSteps(0);
                }
                break;
            // Fired three seconds after the last screen-off step, so the container is written once
            // the throttle window has passed.
            case MSG_SAVE_SCREEN_OFF_INFO:
                saveScreenOffSteps(0, 0);
                break;
            // Re-registering restores the hardware listener after the screen turns off or after a
            // long silence. It is skipped while the soft counter or soft mode holds the sensors.
            case MSG_CHECK_SCREEN_OFF:
                if (settingActivity == null && !this.screenOffSoft) {
                    unregisterSensors();
                    registerSensors(false);
                }
                break;
            case MSG_CACHE_STEP_INFO:
                cacheStepInfo(stepInfo);
                break;
            // A record returned by a save for the live record's day becomes the current one after
            // its hours are merged with the live record. Steps counted while the save thread ran
            // are kept that way.
            case MSG_STEP_INFO_SAVED: {
                Object obj = message.obj;
                if (obj instanceof StepInfo && ((StepInfo) obj).mDate == stepInfo.mDate) {
                    StepInfo info = (StepInfo) obj;
                    info.mergeHour(stepInfo);
                    stepInfo = info;
                }
                // The zero-step pass then publishes with stepsUpdated true, telling listeners that
                // a save has completed.
                stepsUpdated = true;
                logStatus(stepInfo.toSummaryString());
                onStepDataProcessed(0, 0);
                break;
            }
            // Posted 100 ms after init so the restored record is merged with the database copy and
            // reported back.
            case MSG_SAVE_STEP_INFO:
                saveStepInfo(stepInfo, true, true);
                break;
            // Uses id 1, the foreground id, so this notification replaces the foreground one.
            case MSG_REFRESH_NOTIFICATION: {
                Object obj = message.obj;
                if (obj instanceof Notification) {
                    Notification notification = (Notification) obj;
                    // The manager is fetched lazily and dropped after a failure, so the next
                    // refresh fetches it again.
                    if (this.notificationManager == null) {
                        this.notificationManager = (NotificationManager) getSystemService("notification");
                    }
                    try {
                        NotificationManager manager = this.notificationManager;
                        if (manager != null) {
                            // An exception from notify is caught below instead of ending the
                            // handler.
                            manager.notify(1, notification);
                        }
                    } catch (Throwable e) {
                        this.notificationManager = null;
                        e.printStackTrace();
                    }
                }
                break;
            }
            default:
                break;
        }
    }

    /**
     * Adds soft-counted screen-off steps to screenOffInfo and persists the container at most once
     * per three seconds. A step at t=0 is written if the window allows; a step at t=1 s waits for
     * the MSG_SAVE_SCREEN_OFF_INFO posted for t=4 s.
     */
    public final synchronized void saveScreenOffSteps(int steps, int ms) {
        if (screenOffInfo != null) {
            long currentTimeMillis = System.currentTimeMillis();
            // Each nonzero call restarts the three-second timer, so the final write happens three
            // seconds after the last step.
            if (steps != 0) {
                screenOffInfo.a(this, currentTimeMillis, steps, ms);
                handler.removeMessages(MSG_SAVE_SCREEN_OFF_INFO);
                handler.sendEmptyMessageDelayed(MSG_SAVE_SCREEN_OFF_INFO, 3000L);
            }
            // With zero steps, the call only writes the container when the three-second window has
            // passed.
            if (currentTimeMillis >= lastScreenOffSaveTime + 3000L) {
                lastScreenOffSaveTime = currentTimeMillis;
                getPrefs().edit().putString(KEY_SAVE_INFO_CONTAINER, screenOffInfo.b()).apply();
            }
        }
    }

    /**
     * Chooses between the indefinite long lock and the 10-second short lock. The long lock is
     * wanted only while the screen is not interactive and the device is not idle, and never for
     * the hardware counter outside soft mode.
     */
    public final void updateWakeLock() {
        Boolean idle = this.deviceIdle;
        PowerManager powerManager;
        boolean isIdle;
        // A cached idle state is reused. Otherwise it is queried and cached, with false when
        // PowerManager is unavailable.
        if (idle == null) {
            powerManager = (PowerManager) getSystemService("power");
            if (powerManager != null) {
                isIdle = this.deviceIdle = powerManager.isDeviceIdleMode();
            } else {
                isIdle = false;
            }
        } else {
            isIdle = idle;
            powerManager = null;
        }
        // On first use, screenInteractive is filled as the negation of isInteractive, with TRUE
        // when the query is impossible. prevInteractive starts as its opposite.
        if (screenInteractive == null) {
            if (powerManager == null) {
                powerManager = (PowerManager) getSystemService("power");
            }
            if (powerManager != null) {
                screenInteractive = !powerManager.isInteractive();
            }
            if (screenInteractive == null) {
                screenInteractive = Boolean.TRUE;
            }
            if (prevInteractive == null) {
                prevInteractive = !screenInteractive;
            }
        }
        // Screen on (FALSE) resets the long-lock count.
        if (!screenInteractive) {
            wakeCount = 0;
        }
        boolean needWakeLock;
        // The hardware counter keeps counting without a wake lock unless soft mode needs the CPU
        // while the screen is off.
        if (detectorType == Sensor.TYPE_STEP_COUNTER && (!screenOffSoft || !screenInteractive)) {
            Log.d("CounterService", "acquireWakeLock hard false");
            needWakeLock = false;
        } else {
            Log.d("CounterService", "acquireWakeLock soft true");
            needWakeLock = true;
        }
        // With the screen on no long lock is held.
        if (needWakeLock && !screenInteractive) {
            Log.d("CounterService", "drop WakeLock for Interactive");
            needWakeLock = false;
        }
        boolean hold;
        // In idle mode no long lock is held.
        if (needWakeLock && isIdle) {
            Log.d("CounterService", "drop WakeLock for IDLE");
            hold = false;
        } else {
            hold = needWakeLock;
        }
        // No long lock wanted: release it, then keep the CPU up for ten more seconds through the
        // short lock unless idle.
        if (!hold) {
            try {
                PowerManager.WakeLock lock = screenWakeLock;
                if (lock != null && lock.isHeld()) {
                    screenWakeLock.release();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (!isIdle) {
                try {
                    PowerManager.WakeLock lock = shortWakeLock;
                    // A new short lock is taken only when none is held, so repeated calls do not
                    // extend the ten seconds.
                    if (lock == null || !lock.isHeld()) {
                        if (powerManager == null) {
                            powerManager = (PowerManager) getSystemService("power");
                        }
                        if (powerManager != null) {
                            (shortWakeLock = powerManager.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK,
                                    "CounterService:WakeShort")).acquire(10000L);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            return;
        }
        // The long lock is acquired without a timeout when not held. It stays until a later call
        // or onDestroy releases it.
        try {
            PowerManager.WakeLock lock = screenWakeLock;
            if (lock == null || !lock.isHeld()) {
                prevInteractive = screenInteractive;
                Log.d("CounterService", "try screen off wakelock for wakeCount " + wakeCount + ", max 9999");
                // After more than 9999 screen-off acquisitions the long lock is no longer taken.
                if (wakeCount > 9999) {
                    return;
                }
                if (powerManager == null) {
                    powerManager = (PowerManager) getSystemService("power");
                }
                if (powerManager != null) {
                    (screenWakeLock = powerManager.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "CounterService:WakeLong"))
                            .acquire();
                    // Only acquisitions made while the screen is not interactive are counted.
                    if (screenInteractive) {
                        wakeCount++;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Cancels a pending MSG_CHECK_STEP because this call does the same work, then runs
     * processSteps.
     */
    public final synchronized void onStepDataProcessed(int steps, int ms) {
        handler.removeMessages(MSG_CHECK_STEP);
        processSteps(steps, ms);
    }

    /**
     * Adds steps to the record through updateStepInfo, then publishes totals and a speed estimate
     * for this step count and duration.
     */
    public final synchronized void processSteps(int steps, int ms) {
        // Steps before init are still added, to the temporary record from onCreate, which
        // MSG_INIT_STEPS then replaces.
        if (!initialized && steps != 0) {
            Log.d("CounterService", "lost " + steps + " steps when init");
            logStatus("lost " + steps + " steps when init");
        }
        updateStepInfo(steps, ms, false);
        notifyStepsChanged(stepInfo.getTotalSteps(), stepInfo.getTotalSeconds(), stepInfo.getTotalCalorie(),
                SpeedEstimator.estimateSpeed(this, steps, ms), false);
    }

    /**
     * Snapshots the record, the hardware baseline and the speed estimate into preferences, so
     * MSG_INIT_STEPS and loadHardSaveState can restore them after a restart.
     */
    public final void cacheStepInfo(StepInfo info) {
        handler.removeMessages(MSG_CACHE_STEP_INFO);
        Log.d("CounterService", "cache step " + info.getTotalSteps() + " at " + System.currentTimeMillis());
        SharedPreferences.Editor editor = getPrefs().edit();
        editor.putLong(KEY_SAVE_INFO_DATE, info.mDate);
        editor.putString(KEY_SAVE_INFO_DATA_BASE, info.toBase64String());
        // Cleared so that only the base64 copy is current.
        editor.putString(KEY_SAVE_INFO_DATA, "");
        long saveTime = hardSaveTime;
        // The baseline is written only when all three values are set. -1 placeholders never
        // overwrite a stored baseline.
        if (saveTime >= 0L && hardSaveDateTime >= 0L && hardSaveStep >= 0) {
            editor.putLong(KEY_HARD_SAVE_TIME, saveTime);
            editor.putLong(KEY_HARD_SAVE_DATE_TIME, hardSaveDateTime);
            editor.putInt(KEY_HARD_SAVE_STEP, hardSaveStep);
        }
        float speed = cachedSpeed;
        // Only a positive speed is stored, so -1 before loading never overwrites the stored
        // estimate.
        if (speed > 0.0F) {
            editor.putFloat(KEY_CACHE_SAVE_SPEED, speed);
        }
        editor.apply();
        // Restarts the five-second caching window used by addSteps.
        lastSaveTimeForMessage = System.currentTimeMillis();
    }

    /**
     * Creates the channel used by createNotification on SDK 26 and above. It runs once per service
     * instance, with low importance, no vibration and no sound.
     */
    public final void createNotificationChannel() {
        if (Build.VERSION.SDK_INT >= 26) {
            if (notificationManager == null) {
                notificationManager = (NotificationManager) getSystemService("notification");
            }
            // Channel settings must be applied before createNotificationChannel, since the channel
            // object is configured first.
            if (channel == null) {
                (channel = new NotificationChannel("step_counter_channel", getString(2131952358),
                        NotificationManager.IMPORTANCE_LOW)).enableVibration(false);
                channel.setSound(null, null);
                notificationManager.createNotificationChannel(channel);
            }
        }
    }

    /**
     * After more than five minutes without sensor events or screen changes, queues an immediate
     * sensor re-check. In miSensorMode the silence length is recorded for processStepEvent.
     */
    public final void delayCheckSensors() {
        long elapsedRealtime = SystemClock.elapsedRealtime();
        long lastChange = this.lastScreenChangeTime;
        // 0 means no event or screen change yet, so nothing is checked. A pending check is not
        // queued twice.
        if (lastChange != 0L && elapsedRealtime - lastChange > 300000L && !handler.hasMessages(MSG_CHECK_SCREEN_OFF)) {
            // An eight-minute silence records a maxGap of 480000 ms, which the next counter sample
            // may use as its duration.
            if (miSensorMode) {
                if (gapInfo == null) {
                    gapInfo = new SensorGapInfo();
                }
                gapInfo.maxGap = elapsedRealtime - this.lastScreenChangeTime;
            }
            logStatus("checkReRegisterListeners at " + stepInfo.getTotalSteps());
            handler.sendEmptyMessageDelayed(MSG_CHECK_SCREEN_OFF, 0L);
        }
    }

    /**
     * Polls the soft counter for new steps and keeps both polling loops scheduled. complete
     * selects the full sync in checkType1StepsSync; otherwise the running total is read directly.
     */
    public final void checkType1Steps(boolean complete) {
        if (complete) {
            checkType1StepsSync();
        } else {
            synchronized (this) {
                SettingActivity activity = this.settingActivity;
                if (activity != null && SettingActivity.loaded) {
                    // The soft counter reports a running total, and only its increase over
                    // type1StepCount counts.
                    int steps = (int) activity.g();
                    int counted = this.type1StepCount;
                    int stepDelta = steps - counted;
                    boolean validSteps;
                    // type1StepCount advances before filtering, so a rejected delta is discarded
                    // for good and not offered again.
                    if (stepDelta > 0) {
                        this.type1StepCount = counted + stepDelta;
                        validSteps = true;
                    } else {
                        validSteps = false;
                    }
                    // A zero or negative delta leaves lastEventTime unchanged, so the next delta's
                    // duration covers the whole wait.
                    if (validSteps) {
                        long now = SystemClock.elapsedRealtime();
                        long duration = now - lastEventTime;
                        logStatus("Type1 Step " + stepDelta + " in " + duration);
                        StepSample sample = new StepSample(stepDelta, duration, null);
                        // The fixed prefix marks soft-counter drops in the log. There is no
                        // window, so no quiet-time data is available.
                        if (filterSteps(sample, "\u8f6f\u4ef6\u8ba1\u6b651")) {
                            // In screen-off soft mode the steps go to the screen-off record for
                            // later reconciliation, not to the live record.
                            if (screenOffSoft) {
                                saveScreenOffSteps((int) sample.steps, (int) sample.durationMs);
                            } else {
                                onStepDataProcessed((int) sample.steps, (int) sample.durationMs);
                            }
                        }
                        lastEventTime = now;
                    }
                }
            }
        }
        // The loops re-post themselves even while no soft counter is running, and then do nothing.
        if (!handler.hasMessages(MSG_CHECK_TYPE1_STEP)) {
            handler.sendEmptyMessageDelayed(MSG_CHECK_TYPE1_STEP, 400L);
        }
        if (!handler.hasMessages(MSG_SYNC_TYPE1_STEP)) {
            handler.sendEmptyMessageDelayed(MSG_SYNC_TYPE1_STEP, 1000L);
        }
    }

    /**
     * Checks a step count against its duration and may rewrite both. Slower than 1.5 s per step
     * sets the duration to steps * speed. More than 20 steps at 50 ms or less each, or more than
     * 1000 steps at under 200 ms each, borrow quiet time from event or are dropped. Returns false
     * on a drop.
     */
    public final boolean filterSteps(StepSample sample, String prefix) {
        SharedPreferences preferences = getPrefs();
        StepSensorState.StepWindow event = sample.event;
        int zeroDuration;
        int zeroTotal;
        // Quiet-time values come from the hardware window. Soft-counter samples carry none.
        if (event != null) {
            zeroDuration = event.zeroDuration;
            zeroTotal = event.zeroTotal;
        } else {
            zeroTotal = 0;
            zeroDuration = 0;
        }
        // The stored estimate is loaded on first use, with a default of 550 ms per step.
        if (cachedSpeed < 0.0F) {
            cachedSpeed = preferences.getFloat(KEY_CACHE_SAVE_SPEED, 550.0F);
            logStatus("load cached speed " + cachedSpeed);
        }
        float processSpeed = cachedSpeed;
        // At most 1500 ms per step is used, even if the stored estimate is higher.
        if (processSpeed > 1500.0F) {
            processSpeed = 1500.0F;
        }
        boolean validSteps = true;
        // The previous zero window's duration joins this sample and is taken out of the total, so
        // it is not added twice.
        if (zeroDuration > 0) {
            Log.d("NOW_TEST", "0 step " + sample.steps + " fallback from " + sample.durationMs + " with " + zeroDuration);
            sample.durationMs += (long) zeroDuration;
            zeroTotal -= zeroDuration;
        }
        while (true) {
            long ms = sample.durationMs;
            long steps = sample.steps;
            // Slower than 1.5 s per step: the duration becomes steps * speed. 10 steps over 60000
            // ms at 550 ms per step give 5500 ms.
            if (ms > 1500L * steps) {
                sample.durationMs = (int) (steps * processSpeed);
                break;
            }
            long minMs = 50L * steps;
            // Faster than 50 ms per step and more than 20 steps: quiet time is added once and the
            // loop checks again. Without quiet time the sample is zeroed and rejected.
            if (ms <= minMs && steps > 20L) {
                if (zeroTotal <= 0) {
                    logStatus(LogUtils.join(prefix, " Drop step ").append(sample.steps).append(" ms ")
                            .append(sample.durationMs).toString());
                    sample.steps = 0L;
                    sample.durationMs = 0L;
                    validSteps = false;
                    break;
                }
                // zeroTotal is cleared at the end of the pass, so the recheck can only drop.
                sample.durationMs = ms + zeroTotal;
                Log.d("NOW_TEST", "1 step " + sample.steps + " fallback to total as " + sample.durationMs);
            } else {
                // Accepted when at least 200 ms per step or at most 1000 steps. Fewer than 10
                // steps slower than 50 ms each nudge the estimate: 4 steps in 2000 ms at 550 give
                // (55000 + 2000) / 104, about 548.
                if (ms >= 200L * steps || steps <= 1000L) {
                    // Few steps over a long time adjust the cached speed
                    if (steps < 10L && ms > minMs) {
                        // The weighted average weighs the old estimate like 100 steps, so one
                        // short sample moves it only slightly.
                        processSpeed = (processSpeed * 100.0F + ms) * 1.0F / (steps + 100L);
                        cachedSpeed = processSpeed;
                    }
                    break;
                }
                // Over 1000 steps at under 200 ms each: quiet time is added and rechecked.
                // Otherwise the sample is zeroed and rejected.
                if (zeroTotal <= 0) {
                    logStatus(LogUtils.join(prefix, " Drop one time steps ").append(sample.steps).append(" ms ")
                            .append(sample.durationMs).toString());
                    sample.steps = 0L;
                    sample.durationMs = 0L;
                    validSteps = false;
                    // The zeroed sample passes through the accept branch on the next pass and
                    // leaves the loop.
                    continue;
                }
                sample.durationMs = ms + zeroTotal;
                Log.d("NOW_TEST", "2 step " + sample.steps + " fallback to total as " + sample.durationMs);
            }
            // Reached only after quiet time was added, so that time is used at most once.
            zeroTotal = 0;
        }
        Log.d("NOW_TEST", "cache_save_speed " + processSpeed);
        return validSteps;
    }

    /**
     * A pending check is not replaced. A request with 0 ms while a 1000 ms check is queued still
     * runs after 1000 ms.
     */
    public final void scheduleStepCheck(long delay) {
        if (!handler.hasMessages(MSG_CHECK_STEP)) {
            handler.sendEmptyMessageDelayed(MSG_CHECK_STEP, delay);
        }
    }

    /**
     * Timestamps the message and queues it as MSG_LOG, so buffering happens on the service thread.
     * Null or empty messages are skipped.
     */
    public final synchronized void logStatus(String msg) {
        if (msg != null && msg.length() != 0) {
            Analytics.getInstance();
            String line = Analytics.getTimeString() + "->" + msg;
            Message.obtain(handler, MSG_LOG, line).sendToTarget();
        }
    }

    /**
     * Shows the step notification as the foreground notification. Below SDK 26 with notifications
     * off, it instead rebinds to NotificationKillerService, whose connection callback does the
     * foreground work. enforce repeats that rebind even after it was shown.
     */
    public final void updateForeground(boolean enforce) {
        // notifyAllow can only be false below SDK 25, because applyStepConfig forces it true from
        // 25.
        if (!notifyAllow && Build.VERSION.SDK_INT < 26) {
            // Without enforce the binding runs once per service instance.
            if (foregroundShown && !enforce) {
                return;
            }
            if (connection == null) {
                connection = new KillerConnection();
            }
            try {
                // Unbinding first means an earlier binding does not stop the new connection
                // callback from running. The exception from a connection that is not bound is
                // caught.
                unbindService(connection);
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                bindService(new Intent(this, NotificationKillerService.class), connection, Context.BIND_AUTO_CREATE);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            // A fresh notification replaces any queued refresh, which is why pending
            // MSG_REFRESH_NOTIFICATION messages are removed.
            Notification notification = buildNotification();
            handler.removeMessages(MSG_REFRESH_NOTIFICATION);
            startForegroundSafe(this, notification);
            foregroundShown = true;
        }
    }

    /**
     * Accuracy changes are only logged and do not affect counting.
     */
    @Override
    public final void onAccuracyChanged(Sensor sensor, int accuracy) {
        logStatus("onAccuracyChanged " + sensor.getType() + ", " + accuracy);
        Log.d("TEST", "onAccuracyChanged " + sensor.getType() + ", " + accuracy);
    }

    /**
     * Each bind returns a new ServiceBinder.
     */
    @Override
    public final IBinder onBind(Intent intent) {
        return new ServiceBinder<>();
    }

    /**
     * Sets up the handler and a temporary record, then queues init and sensor registration, starts
     * the foreground service on SDK 26 and above, and schedules reminders. The queued messages run
     * after this method returns, in posting order.
     */
    @Override
    public final void onCreate() {
        super.onCreate();
        Log.d("CounterService", "onCreate");
        // The handler must exist first, because every later step posts to it.
        handler = new MessageHandler<>(this);
        // Events delivered on this thread are processed inline by onSensorChanged.
        mWorkThread = Thread.currentThread();
        // Temporary record for events arriving before MSG_INIT_STEPS replaces it from the cache.
        stepInfo = new StepInfo(this, System.currentTimeMillis());
        // Queued before sensor registration, so the cached record is restored before the first
        // event can be handled through the queue.
        handler.sendEmptyMessage(MSG_INIT_STEPS);
        SpeedEstimator.s_speedQueue.clear();
        SpeedEstimator.s_lastSpeed = 0.0;
        // TRUE also triggers the one-time receiver registration and restoration of screen-off
        // records.
        Message.obtain(handler, MSG_REGISTER_SENSORS, Boolean.TRUE).sendToTarget();
        // On SDK 26 and above, a service started in the foreground must call startForeground
        // quickly, so a placeholder with zero steps and no intents is shown at once.
        if (Build.VERSION.SDK_INT >= 26) {
            createNotificationChannel();
            startForegroundSafe(this, createNotification(this, 0, 0, 0.0, null, null));
        }
        // Reminder scheduling is queued 20 ms later, after the init messages.
        if (!handler.hasMessages(MSG_SCHEDULE_REMINDER)) {
            Message message = Message.obtain();
            message.what = MSG_SCHEDULE_REMINDER;
            handler.sendMessageDelayed(message, 20L);
        }
        serviceActive = true;
        firstStart = true;
    }

    /**
     * Stops counting and saves the live record synchronously. It then either announces an
     * unexpected close when still active, or marks the hardware baseline unknown after a pause.
     */
    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Set before anything else so that save threads that have not yet taken saveLock skip
        // their writes.
        destroyed = true;
        // The static locks are released and cleared, so a later instance starts without them.
        PowerManager.WakeLock longLock = screenWakeLock;
        if (longLock != null && longLock.isHeld()) {
            screenWakeLock.release();
            screenWakeLock = null;
        }
        PowerManager.WakeLock shortLock = shortWakeLock;
        if (shortLock != null && shortLock.isHeld()) {
            shortWakeLock.release();
            shortWakeLock = null;
        }
        // Pending jobs are removed first. logStatus and notifyStepsChanged below post new ones,
        // which the final removal clears.
        handler.removeCallbacksAndMessages(null);
        logStatus("onDestroy " + serviceActive);
        // The log is written directly, because the queued MSG_LOG will never run.
        flushLog(true, infoLog);
        softLog.setLength(0);
        unregisterSensors();
        try {
            BroadcastReceiver registered = this.receiver;
            if (registered != null) {
                unregisterReceiver(registered);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        this.receiver = null;
        // The synchronous save runs only after init, so the temporary record from onCreate never
        // overwrites stored data.
        if (initialized) {
            cacheStepInfo(stepInfo);
            CommonUtils.saveStepInfo(this, stepInfo);
        }
        // force true makes notifyStepsChanged broadcast regardless of the status window.
        notifyStepsChanged(stepInfo.getTotalSteps(), stepInfo.getTotalSeconds(), stepInfo.getTotalCalorie(),
                SpeedEstimator.s_lastSpeed, true);
        // When still active, the close was not requested, so other components are told. The
        // receiver here is already unregistered.
        if (serviceActive) {
            Intent intent = new Intent("com.zaldadex.pedometer.ACTION_BROADCAST_UNEXPECTED_CLOSE");
            intent.setPackage(getPackageName());
            sendBroadcast(intent);
        } else {
            SharedPreferences.Editor editor = getPrefs().edit();
            editor.putLong(KEY_HARD_SAVE_TIME, Long.MAX_VALUE);
            editor.apply();
        }
        handler.removeCallbacksAndMessages(null);
    }

    /**
     * Turns sensor events into StepWindow objects. Accelerometer data goes through a peak detector
     * that also collects diagnostics in StepMerger. Counter and detector events are turned into
     * step deltas. A window with steps, or with an absolute counter, is processed inline on the
     * service thread or posted to it.
     */
    @Override
    public final void onSensorChanged(SensorEvent event) {
        Sensor sensor = event.sensor;
        StepSensorState detector = getStepDetector();
        stepDetector = detector;
        StepSensorState.StepWindow stepWindow;
        // useSoft follows detectorType, so only accelerometer events are read in soft mode, and
        // other sensors' events produce no window.
        if (detector.useSoft) {
            if (sensor.getType() == Sensor.TYPE_ACCELEROMETER) {
                // Sensor timestamps are in nanoseconds. The first event starts the interval clock.
                long timestamp = event.timestamp / 1000000L;
                if (detector.lastTimestamp < 0L) {
                    detector.lastTimestamp = timestamp;
                }
                float sum = 0.0F;
                // Each axis is scaled by scale[1] and shifted by offset, then the three are
                // averaged into one signal value.
                for (int i = 0; i < 3; i++) {
                    float offset = detector.offset;
                    sum += event.values[i] * detector.scale[1] + offset;
                }
                float average = sum / 3.0F;
                float lastValue = detector.lastValue[0];
                // The signal's direction against the previous value is 1, -1 or 0. A reversal
                // against the stored direction marks the previous value as an extreme. Two flat
                // readings also match, since -0.0 equals 0.0.
                float direction = average > lastValue ? 1 : average < lastValue ? -1 : 0;
                // A change of direction marks a peak or a valley
                if (direction == -detector.lastDirection[0]) {
                    int peakType;
                    // Rising now means the previous value was a valley (type 0). Falling or flat
                    // means a peak (type 1).
                    if (direction > 0.0F) {
                        peakType = 0;
                    } else {
                        peakType = 1;
                    }
                    detector.extremes[peakType][0] = lastValue;
                    if (detector.history == null) {
                        detector.history = new StepSensorState.PeakHistory();
                    }
                    StepSensorState.PeakHistory history = detector.history;
                    StepSensorState.Peak peak = new StepSensorState.Peak(peakType, detector.lastValue[0], timestamp);
                    LinkedList<StepSensorState.Peak> peaks = history.peaks;
                    // The history keeps extremes from the last 1500 ms and at most 32 of them.
                    // baseTime ends as the time of the oldest kept entry.
                    peaks.addLast(peak);
                    // With 34 entries inside the window, excess is 2, so the two oldest are
                    // removed and the loop stops at the third.
                    int excess = peaks.size() - 32;
                    Iterator<StepSensorState.Peak> iterator = peaks.iterator();
                    while (iterator.hasNext()) {
                        long time = history.baseTime = iterator.next().time;
                        // Entries older than 1500 ms before the new peak are removed regardless of
                        // excess.
                        if (peak.time - time <= 1500L) {
                            int next = excess - 1;
                            if (excess <= 0) {
                                break;
                            }
                            excess = next;
                        }
                        iterator.remove();
                    }
                    float[][] extremes = detector.extremes;
                    // Amplitude is the distance from this extreme to the latest extreme of the
                    // other type.
                    float amplitude = Math.abs(extremes[peakType][0] - extremes[1 - peakType][0]);
                    long elapsedRealtime = SystemClock.elapsedRealtime();
                    StepMerger.Record current = StepMerger.current;
                    long startTime;
                    // A diagnostics record lasts three seconds. Records created below without a
                    // start time are restarted on the next extreme.
                    if (current == null || (startTime = current.startTime) == 0L || elapsedRealtime > startTime + 3000L) {
                        (StepMerger.current = new StepMerger.Record()).startTime = elapsedRealtime;
                        // A gap of over three seconds since the last finished record marks
                        // StepMerger so that record is logged.
                        StepMerger.Record last = StepMerger.mergedSteps.peekLast();
                        if (last != null && StepMerger.current.startTime - last.startTime > 3000L) {
                            StepMerger.changed = true;
                        }
                    }
                    StepMerger.Record record = StepMerger.current;
                    record.avgPeak = amplitude;
                    // Amplitudes at or below the threshold are counted in the E statistics and are
                    // never steps.
                    if (amplitude > detector.sensitivity) {
                        // An amplitude at or below two thirds of the previous one counts as
                        // irregular (D statistics).
                        if (amplitude > detector.lastAmplitude[0] * 2.0F / 3.0F) {
                            long currentTimeMillis = System.currentTimeMillis();
                            detector.candidateCount++;
                            long sinceStep = currentTimeMillis - detector.lastStepTime;
                            // More than three seconds since the last step restart the candidate
                            // count and the record without producing a step. The stored amplitude,
                            // direction and value are not updated in this branch.
                            if (sinceStep > 3000L) {
                                detector.candidateCount = 0;
                                detector.lastStepTime = System.currentTimeMillis();
                                StepMerger.changed = true;
                                StepMerger.current = new StepMerger.Record();
                                stepWindow = null;
                            } else {
                                // Extremes less than 100 ms apart count as sampling drops and
                                // restart the candidate count.
                                if (sinceStep < 100L) {
                                    StepMerger.current.dropCount++;
                                    detector.candidateCount = 0;
                                }
                                // Within 300 ms of the last step the extreme counts as too fast (B
                                // statistics). Beyond that, amplitudes of threshold + 5 or more
                                // count as over-sensitive (C statistics).
                                if (sinceStep > 300L) {
                                    if (amplitude < detector.sensitivity + 5.0F) {
                                        // A step is produced only after more than three qualifying
                                        // extremes since the last reset, which filters out short
                                        // jiggles.
                                        if (detector.candidateCount > 3) {
                                            detector.lastStepTime = System.currentTimeMillis();
                                            int ms;
                                            synchronized (detector) {
                                                // Intervals from 100 to 1500 ms count toward the
                                                // step duration. Earlier out-of-range intervals are
                                                // credited at the current length: two missed
                                                // intervals then a 500 ms one give 500 * 2 + 500 =
                                                // 1500 ms.
                                                long interval = timestamp - detector.lastTimestamp;
                                                if (interval > 0L && interval <= 1500 && interval >= 100) {
                                                    long pending = detector.pendingMs += interval;
                                                    int missed = detector.missedIntervals;
                                                    // pending already includes the current interval, so
                                                    // each missed interval adds one more interval
                                                    // length.
                                                    if (missed > 0) {
                                                        detector.pendingMs = interval * missed + pending;
                                                        detector.missedIntervals = 0;
                                                    }
                                                } else {
                                                    detector.missedIntervals++;
                                                }
                                                detector.lastTimestamp = timestamp;
                                                long pendingMs = detector.pendingMs;
                                                ms = (int) pendingMs;
                                                // The pending duration is handed to this step and
                                                // cleared. Zero stays zero.
                                                if (pendingMs > 0L) {
                                                    detector.pendingMs = 0L;
                                                }
                                            }
                                            // One step per window. Its duration may be 0, which
                                            // later code treats as missing.
                                            stepWindow = new StepSensorState.StepWindow();
                                            stepWindow.steps = 1;
                                            stepWindow.durationMs = ms;
                                            StepMerger.Record stepRecord = StepMerger.current;
                                            // Running average of accepted amplitudes (A
                                            // statistics) for the record.
                                            float stepAvg = stepRecord.avgDiffA;
                                            int stepCount = stepRecord.countA;
                                            float total = stepAvg * stepCount + stepRecord.avgPeak;
                                            int newCount = stepCount + 1;
                                            stepRecord.avgDiffA = total / newCount;
                                            stepRecord.countA = newCount;
                                            stepRecord.duration = ms;
                                            stepRecord.steps = 1;
                                            LinkedList<StepMerger.Record> records = StepMerger.mergedSteps;
                                            records.addLast(stepRecord);
                                            // Past 50 records the list is trimmed with
                                            // StepMerger.trim(10). A first remaining record with a
                                            // duration over an hour marks StepMerger for logging.
                                            if (records.size() > 50) {
                                                StepMerger.trim(10);
                                                StepMerger.Record first = records.peek();
                                                if (first != null && first.duration > 3600000) {
                                                    StepMerger.changed = true;
                                                }
                                            }
                                            // A fresh record without a start time makes the next
                                            // extreme open a new three-second record.
                                            StepMerger.current = new StepMerger.Record();
                                        } else {
                                            StepMerger.Record stepRecord = StepMerger.current;
                                            float stepAvg = stepRecord.avgDiffA;
                                            int stepCount = stepRecord.countA;
                                            float total = stepAvg * stepCount + stepRecord.avgPeak;
                                            int newCount = stepCount + 1;
                                            stepRecord.avgDiffA = total / newCount;
                                            stepRecord.countA = newCount;
                                            stepRecord.waitCount++;
                                            stepWindow = null;
                                        }
                                    } else {
                                        StepMerger.Record overRecord = StepMerger.current;
                                        float overAvg = overRecord.avgDiffC;
                                        int overCount = overRecord.countC;
                                        float total = overAvg * overCount + overRecord.avgPeak;
                                        int newCount = overCount + 1;
                                        overRecord.avgDiffC = total / newCount;
                                        overRecord.countC = newCount;
                                        stepWindow = null;
                                    }
                                } else {
                                    StepMerger.Record fastRecord = StepMerger.current;
                                    float fastAvg = fastRecord.avgDiffB;
                                    int fastCount = fastRecord.countB;
                                    float total = fastAvg * fastCount + fastRecord.avgPeak;
                                    int newCount = fastCount + 1;
                                    fastRecord.avgDiffB = total / newCount;
                                    fastRecord.countB = newCount;
                                    stepWindow = null;
                                }
                                // These three values are updated in each branch except the
                                // over-three-seconds restart.
                                detector.lastAmplitude[0] = amplitude;
                                detector.lastDirection[0] = direction;
                                detector.lastValue[0] = average;
                            }
                        } else {
                            int irregularCount = record.countD;
                            float total = irregularCount * record.avgDiffD + amplitude;
                            int newCount = irregularCount + 1;
                            record.avgDiffD = total / newCount;
                            record.countD = newCount;
                            stepWindow = null;
                            detector.lastAmplitude[0] = amplitude;
                            detector.lastDirection[0] = direction;
                            detector.lastValue[0] = average;
                        }
                    } else {
                        float smallAvg = record.avgDiffE;
                        int smallCount = record.countE;
                        int newCount = smallCount + 1;
                        record.avgDiffE = (smallAvg * smallCount + amplitude) / newCount;
                        record.countE = newCount;
                        stepWindow = null;
                        detector.lastAmplitude[0] = amplitude;
                        detector.lastDirection[0] = direction;
                        detector.lastValue[0] = average;
                    }
                } else {
                    stepWindow = null;
                    detector.lastDirection[0] = direction;
                    detector.lastValue[0] = average;
                }
            } else {
                stepWindow = null;
            }
            // For each soft step, the peak history is written to the soft log as (value, type, ms
            // since baseTime) and then cleared.
            if (stepWindow != null) {
                logStatus("Soft Step:" + stepWindow.steps);
                StepSensorState state = stepDetector;
                StepSensorState.PeakHistory history = state.history;
                String peaksText;
                if (history != null) {
                    StringBuilder builder = new StringBuilder(512);
                    try {
                        for (StepSensorState.Peak peak : history.peaks) {
                            long baseTime = history.baseTime;
                            // Formatting with Locale.ENGLISH keeps the decimal point fixed
                            // regardless of device locale.
                            builder.append(String.format(Locale.ENGLISH, "(%.1f,%d,%d)", Float.valueOf(peak.value),
                                    Integer.valueOf(peak.type), Long.valueOf(peak.time - baseTime)));
                            builder.append(",");
                        }
                        if (builder.length() > 0) {
                            builder.setLength(builder.length() - 1);
                        }
                    } catch (Exception ignored) {
                    }
                    peaksText = builder.toString();
                    // Clearing the history means each log line covers only peaks since the
                    // previous step.
                    state.history = null;
                } else {
                    peaksText = "";
                }
                Analytics.getInstance();
                String line = Analytics.getTimeString() + "->" + peaksText;
                Message.obtain(handler, MSG_SOFT_LOG, line).sendToTarget();
            }
            // A finished diagnostics record is logged with the threshold that was active while it
            // was built, then the previous threshold is updated.
            if (StepMerger.changed) {
                StepMerger.trim(1);
                // The oldest record is taken, which may not be the one that triggered the change.
                StepMerger.Record record = StepMerger.mergedSteps.poll();
                if (record != null) {
                    record.limit = StepMerger.prevSensitivity;
                }
                StepMerger.prevSensitivity = StepMerger.sensitivity;
                StepMerger.changed = false;
                if (record != null) {
                    String recordText = record.toString();
                    int steps = record.steps;
                    String reason;
                    // Records with more than 10 steps get a reason label from the first rule that
                    // matches. In order, the rules test small-move statistics, fast counts between
                    // steps and twice steps, waits, irregular, over-sensitive and drop counts
                    // against the step count.
                    if (steps > 10) {
                        if (record.avgDiffE < 1.5F || record.countE > record.countA * 10) {
                            reason = "\u52a8\u4f5c\u8fc7\u5c0f\u8fc7\u591a";
                        } else {
                            int fastCount = record.countB;
                            if (fastCount > steps && fastCount < steps * 2) {
                                reason = "\u52a8\u4f5c\u8f83\u5feb";
                            } else if (record.waitCount * 9 > steps) {
                                reason = "\u6b65\u5b50\u4e0d\u5b8c\u6574";
                            } else if (record.countD * 9 > steps) {
                                reason = "\u52a8\u4f5c\u4e0d\u89c4\u5f8b";
                            } else if (record.countC * 3 > steps) {
                                reason = "\u8d85\u51fa\u654f\u611f\u5ea6";
                            } else if (record.dropCount * 9 > steps) {
                                reason = "\u91c7\u6837\u8fc7\u5feb";
                            } else {
                                reason = "";
                            }
                        }
                    } else {
                        reason = "";
                    }
                    // Records without steps are not logged.
                    if (steps > 0) {
                        logStatus(reason + "," + recordText);
                    }
                }
            }
        } else {
            if (sensor.getType() != Sensor.TYPE_STEP_COUNTER && sensor.getType() != Sensor.TYPE_STEP_DETECTOR) {
                stepWindow = null;
            } else {
                // Wall-clock gap since the previous hardware event, used below for windows without
                // an absolute counter.
                long sinceEvent = System.currentTimeMillis() - detector.lastEventTime;
                detector.lastEventTime = System.currentTimeMillis();
                long timestamp = event.timestamp / 1000000L;
                // The first event starts the interval clock, so its duration is 0.
                if (detector.lastTimestamp < 0L) {
                    detector.lastTimestamp = timestamp;
                }
                long interval = timestamp - detector.lastTimestamp;
                detector.lastTimestamp = timestamp;
                stepWindow = new StepSensorState.StepWindow();
                stepWindow.durationMs = (int) interval;
                if (sensor.getType() == Sensor.TYPE_STEP_COUNTER) {
                    // The first counter event sets the reference, so it yields 0 steps but still
                    // reports the counter for the baseline.
                    if (detector.lastCounter == -1) {
                        detector.lastCounter = (int) event.values[0];
                    }
                    int counter = (int) event.values[0];
                    stepWindow.steps = counter - detector.lastCounter;
                    detector.lastCounter = counter;
                    // When reported, processStepEvent checks the counter against the persisted
                    // baseline instead of trusting steps.
                    if (detector.reportCounter) {
                        stepWindow.counter = counter;
                    }
                } else {
                    // A detector event counts one step per value in the event.
                    stepWindow.steps = event.values.length;
                }
                Log.d("TEST", stepWindow.steps + " at " + timestamp);
                // Without an absolute counter, steps are set from the gap since the previous
                // event: over 4000 ms gives 10, over 1500 ms gives 7, otherwise 1.
                if (stepWindow.counter < 0) {
                    if (sinceEvent > 4000L) {
                        stepWindow.steps = 10;
                    } else if (sinceEvent > 1500L) {
                        stepWindow.steps = 7;
                        detector.lastEventTime = System.currentTimeMillis();
                    } else {
                        stepWindow.steps = 1;
                        detector.lastEventTime = System.currentTimeMillis();
                    }
                }
            }
            // The raw reading is logged next to the computed steps. -1 marks a sensor that is
            // neither counter nor detector.
            if (stepWindow != null) {
                int type = event.sensor.getType();
                int real;
                if (type != Sensor.TYPE_STEP_DETECTOR) {
                    if (type != Sensor.TYPE_STEP_COUNTER) {
                        real = -1;
                    } else {
                        real = (int) event.values[0];
                    }
                } else {
                    real = event.values.length;
                }
                logStatus("Hard Step:" + stepWindow.steps + " real:" + real + " stamp " + event.timestamp / 1000000L);
                Log.d("TEST", "Hard Step:" + stepWindow.steps + " real:" + real);
            }
        }
        // A counter window with zero steps is still passed on, because the baseline must follow
        // the counter.
        if (stepWindow != null && (stepWindow.steps > 0 || stepWindow.counter >= 0)) {
            Thread thread = Thread.currentThread();
            // Events on another thread are posted, so processStepEvent runs on the service thread.
            if (mWorkThread != thread) {
                Message.obtain(handler, MSG_PROCESS_STEP_EVENT, stepWindow).sendToTarget();
            } else {
                processStepEvent(stepWindow);
            }
        }
        // Any sensor event counts as activity for delayCheckSensors' five-minute test.
        lastScreenChangeTime = SystemClock.elapsedRealtime();
    }

    /**
     * Handles each start request. It applies configuration on first start or on a null-intent
     * restart, falling back to stored preferences when the intent carries none. It then refreshes
     * the wake lock and queues checks.
     */
    @Override
    public final int onStartCommand(Intent intent, int flags, int startId) {
        int result = super.onStartCommand(intent, flags, startId);
        Log.d("CounterService", "onStartCommand");
        logStatus("onStart CounterService");
        // A null intent on a later call means the system restarted the service, so the foreground
        // notification is shown again with notifications forced on.
        if (!firstStart && intent == null && Build.VERSION.SDK_INT >= 26) {
            notifyAllow = true;
            updateForeground(true);
        }
        // On first start or restart, the intent's extras are applied and saved. Without extras,
        // defaults are built from preferences: stride 68, duration 1, weight 70, notifications on,
        // level 2.
        if ((firstStart || intent == null) && !applyStepConfig(intent, true)) {
            Intent config = new Intent();
            SharedPreferences preferences = getPrefs();
            config.putExtra("key_step_stride", preferences.getFloat("key_step_stride", 68.0F));
            config.putExtra("key_step_duration", preferences.getFloat("key_step_duration", 1.0F));
            config.putExtra("key_weight", preferences.getFloat("key_weight", 70.0F));
            config.putExtra("key_notification", preferences.getBoolean("key_notification", true));
            config.putExtra("key_sensitivity_new", preferences.getInt("key_sensitivity_new", 2));
            // The default power-saving level is decided once per process: 2 when a hardware step
            // counter exists, otherwise 0.
            if (PrefUtils.defaultSavePower < 0) {
                if (getPackageManager().hasSystemFeature("android.hardware.sensor.stepcounter")) {
                    PrefUtils.defaultSavePower = 2;
                } else {
                    PrefUtils.defaultSavePower = 0;
                }
            }
            config.putExtra("key_save_power", preferences.getInt("key_save_power", PrefUtils.defaultSavePower));
            // These defaults came from preferences, so they are applied without being saved back.
            // The goal falls back to 6000 and forced soft mode to false.
            applyStepConfig(config, false);
        }
        String customAction;
        if (intent != null) {
            customAction = intent.getStringExtra("bundle_key_custom_action");
        } else {
            customAction = null;
        }
        if (customAction != null && !"bundle_value_alive_alarm".equals(customAction)) {
            "bundle_value_alive_alarm_freq".equals(customAction);
        }
        // Later calls with an intent skip the configuration step above.
        firstStart = false;
        updateWakeLock();
        scheduleStepCheck(0L);
        delayCheckSensors();
        SystemClock.elapsedRealtime();
        return result;
    }

    /**
     * Writes the buffer to the Analytics log when forced, over 4096 characters, or five seconds
     * after the last write. Otherwise it ends the buffer with a newline and makes sure a MSG_LOG
     * flush is queued five seconds later.
     */
    public final synchronized void flushLog(boolean immediate, StringBuilder logs) {
        long now = SystemClock.elapsedRealtime();
        int length = logs.length();
        // A write at t=0 followed by entries at t=2 s keeps them buffered until the MSG_LOG check
        // at t=7 s.
        if (!immediate && length <= 4096 && lastLogTime + 5000L >= now) {
            if (length > 0) {
                if (logs.charAt(length - 1) != '\n') {
                    logs.append('\n');
                }
                // The delayed MSG_LOG carries no text and only repeats this check.
                if (!handler.hasMessages(MSG_LOG)) {
                    handler.sendEmptyMessageDelayed(MSG_LOG, 5000L);
                }
            }
        } else {
            // The buffer is cleared even when empty, and the write time starts a new five-second
            // window.
            lastLogTime = now;
            if (length > 0) {
                Analytics.getInstance().writeLog(this, logs.toString());
            }
            logs.setLength(0);
        }
    }

    /**
     * Creates the detector on first use with the current threshold, counter reporting flag and
     * soft flag. It syncs StepMerger's threshold the same way applyStepConfig does.
     */
    public final StepSensorState getStepDetector() {
        if (stepDetector == null) {
            StepSensorState detector = new StepSensorState();
            stepDetector = detector;
            float value = sensitivity;
            detector.sensitivity = value;
            float mergedSensitivity = StepMerger.sensitivity;
            if (mergedSensitivity != value) {
                StepMerger.changed = true;
                StepMerger.prevSensitivity = mergedSensitivity;
                StepMerger.sensitivity = value;
            }
            // With true, step-counter windows carry the absolute counter that processStepEvent
            // needs.
            detector.reportCounter = reportCounterValue;
            int type = detectorType;
            detector.useSoft = type != Sensor.TYPE_STEP_DETECTOR && type != Sensor.TYPE_STEP_COUNTER;
        }
        return stepDetector;
    }

    /**
     * Builds the notification for the current totals and goal. The content and close intents are
     * created once and reused.
     */
    public final Notification buildNotification() {
        if (contentIntent == null) {
            if (RandomSource.instance == null) {
                synchronized (RandomSource.lock) {
                    if (RandomSource.instance == null) {
                        RandomSource.instance = new RandomSource();
                    }
                }
            }
            // The request code comes from a lazily created shared random source. FLAG_IMMUTABLE is
            // set from SDK 31.
            contentIntent = PendingIntent.getActivity(this, RandomSource.instance.random.nextInt(),
                    PrefUtils.getMainIntent(this), Build.VERSION.SDK_INT >= 31 ? PendingIntent.FLAG_IMMUTABLE : 0);
        }
        if (closeIntent == null) {
            Intent closeAction = new Intent("com.zaldadex.pedometer.ACTION_BROADCAST_GUIDE_CLOSE_NOTIFICATION");
            closeAction.setPackage(getPackageName());
            // The close intent is an explicit broadcast to this package with request code 2.
            closeIntent = PendingIntent.getBroadcast(this, 2, closeAction,
                    Build.VERSION.SDK_INT < 31 ? 0 : PendingIntent.FLAG_IMMUTABLE);
        }
        // The channel must exist before a notification is posted on SDK 26 and above.
        createNotificationChannel();
        return createNotification(this, stepInfo.getTotalSteps(), dailyGoal, stepInfo.getTotalCalorie(), contentIntent,
                closeIntent);
    }

    /**
     * Returns the "service" preferences wrapped in AppPrefs, using a weakly cached instance shared
     * by all callers. After collection a new wrapper is built, so callers should not keep it.
     */
    public final SharedPreferences getPrefs() {
        Reference<SharedPreferences> ref = prefsRef;
        SharedPreferences preferences;
        if (ref != null) {
            preferences = ref.get();
        } else {
            preferences = null;
        }
        // The context comes from PrefUtils.getPrefsContext, so the file location depends on it.
        if (preferences == null) {
            Context context = PrefUtils.getPrefsContext(this, "service");
            AppPrefs prefs = new AppPrefs(context.getSharedPreferences("service", 0), false);
            prefsRef = new WeakReference<>(prefs);
            preferences = prefs;
        }
        return preferences;
    }

    /**
     * Full sync with the soft counter, passing the seconds since startType1 and the steps already
     * counted. New steps follow the same filtering and routing as the 400 ms poll.
     */
    public final synchronized void checkType1StepsSync() {
        if (settingActivity != null && SettingActivity.loaded) {
            long seconds = (SystemClock.elapsedRealtime() - type1StartTime) / 1000L;
            // The elapsed seconds are truncated, so 1999 ms becomes 1 second.
            int steps = (int) settingActivity.u((int) seconds, this.type1StepCount);
            int counted = this.type1StepCount;
            int stepDelta = steps - counted;
            boolean validSteps;
            if (stepDelta > 0) {
                this.type1StepCount = counted + stepDelta;
                validSteps = true;
            } else {
                validSteps = false;
            }
            if (validSteps) {
                long now = SystemClock.elapsedRealtime();
                long duration = now - lastEventTime;
                logStatus("Type1 Step " + stepDelta + " in " + duration);
                StepSample sample = new StepSample(stepDelta, duration, null);
                if (filterSteps(sample, "\u8f6f\u4ef6\u8ba1\u6b651")) {
                    if (screenOffSoft) {
                        saveScreenOffSteps((int) sample.steps, (int) sample.durationMs);
                    } else {
                        onStepDataProcessed((int) sample.steps, (int) sample.durationMs);
                    }
                }
                lastEventTime = now;
            }
        }
    }

    /**
     * Resets the type1 counters to now before starting the given soft counter instance with the
     * given level. Both registerSensors and the sensitivity change path call it.
     */
    public final void startType1(SettingActivity activity, int level) {
        long now = type1StartTime = SystemClock.elapsedRealtime();
        type1StepCount = 0;
        lastEventTime = now;
        activity.i(165, 66, level);
        activity.a();
    }

    /**
     * If any baseline field or the speed estimate is unset, all four are reloaded from
     * preferences. Missing preferences give an unknown baseline (Long.MAX_VALUE), so the first
     * counter sample sets the baseline and credits nothing.
     */
    public final void loadHardSaveState() {
        if (hardSaveTime < 0L || hardSaveDateTime < 0L || hardSaveStep < 0 || cachedSpeed < 0.0F) {
            SharedPreferences preferences = getPrefs();
            // Reloading also overwrites in-memory fields that were already set, when only one of
            // them was -1.
            hardSaveTime = preferences.getLong(KEY_HARD_SAVE_TIME, Long.MAX_VALUE);
            hardSaveDateTime = preferences.getLong(KEY_HARD_SAVE_DATE_TIME, 0L);
            hardSaveStep = preferences.getInt(KEY_HARD_SAVE_STEP, 0);
            cachedSpeed = preferences.getFloat(KEY_CACHE_SAVE_SPEED, 550.0F);
        }
    }

    /**
     * Logs the total and the screen-off soft steps when they changed, and re-posts itself every
     * ten minutes. During its own message the pending one is already consumed, so it reschedules.
     */
    public final void logStepsStatus() {
        if (!handler.hasMessages(MSG_LOG_STATUS)) {
            if (lastLoggedSteps != lastTotalSteps) {
                logStatus("now steps " + lastTotalSteps + ", " + stepInfo.toSummaryString());
                lastLoggedSteps = lastTotalSteps;
            }
            if (screenOffSoft) {
                ScreenOffStepRecord offInfo = screenOffInfo;
                if (offInfo != null) {
                    int total = 0;
                    for (StepInfo info : offInfo.a) {
                        total += info.getTotalSteps();
                    }
                    if (lastLoggedSoftSteps != total) {
                        logStatus("now screen off soft steps " + total);
                        lastLoggedSoftSteps = total;
                    }
                }
            }
            // Posted only when none is pending, so calls from elsewhere do not start a second
            // loop.
            handler.sendEmptyMessageDelayed(MSG_LOG_STATUS, 600000L);
        }
    }

    /**
     * Publishes the totals: it refreshes the foreground notification, hands the values to
     * PrefUtils.publishSteps with the one-shot date and save flags, and sends a broadcast that is
     * rate-limited unless force is set.
     */
    public final void notifyStepsChanged(int steps, int seconds, double calories, double speed, boolean force) {
        boolean dateChanged;
        // The date-changed flag is read and cleared in one step, so only this publish reports it.
        if (getPrefs().getBoolean(KEY_SAVE_INFO_DATE_CHANGED, false)) {
            SharedPreferences.Editor editor = getPrefs().edit();
            editor.putBoolean(KEY_SAVE_INFO_DATE_CHANGED, false);
            editor.apply();
            dateChanged = true;
        } else {
            dateChanged = false;
        }
        // Before init, a check one second later retries, and the notification is left as it is.
        if (!initialized) {
            scheduleStepCheck(1000L);
        } else {
            updateForeground(force);
        }
        long elapsedRealtime = SystemClock.elapsedRealtime();
        long statusTime = this.lastStatusTime;
        // A status notice received within the last five minutes counts as recent, and 0 means none
        // was ever received.
        boolean statusRecent = elapsedRealtime - statusTime < 300000L && statusTime != 0L;
        boolean updated = this.stepsUpdated;
        if (Double.isInfinite(calories) || Double.isNaN(calories)) {
            calories = 0.0;
        }
        PrefUtils.publishSteps(this, steps, seconds, calories, speed, force, dateChanged, updated);
        // Without a recent status notice, a broadcast goes out at most every five seconds after
        // PrefUtils.lastNotifyTime. force sends one regardless.
        if (!statusRecent && SystemClock.elapsedRealtime() > PrefUtils.lastNotifyTime + 5000L || force) {
            Log.e("myLog", "notifyOtherStepsnotifyOtherSteps");
            PrefUtils.sendStepBroadcast(this, steps, calories, !force);
        }
        // Without a recent status notice, each publish queues a check 100 ms later, and that check
        // ends here again, so the pass repeats about every 100 ms until a status notice arrives.
        if (!statusRecent) {
            scheduleStepCheck(100L);
        }
        this.stepsUpdated = false;
    }

    /**
     * Compares the soft steps recorded while the screen was off with the hardware steps for the
     * same time. Only when soft steps are greater are they merged into the stored records, making
     * today's record live. Either way the record is closed and its container removed; it returns
     * true only when the soft steps were used.
     */
    public final boolean processScreenOffSteps(int hardSteps) {
        if (hardSteps > 0) {
            LogUtils.log("processScreenOffSteps hard step ", hardSteps, "CounterService");
        }
        ScreenOffStepRecord offInfo = screenOffInfo;
        boolean merged = false;
        if (offInfo != null) {
            int softSteps = 0;
            for (StepInfo info : offInfo.a) {
                softSteps += info.getTotalSteps();
            }
            String text = androidx.activity.c0_2.i("processScreenOffSteps soft step ", softSteps, ", hard ", hardSteps,
                    ", now ").append(stepInfo.getTotalSteps()).toString();
            Log.d("CounterService", text);
            logStatus(text);
            // The soft counter saw more steps while the screen was off
            if (hardSteps < softSteps) {
                // Each day's soft record is merged into the live record if the dates match,
                // otherwise into the stored one, or saved alone. Soft 120 against hard 80 merges
                // the soft steps and returns true.
                ScreenOffStepRecord savedInfo = screenOffInfo;
                StepInfo current = stepInfo;
                long currentTimeMillis = System.currentTimeMillis();
                long today = AppUtils.timeToDateLong(currentTimeMillis);
                StepInfo todayInfo = null;
                // Saves here are synchronous and run on the calling thread.
                for (StepInfo item : savedInfo.a) {
                    long date = item.mDate;
                    StepInfo stored;
                    // The live record is merged in place for its own date, so steps counted during
                    // the screen-off period stay.
                    if (date != current.mDate) {
                        stored = CommonUtils.loadStepInfo(this, date);
                    } else {
                        stored = current;
                    }
                    StepInfo target = item;
                    if (stored != null) {
                        stored.merge(this, item);
                        target = stored;
                    }
                    CommonUtils.saveStepInfo(this, target);
                    if (today == target.mDate) {
                        todayInfo = target;
                    }
                }
                // If no soft record was for today, today's record is loaded or created so the live
                // record matches the current date.
                if (todayInfo == null) {
                    todayInfo = CommonUtils.loadStepInfo(this, today);
                    if (todayInfo == null) {
                        todayInfo = new StepInfo(this, currentTimeMillis);
                    }
                }
                stepInfo = todayInfo;
                scheduleStepCheck(0L);
                merged = true;
            }
            // The container is removed even when the hardware count won, so stale records are not
            // restored on the next start.
            getPrefs().edit().remove(KEY_SAVE_INFO_CONTAINER).apply();
        }
        screenOffChecked = true;
        screenOffInfo = null;
        return merged;
    }

    /**
     * Connection to NotificationKillerService used by updateForeground below SDK 26. On connect it
     * shows this service's notification, handles the bound service's foreground state when
     * notifications are off, and then unbinds.
     */
    public final class KillerConnection implements ServiceConnection {
        /**
         * Any exception, including a binder of another type, is printed, and the connection is
         * then left bound.
         */
        @Override
        public final void onServiceConnected(ComponentName name, IBinder binder) {
            CounterService service = CounterService.this;
            try {
                Notification notification = service.buildNotification();
                if (notification != null) {
                    CounterService.startForegroundSafe(service, notification);
                    service.foregroundShown = true;
                }
                // With notifications off, the bound service is moved to the foreground with the
                // same notification id and then stopped from the foreground with its notification
                // removed.
                if (!service.notifyAllow) {
                    Service killerService = ((NotificationKillerService.LocalBinder) binder).getService();
                    if (killerService != null) {
                        try {
                            Notification killerNotification = service.buildNotification();
                            if (killerNotification != null) {
                                CounterService.startForegroundSafe(killerService, killerNotification);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // stopForeground(true) removes the notification posted under the shared id
                        // 1.
                        killerService.stopForeground(true);
                    }
                }
                // Unbinding and clearing connection make the next updateForeground create a fresh
                // connection.
                service.unbindService(service.connection);
                service.connection = null;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        /**
         * Nothing is kept from the connection, so a disconnect needs no cleanup.
         */
        @Override
        public final void onServiceDisconnected(ComponentName name) {
        }
    }

    /**
     * Mutable step count and duration that filterSteps may rewrite in place. event supplies
     * quiet-time data for hardware windows and is null for soft-counter samples.
     */
    public static final class StepSample {
        /**
         * Both are longs so filterSteps can multiply by per-step limits without int overflow, even
         * for large step counts.
         */
        public long steps;
        public long durationMs;
        public final StepSensorState.StepWindow event;

        public StepSample(long steps, long durationMs, StepSensorState.StepWindow event) {
            this.steps = steps;
            this.durationMs = durationMs;
            this.event = event;
        }
    }
}
