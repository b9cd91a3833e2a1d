package util;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.activity.d0_2;

import config.ActionConfig;

import strings.StringDecoder;

import delegate.AdDelegate;

import listener.TextCallback;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AppUtils {
    /** Whether the sync log lines are written (off in this build). */
    public static boolean initialized;
    public static AppUtils instance;
    public static String[] cachedValues;
    public static String cachedText = "";
    public static AdDelegate adDelegate = new DefaultAdDelegate();
    public static final AppUtils INSTANCE = new AppUtils();
    public static final String[] WEEKDAY_INITIALS = {"S", "M", "T", "W", "T", "F", "S"};

    // Formats a number of seconds as seconds, minutes and seconds, or hours and minutes.
    public static String formatDuration(Context context, long seconds) {
        StringBuilder builder = new StringBuilder();
        if (seconds < 60L) {
            return builder.append(String.valueOf(seconds)).append(" " + context.getString(2131952499)).toString();
        }
        if (seconds < 3600L) {
            builder.append(String.valueOf(seconds / 60L));
            builder.append(" " + context.getString(2131952488));
            long remainingSeconds = seconds % 60L;
            if (remainingSeconds > 0L) {
                builder.append(" ");
                builder.append(String.valueOf(remainingSeconds));
                builder.append(" " + context.getString(2131952499));
            }
            return builder.toString();
        }
        builder.append(String.valueOf(seconds / 3600L));
        builder.append(" hour");
        long remainingMinutes = seconds % 3600L / 60L;
        if (remainingMinutes > 0L) {
            builder.append(" ");
            builder.append(String.valueOf(remainingMinutes));
            builder.append(" " + context.getString(2131952488));
        }
        return builder.toString();
    }

    public static boolean isAdReady(Context context) {
        return adDelegate.isReady(context);
    }

    public static boolean isRtl(Context context) {
        String language = context.getResources().getConfiguration().locale.getLanguage().toLowerCase();
        return language.equals("ar") || language.equals("iw") || language.equals("fa") || language.equals("ur");
    }

    public static boolean isRtlLanguage(Context context) {
        String language = context.getResources().getConfiguration().locale.getLanguage().toLowerCase();
        switch (language) {
            case "ar":
            case "fa":
            case "iw":
            case "ur":
                return true;
            default:
                return false;
        }
    }

    public static void showAd(Context context, String text, boolean force) {
        showAd(context, text, force, null);
    }

    public static void showAd(Context context, String text, boolean force, TextCallback callback) {
        if (adDelegate.canShow(context, text, false)) {
            adDelegate.show(context, text, force, callback, false);
        }
    }

    public static final void logEvent(Context context, String name, String params) {
        try {
            d0_2.W(context, name, params);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    public static String padTwoDigits(int i) {
        return i >= 0 && i < 10 ? "0".concat(Integer.toString(i)) : "" + i;
    }

    public static final void log(String msg) {
    }

    // Formats seconds as mm:ss.
    public static String formatSeconds(int seconds) {
        if (seconds <= 0) {
            return StringDecoder.decode("", "");
        }
        int minutes = seconds / 60;
        int remainingSeconds = seconds % 60;
        return padTwoDigits(minutes) + ":" + padTwoDigits(remainingSeconds);
    }

    // Formats milliseconds as [h:]mm:ss.
    public static String formatMillis(long millis) {
        long seconds = millis / 1000L;
        long hours = seconds / 3600L;
        StringBuilder builder = new StringBuilder();
        if (hours > 0L) {
            builder.append(hours);
            builder.append(":");
            seconds %= 3600L;
        }
        long minutes = seconds / 60L;
        long remainingSeconds = seconds % 60L;
        return builder.append(String.format(Locale.ENGLISH, "%02d:%02d", Long.valueOf(minutes), Long.valueOf(remainingSeconds))).toString();
    }

    public static final AppUtils dataInstance = INSTANCE;
    public static final String[] weekdayLabels = WEEKDAY_INITIALS;

    public boolean isRtlLocale(Context context) {
        return isRtl(context);
    }

    public static boolean isAdAvailable(Context context) {
        return isAdReady(context);
    }

    public static void showMessage(Context context, String text, boolean force) {
        showAd(context, text, force);
    }

    public static void showMessageWithCallback(Context context, String text, boolean force, TextCallback callback) {
        showAd(context, text, force, callback);
    }

    public static String formatElapsedTime(long millis) {
        return formatMillis(millis);
    }

    public static String formatHourMinute(int seconds) {
        return formatSeconds(seconds);
    }

    public static void logEventSafely(Context context, String name, String params) {
        logEvent(context, name, params);
    }

    public static void logMessage(String msg) {
        log(msg);
    }

    public static void startActivity(Context context, Class<?> cls, support.util.ExtraPair<String, ?>[] pairs) {
        android.content.Intent intent = new android.content.Intent(context, cls);
        for (support.util.ExtraPair<String, ?> pair : pairs) {
            intent.putExtra(pair.getFirst(), String.valueOf(pair.getSecond()));
        }
        context.startActivity(intent);
    }

    public SharedPreferences getSharedPrefs() {
        return getPreferences();
    }

    public String getStoredName() {
        return getSavedText();
    }

    public void saveStoredName(String name) {
        saveText(name);
    }

    public void saveDefaultText(String text) {
        saveDefaultValue(text);
    }

    public void setFirstFlag(boolean value) {
        saveFirstFlag(value);
    }

    public static AppUtils getInstance() {
        if (instance == null) {
            instance = new AppUtils();
        }
        return instance;
    }

    public static SharedPreferences getDefaultPreferences() {
        return ActionConfig.getAppContext().getSharedPreferences(StringDecoder.decode("", ""), 0);
    }

    public String getSavedText() {
        SharedPreferences preferences = getPreferences();
        String fallback = "";
        String value;
        if (preferences != null) {
            value = preferences.getString(StringDecoder.decode("", ""), "");
        } else {
            value = null;
        }
        return value != null ? value : fallback;
    }

    public String getOtherSavedText() {
        SharedPreferences preferences = getPreferences();
        String fallback = "";
        String value;
        if (preferences != null) {
            value = preferences.getString(StringDecoder.decode("", ""), "");
        } else {
            value = null;
        }
        return value != null ? value : fallback;
    }

    public synchronized void putBoolean(SharedPreferences preferences, String key, boolean value) {
        StringDecoder.decode("", "");
        if (preferences != null) {
            SharedPreferences.Editor editor = preferences.edit();
            if (editor != null) {
                SharedPreferences.Editor updated = editor.putBoolean(key, value);
                if (updated != null) {
                    updated.commit();
                }
            }
        }
    }

    public void saveFirstFlag(boolean value) {
        putBoolean(getPreferences(), StringDecoder.decode("", ""), value);
    }

    public void saveSecondFlag(boolean value) {
        putBoolean(getPreferences(), StringDecoder.decode("", ""), value);
    }

    public synchronized void putFloat(SharedPreferences preferences, String key, float value) {
        StringDecoder.decode("", "");
        if (preferences != null) {
            SharedPreferences.Editor editor = preferences.edit();
            if (editor != null) {
                SharedPreferences.Editor updated = editor.putFloat(key, value);
                if (updated != null) {
                    updated.apply();
                }
            }
        }
    }

    public synchronized void putString(String key, SharedPreferences preferences, String value) {
        StringDecoder.decode("", "");
        if (preferences != null) {
            SharedPreferences.Editor editor = preferences.edit();
            if (editor != null) {
                SharedPreferences.Editor updated = editor.putString(key, value);
                if (updated != null) {
                    updated.commit();
                }
            }
        }
    }

    public void saveDefaultValue(String value) {
        SharedPreferences preferences = getDefaultPreferences();
        putString(StringDecoder.decode("", ""), preferences, value);
    }

    public void saveText(String value) {
        SharedPreferences preferences = getPreferences();
        putString(StringDecoder.decode("", ""), preferences, value);
    }

    public void saveOtherValue(String value) {
        SharedPreferences preferences = getPreferences();
        putString(StringDecoder.decode("", ""), preferences, value);
    }

    public synchronized SharedPreferences getPreferences() {
        return getDefaultPreferences();
    }

    /** Stops what the voice-prompt engine is saying for a screen that is closing. */
    public void release(Context context) {
        app.tts.NotificationScheduler.getInstance(context).stop();
    }


    /** Adds the ad step of one ad unit (loader class name type) when the unit has an id (StrategyBuilder). */
    public static void addAnalyticsEvent(ArrayList<admodel.AdConfig> list, task.TaskSource source, String type, request.RequestParams params, taskcontext.TaskContext taskContext) {
        if (source == null || android.text.TextUtils.isEmpty(source.id)) {
            return;
        }
        list.add(new admodel.AdConfig(type, new adparams.AdRequestBundle(source.id, taskContext)));
    }

    /**
     * Orders the ad steps by the JSON list of unit names (a step's loader class name or unit id):
     * steps named in it, in its order; steps it does not name are dropped. Bad JSON leaves the
     * list as it was.
     */
    public static void parseJsonListB(String json, ArrayList list) {
        if (json == null || json.equals("")) {
            return;
        }
        try {
            JSONArray units = new JSONArray(json);
            ArrayList matched = new ArrayList<>();
            for (int i = 0; i < units.length(); i++) {
                String unit = units.getString(i);
                for (Object step : list) {
                    if (step instanceof admodel.AdConfig && !matched.contains(step)) {
                        admodel.AdConfig config = (admodel.AdConfig) step;
                        if (unit.equals(config.className) || (config.params != null && unit.equals(config.params.adUnitId))) {
                            matched.add(step);
                        }
                    }
                }
            }
            list.clear();
            list.addAll(matched);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
