package app.pedometer;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.SystemClock;

import androidx.core.content.ContextCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.zaldadex.pedometer.model.StepInfo;
import com.zaldadex.workout.framework.data.WorkoutSp;

import java.lang.ref.WeakReference;

import prefs.AppPrefs;

/**
 * The pedometer's preferences (the step service's "service" file in device-protected storage), the
 * step service's start and the live step totals it publishes. Missing from the first commit;
 * written from its callers.
 */
public final class PrefUtils {
    /**
     * Named by string, so starting and matching the service needs no reference to its class; if
     * that class is renamed, this string must change with it.
     */
    public static final String SERVICE_CLASS = "com.zaldadex.pedometer.service.CounterService";
    /** Local broadcast sent when the live totals change; extras "steps", "calories", "delayed". */
    public static final String ACTION_STEPS_CHANGED = "com.zaldadex.pedometer.ACTION_BROADCAST_STEPS_CHANGED";

    /**
     * -1 means unset; prepareIntent then sends 0.
     */
    public static int defaultSavePower = -1;
    public static int countSteps = 0;
    public static int totalSteps = 0;
    public static double totalCalorie = 0;
    public static long lastNotifyTime = 0;
    public static long lastSyncTime = -1;
    /**
     * -1 means no totals since the last reload; refresh clears the totals then.
     */
    public static long cacheTime = -1;
    public static float[] values = new float[0];
    /**
     * Held weakly, so the wrapper is built again after it is collected.
     */
    private static WeakReference<AppPrefs> prefsRef = null;

    private PrefUtils() {
    }

    /** From API 24 the preferences live in device-protected storage, so the service reads them before unlock. */
    public static Context getPrefsContext(Context context, String name) {
        // When the context is already device-protected it is used as is.
        if (Build.VERSION.SDK_INT >= 24 && !context.isDeviceProtectedStorage()) {
            Context safeContext = context.createDeviceProtectedStorageContext();
            // Carries over a "service" file still in credential-protected storage; this runs on
            // every call made with such a context.
            safeContext.moveSharedPreferencesFrom(context, name);
            return safeContext;
        }
        return context;
    }

    /**
     * synchronized, so two threads cannot each build a wrapper at the same time.
     */
    public static synchronized AppPrefs getPrefs(Context context) {
        AppPrefs prefs = prefsRef != null ? prefsRef.get() : null;
        if (prefs == null) {
            // Mode 0 is MODE_PRIVATE.
            prefs = new AppPrefs(getPrefsContext(context, "service").getSharedPreferences("service", 0), false);
            prefsRef = new WeakReference<>(prefs);
        }
        return prefs;
    }

    public static AppPrefs getAppPrefs(Context context) {
        return getPrefs(context);
    }

    public static boolean getBoolean(Context context, String key, boolean def) {
        return getPrefs(context).getBoolean(key, def);
    }

    public static long readLong(Context context, String key, long def) {
        return getPrefs(context).getLong(key, def);
    }

    /** A stored negative value counts as unset. */
    public static long readLongOrDefault(Context context, String key, long def) {
        long value = readLong(context, key, def);
        // A stored -1 with def 0 returns 0; a missing key also returns def.
        return value < 0 ? def : value;
    }

    /** Step length in cm (inches when the unit is imperial). */
    public static float getStepLength(Context context) {
        // 68 is the default whatever the unit.
        return getPrefs(context).getFloat("key_step_stride", 68.0f);
    }

    /** Weight in kg (lb when the unit is imperial). */
    public static float getWeight(Context context) {
        return getPrefs(context).getFloat("key_weight", 70.0f);
    }

    /** Volume of each cup index of the step service's water log, in ml (unit 0) and in oz. */
    public static final float[] CUP_VOLUME_ML = {100f, 150f, 200f, 250f, 300f, 400f, 500f};
    /**
     * Read by the same cup index, so both arrays must keep the same length, 7.
     */
    public static final float[] CUP_VOLUME_OZ = {4f, 5f, 7f, 8f, 10f, 14f, 17f};

    /** 0 metric, 1 imperial. */
    public static int getUnit(Context context) {
        return getPrefs(context).getInt("key_unit", 0);
    }

    /** Fills a config broadcast with the stored step settings, as the service's start does. */
    public static void prepareIntent(Context context, Intent intent) {
        AppPrefs prefs = getPrefs(context);
        // setPackage keeps the broadcast within this app.
        intent.setPackage(context.getPackageName());
        intent.putExtra("key_step_stride", prefs.getFloat("key_step_stride", 68.0f));
        intent.putExtra("key_step_duration", prefs.getFloat("key_step_duration", 1.0f));
        intent.putExtra("key_weight", prefs.getFloat("key_weight", 70.0f));
        intent.putExtra("key_goal", prefs.getInt("key_goal", 6000));
        intent.putExtra("key_notification", prefs.getBoolean("key_notification", true));
        intent.putExtra("key_sensitivity_new", prefs.getInt("key_sensitivity_new", 2));
        // A stored value wins; otherwise defaultSavePower, or 0 while it is still -1.
        intent.putExtra("key_save_power", prefs.getInt("key_save_power", defaultSavePower < 0 ? 0 : defaultSavePower));
    }

    public static Intent getMainIntent(Context context) {
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // With no launcher entry this returns an intent limited to the package, never null.
        return intent != null ? intent : new Intent().setPackage(context.getPackageName());
    }

    public static boolean isServiceRunning(Context context) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // From Android 8 this lists only the caller's own services, which covers SERVICE_CLASS
        // since startService names it under this package.
        for (ActivityManager.RunningServiceInfo info : manager.getRunningServices(Integer.MAX_VALUE)) {
            if (SERVICE_CLASS.equals(info.service.getClassName())) {
                return true;
            }
        }
        return false;
    }

    public static boolean isStepServiceRunning(Context context) {
        return isServiceRunning(context);
    }

    public static void startService(Context context) {
        Intent intent = new Intent().setClassName(context, SERVICE_CLASS);
        try {
            // From API 26 the service must call startForeground shortly after starting or the
            // system stops it; refused starts are printed and dropped.
            ContextCompat.startForegroundService(context, intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void startStepService(Context context) {
        startService(context);
    }

    /** The day's record the service cached in its preferences, or null when it holds another day. */
    public static StepInfo loadCachedStepInfo(Context context, long date) {
        AppPrefs prefs = getPrefs(context);
        // -1 when no day is cached, so no real date matches.
        if (prefs.getLong("step_date", -1L) != date) {
            return null;
        }
        return StepInfo.parseFromBase64(context, prefs.getString("step_info_base", ""), date);
    }

    /** Keeps the service's live totals for the screens. */
    public static void publishSteps(Context context, int steps, int seconds, double calories, double speed,
                                    boolean force, boolean dateChanged, boolean updated) {
        countSteps = steps;
        totalSteps = steps;
        totalCalorie = calories;
        // Marks the totals as fresh, so refresh keeps them until new ones arrive.
        cacheTime = System.currentTimeMillis();
    }

    public static void sendStepBroadcast(Context context, int steps, double calories, boolean delayed) {
        // elapsedRealtime, so lastNotifyTime does not move when the wall clock changes.
        lastNotifyTime = SystemClock.elapsedRealtime();
        Intent intent = new Intent(ACTION_STEPS_CHANGED);
        intent.putExtra("steps", steps);
        intent.putExtra("calories", calories);
        intent.putExtra("delayed", delayed);
        // Local broadcast: only receivers registered in this process get it.
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }

    /** Drops the cached totals and asks the service for fresh ones. */
    public static void refresh(Context context) {
        // Totals are cleared only when none are cached; otherwise the old ones show until the
        // service answers.
        if (cacheTime < 0) {
            countSteps = 0;
            totalSteps = 0;
            totalCalorie = 0;
        }
        Intent intent = new Intent("com.zaldadex.pedometer.ACTION_BROADCAST_REQ_DATA");
        // setPackage keeps the request within this app's receivers.
        intent.setPackage(context.getPackageName());
        context.sendBroadcast(intent);
    }

    public static void reloadData(Context context) {
        // Marks the cache stale first, so refresh clears the totals.
        cacheTime = -1;
        refresh(context);
    }

    /** Pauses the step counter (stopping its service) or lifts the pause; the caller restarts the service. */
    public static void togglePause(Context context) {
        // The flag flips before the broadcast; lifting the pause sends nothing.
        boolean paused = !WorkoutSp.INSTANCE.getPedometerPaused();
        WorkoutSp.INSTANCE.setPedometerPaused(paused);
        if (paused) {
            Intent intent = new Intent("com.zaldadex.pedometer.ACTION_BROADCAST_PAUSE_STEP_COUNTER");
            intent.setPackage(context.getPackageName());
            context.sendBroadcast(intent);
        }
    }

    /** Forgets the cached day so the service reloads it from the database. */
    public static void resetPrefs(Context context) {
        // With step_date gone loadCachedStepInfo returns null for every date; apply writes in the
        // background.
        getPrefs(context).edit().remove("step_date").remove("step_info_base").apply();
    }
}
