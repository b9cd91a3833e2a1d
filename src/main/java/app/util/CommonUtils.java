/*
 * Groups static helpers that share no state. The time helpers build on startOfDay and startOfWeek
 * in the device's default time zone and move by Calendar days, so a day keeps its clock time
 * across daylight-saving shifts. The step helpers read and write one pedometer row per date
 * through the provider's content URI, storing the hour list as JSON text. Their failures are
 * printed and swallowed, so callers see an empty result or nothing written. The rest forward to
 * app-wide helpers or build asset paths.
 */
package app.util;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.view.ViewGroup;

import androidx.activity.d0_2;
import androidx.lifecycle.LifecycleCoroutineScope;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleOwnerKt;

import app.compat.AppUtils;
import com.zaldadex.pedometer.model.StepInfo;
import com.zaldadex.pedometer.provider.PedometerProvider;
import config.ActionConfig;
import dates.DateRange;
import debug.DebugFlags;
import events.CloseInfoEvent;
import ixbelia.absworkout.abexercises.abs.R;
import listener.DownloadStateListener;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;

/**
 * Shared helpers: day/week/month arithmetic on millisecond times (weeks start on the locale's
 * first day of week), the pedometer's day records (stored through PedometerProvider), and small
 * app-wide lookups.
 */
public final class CommonUtils {

    /** Remote-config keys the AB-test debug dialog lists, with their labels. */
    public static final String[] CONFIG_KEYS = {"skip_admob_init", "leapvideo_config"};
    /**
     * Matches CONFIG_KEYS index by index.
     */
    public static final String[] CONFIG_LABELS = {"skip_admob_init", "leapvideo_config"};

    public static final int[] LINE_CHART_ATTRS = R.styleable.LineChartView;

    private static final String GIF_DIR = "file:///android_asset/workout/gif/";

    private CommonUtils() {
    }

    // ---- time ----

    public static long startOfDay(long time) {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(time);
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        // Local midnight of time's day in the default time zone.
        return c.getTimeInMillis();
    }

    public static long nextDay(long time) {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(time);
        // Adds a calendar day, not 86,400,000 ms, so across a daylight-saving change the result
        // keeps the same clock time.
        c.add(Calendar.DAY_OF_MONTH, 1);
        return c.getTimeInMillis();
    }

    public static long startOfWeek(long time) {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(startOfDay(time));
        // Days since the week began: with Monday first (2), a Sunday (1) gives (1 - 2 + 7) % 7 =
        // 6, so it steps back six days; with Sunday first it gives 0.
        int back = (c.get(Calendar.DAY_OF_WEEK) - c.getFirstDayOfWeek() + 7) % 7;
        c.add(Calendar.DAY_OF_MONTH, -back);
        return c.getTimeInMillis();
    }

    public static long endOfWeek(long time) {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(startOfWeek(time));
        c.add(Calendar.DAY_OF_MONTH, 7);
        // One millisecond before the next week starts, so week ranges end inclusively.
        return c.getTimeInMillis() - 1;
    }

    public static long startOfPreviousWeek(long time) {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(startOfWeek(time));
        c.add(Calendar.DAY_OF_MONTH, -7);
        return c.getTimeInMillis();
    }

    public static long endOfPreviousWeek(long time) {
        // The millisecond just before this week's start.
        return startOfWeek(time) - 1;
    }

    public static long startOfMonth(long time) {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(startOfDay(time));
        // Starts from midnight, so the result is the first of the month at 00:00.
        c.set(Calendar.DAY_OF_MONTH, 1);
        return c.getTimeInMillis();
    }

    /** The seven days of the week holding time, each from its first to its last millisecond. */
    public static DateRange[] getWeekRanges(long time) {
        DateRange[] ranges = new DateRange[7];
        long day = startOfWeek(time);
        for (int i = 0; i < 7; i++) {
            // Stepping with nextDay keeps day lengths right, so a 23- or 25-hour day is covered
            // whole.
            long next = nextDay(day);
            ranges[i] = new DateRange(day, next - 1);
            day = next;
        }
        return ranges;
    }

    /** Position of time's day in its week, 1 for the first day of the week to 7. */
    public static int getDayOfWeek(long time) {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(time);
        // The same offset as startOfWeek plus one: in a Monday-first locale, a Sunday gives 7.
        return (c.get(Calendar.DAY_OF_WEEK) - c.getFirstDayOfWeek() + 7) % 7 + 1;
    }

    public static int getYear(long time) {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(time);
        return c.get(Calendar.YEAR);
    }

    /** Month of time, 1 for January. */
    public static int getMonth(long time) {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(time);
        // Calendar months count from 0.
        return c.get(Calendar.MONTH) + 1;
    }

    public static int getDayOfMonth(long time) {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(time);
        return c.get(Calendar.DAY_OF_MONTH);
    }

    public static String formatMonthYear(long time) {
        // Month abbreviation in the default locale, with a new formatter made on each call.
        return new SimpleDateFormat("MMM yyyy", Locale.getDefault()).format(time);
    }

    /** Seconds as m:ss, e.g. 75 gives "01:15". */
    public static String formatDuration(int seconds) {
        // Minutes are not capped at 60, so 3725 seconds gives "62:05"; Locale.ENGLISH keeps the
        // digits ASCII.
        return String.format(Locale.ENGLISH, "%02d:%02d", seconds / 60, seconds % 60);
    }

    // ---- pedometer day records ----

    public static StepInfo loadStepInfo(Context context, long date) {
        List<StepInfo> list = queryStepInfoRange(context, date, date);
        // Null when no row has that date; both query bounds are the same, so only that date can
        // match.
        return list.isEmpty() ? null : list.get(0);
    }

    public static StepInfo getTodayStepInfo(Context context) {
        // Today's date as the number the rows are keyed by.
        return loadStepInfo(context, AppUtils.timeToDateLong(System.currentTimeMillis()));
    }

    /** Day records with startDate <= date <= endDate (yyyyMMdd numbers), oldest first. */
    public static List<StepInfo> queryStepInfoRange(Context context, long startDate, long endDate) {
        ArrayList<StepInfo> list = new ArrayList<>();
        Cursor cursor = null;
        try {
            cursor = context.getContentResolver().query(PedometerProvider.getUri(context), null,
                    "date >= ? AND date <= ?", new String[]{String.valueOf(startDate), String.valueOf(endDate)},
                    "date asc");
            if (cursor != null) {
                while (cursor.moveToNext()) {
                    String info = cursor.getString(cursor.getColumnIndex("info"));
                    // An empty or missing info column, or the literal text "null", gives a record
                    // without hour data.
                    JSONArray json = info == null || info.isEmpty() || info.equals("null") ? null : new JSONArray(info);
                    list.add(new StepInfo(context, cursor.getLong(cursor.getColumnIndex("_id")),
                            cursor.getLong(cursor.getColumnIndex("date")), json));
                }
            }
        } catch (Exception e) {
            // Bad JSON in a row, or any provider error, ends the loop here; the rows already read
            // are still returned, and the list is never null.
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                // Closed in finally, so an exception part way through still releases the cursor.
                cursor.close();
            }
        }
        return list;
    }

    /** Writes the day record of info.mDate, replacing any stored one. */
    public static void saveStepInfo(Context context, StepInfo info) {
        try {
            Uri uri = PedometerProvider.getUri(context);
            ContentValues values = new ContentValues();
            values.put("date", info.mDate);
            values.put("info", info.hourListToJsonString());
            String[] args = {String.valueOf(info.mDate)};
            // Tries an update first and inserts only when no row with that date was changed.
            if (context.getContentResolver().update(uri, values, "date = ?", args) <= 0) {
                context.getContentResolver().insert(uri, values);
            }
        } catch (Exception e) {
            // Errors are only printed, so the caller cannot tell that a write failed.
            e.printStackTrace();
        }
    }

    // ---- app ----

    public static LifecycleCoroutineScope getLifecycleScope(LifecycleOwner owner) {
        return LifecycleOwnerKt.getLifecycleScope(owner);
    }

    /** Closes the action info panel. */
    public static void postDefaultEvent() {
        EventBus.getDefault().post(new CloseInfoEvent());
    }

    public static void logEvent(Context context, String event) {
        d0_2.W(context, event, "");
    }

    public static int dpToPx(Context context, float dp) {
        return ActionConfig.dpToPx(context, dp);
    }

    public static boolean isDebug(Context context) {
        return DebugFlags.isDebuggable(context);
    }

    public static void showToast(Activity activity, ViewGroup container, CharSequence text, int iconRes) {
        toast.ToastHelper.show(activity, container, text.toString(), iconRes);
    }

    public static String getGifPath(int actionId) {
        // Built from actionId alone; the file is not checked to exist.
        return GIF_DIR + actionId + ".gif";
    }

    public static String getGifCoverUrl(int actionId) {
        return GIF_DIR + actionId + ".png";
    }

    public static String getCrashTombstoneDir(Context context) {
        // Returns only the path; the directory is not created here.
        return new File(context.getFilesDir(), "tombstones").getAbsolutePath();
    }

    /** A copy of the listeners registered for url, or null when there are none. */
    public static DownloadStateListener[] getListenersByUrl(String url, Map<String, ? extends List<DownloadStateListener>> listeners) {
        List<DownloadStateListener> list = listeners.get(url);
        if (list == null || list.isEmpty()) {
            // An absent list and an empty list both give null, so callers need only one check.
            return null;
        }
        // A new array, so callers can loop over it while the stored list changes.
        return list.toArray(new DownloadStateListener[0]);
    }
}
