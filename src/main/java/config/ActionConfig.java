package config;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.util.Log;
import android.util.TypedValue;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import kotlin.Pair;

/**
 * One holder for what the code called ActionConfig under several package names: the application
 * context, unit conversions (kg/lb, cm/ft·in), dp/sp to px, screen size, file paths, plan ids and
 * a few shared flags. Weight units: 0 = kg, 1 = lb. Height units: 0 = cm, any other = ft·in.
 */
public final class ActionConfig {
    private static final double LB_PER_KG = 2.2046226218;
    private static final double CM_PER_INCH = 2.54;

    private static Context appContext;

    /** Which screen of the exercise player is showing: 0 ready, 1 action, 2 rest. */
    public static int currentScreen;
    /** Stage of the exercise player used by the info page: 0 ready, 1 exercise, 2 rest. */
    public static int currentStage;
    public static int mode;
    /** Retry time (ms) given to the storage client for video downloads. */
    public static long storageRetryTime = 60000L;
    /** Reminders read last by getReminders; cleared when the reminders are written. */
    public static List reminderCache;

    /** The saved workout reminders, or only those switched on; kept by ReminderHelper. */
    public static List<com.android.utils.reminder.ReminderItem> getReminders(Context context, boolean onlySelected) {
        return reminder.ReminderHelper.getReminders(context, onlySelected);
    }

    private ActionConfig() {
    }

    /** Keeps the application context; the Application class calls this first thing in onCreate. */
    public static void init(Context context) {
        appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static Context getContext() {
        return appContext;
    }

    public static Context getAppContext() {
        return appContext;
    }

    public static Context load() {
        return appContext;
    }

    /** Gives a screen's context the app's language (LocaleHolder.currentLocale) when it differs. */
    public static Context wrapContext(Context base) {
        Locale locale = app.language.LocaleHolder.currentLocale;
        if (locale == null || locale.equals(base.getResources().getConfiguration().getLocales().get(0))) {
            return base;
        }
        android.content.res.Configuration configuration = new android.content.res.Configuration(base.getResources().getConfiguration());
        configuration.setLocale(locale);
        return base.createConfigurationContext(configuration);
    }

    /** The language chosen in the language screen (saveLocale), else the device's. */
    public static Locale defaultLocale() {
        String tag = appContext == null ? "" : appContext.getSharedPreferences("language_sp", Context.MODE_PRIVATE).getString("language", "");
        return tag == null || tag.isEmpty() ? Locale.getDefault() : Locale.forLanguageTag(tag);
    }

    /** Keeps the chosen language for the next start. */
    public static void saveLocale(Locale locale) {
        appContext.getSharedPreferences("language_sp", Context.MODE_PRIVATE).edit().putString("language", locale.toLanguageTag()).apply();
    }

    public static boolean isRtl(Context context) {
        return context.getResources().getConfiguration().getLayoutDirection() == android.view.View.LAYOUT_DIRECTION_RTL;
    }

    public static void log(String msg) {
        Log.d("ActionConfig", msg);
    }

    // ---- sizes ----

    public static int dpToPx(Context context, float dp) {
        return (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics()) + 0.5f);
    }

    public static int dp2px(Context context, float dp) {
        return dpToPx(context, dp);
    }

    public static int toPixelSize(Context context, float dp) {
        return dpToPx(context, dp);
    }

    public static int spToPx(Context context, float sp) {
        return (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, context.getResources().getDisplayMetrics()) + 0.5f);
    }

    public static float getDpOffset(Context context) {
        return context.getResources().getDisplayMetrics().density * 100f;
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int screenWidth(Context context) {
        return getScreenWidth(context);
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    /** How far a bottom panel slides to leave the screen: the full screen height. */
    public static float getSlideOffset(Context context) {
        return getScreenHeight(context);
    }

    /** The muscle lines of a focus area; no muscle data ships with the app, so there are none. */
    public static List<String> getInfoLines(Context context, String name) {
        return java.util.Collections.emptyList();
    }

    /** The muscle picture of a focus area; no muscle art ships, so 0 (no image). */
    public static int getIconRes(String name) {
        return 0;
    }

    // ---- weight ----

    public static double kgToLbs(double kg) {
        return kg * LB_PER_KG;
    }

    public static double lbsToKg(double lbs) {
        return lbs / LB_PER_KG;
    }

    public static double toKg(double lbs) {
        return lbsToKg(lbs);
    }

    /** Pounds typed by the user to kilograms. */
    public static double convertWeight(double lbs) {
        return lbsToKg(lbs);
    }

    /** Kilograms to the unit shown (1 = lb, else kg). */
    public static double convertWeight(int unit, double kg) {
        return unit == 1 ? kgToLbs(kg) : kg;
    }

    public static double weightInUnit(int unit, double kg) {
        return convertWeight(unit, kg);
    }

    public static double convert(double kg, int unit) {
        return convertWeight(unit, kg);
    }

    public static String unitText(int unit) {
        return weightUnitName(unit);
    }

    public static double roundWeight(double value) {
        return Math.round(value * 10.0) / 10.0;
    }

    public static double getWeightKg(double kg) {
        return Math.round(kg * 100.0) / 100.0;
    }

    public static double normalizeWeight(double kg) {
        return getWeightKg(kg);
    }

    public static double defaultWeight(double kg) {
        return kg;
    }

    public static String weightUnitName(int unit) {
        return unit == 1 ? "lbs" : "kg";
    }

    public static String unitLabel(int unit) {
        return weightUnitName(unit);
    }

    public static String weightUnitLabel(int unit) {
        return weightUnitName(unit);
    }

    public static String getWeightUnitLabel(int unit) {
        return weightUnitName(unit);
    }

    /** Whole numbers from lower to upper (kg bounds, shown in lb when isLbs). */
    public static String[] buildIntegerValues(int lower, int upper, boolean isLbs) {
        int from = isLbs ? (int) Math.round(kgToLbs(lower)) : lower;
        int to = isLbs ? (int) Math.round(kgToLbs(upper)) : upper;
        String[] values = new String[Math.max(to - from + 1, 0)];
        for (int i = 0; i < values.length; i++) {
            values[i] = String.valueOf(from + i);
        }
        return values;
    }

    public static String[] buildWeightValues(int lower, int upper, boolean isLbs) {
        return buildIntegerValues(lower, upper, isLbs);
    }

    public static String[] weightIntegerValues(int lower, int upper, boolean isLbs) {
        return buildIntegerValues(lower, upper, isLbs);
    }

    /** Tenths labels (".0" ... ".9") from lower to upper: integer label + decimal label parse. */
    public static String[] buildDecimalValues(double value, int lower, int upper) {
        String[] values = new String[Math.max(upper - lower + 1, 0)];
        for (int i = 0; i < values.length; i++) {
            values[i] = "." + (lower + i);
        }
        return values;
    }

    public static int decimalLowerBound(Object range, int unit) {
        return 0;
    }

    public static int decimalUpperBound(Object range, int unit) {
        return 9;
    }

    public static String[] decimalDigits() {
        return buildDecimalValues(0, 0, 9);
    }

    public static String[] buildCmDecimalValues() {
        return decimalDigits();
    }

    public static String integerPart(double value) {
        return String.valueOf((int) Math.floor(Math.round(value * 10.0) / 10.0));
    }

    public static String toIntString(double value) {
        return integerPart(value);
    }

    public static String decimalPart(double value) {
        return "." + Math.round(value * 10.0) % 10;
    }

    public static String decimalDigitOf(double value) {
        return decimalPart(value);
    }

    // ---- height ----

    public static boolean isImperial(int unit) {
        return unit != 0;
    }

    public static boolean isFeetUnit(int unit) {
        return isImperial(unit);
    }

    public static boolean isInchUnit(int unit) {
        return isImperial(unit);
    }

    /** Inches to whole feet and the inches left over. */
    public static Pair<Integer, Double> toFeetAndInches(double inches) {
        int feet = (int) (inches / 12.0);
        return new Pair<>(feet, inches - feet * 12.0);
    }

    public static Pair<Integer, Double> splitFeetInches(double inches) {
        return toFeetAndInches(inches);
    }

    /** Whole centimetres from lower to upper, or whole feet (at least 1) for the same cm range. */
    public static String[] heightIntegerValues(int lowerCm, int upperCm, boolean isCm) {
        if (isCm) {
            return buildIntegerValues(lowerCm, upperCm, false);
        }
        int from = Math.max((int) (lowerCm / CM_PER_INCH / 12.0), 1);
        int to = Math.max((int) (upperCm / CM_PER_INCH / 12.0), from);
        return buildIntegerValues(from, to, false);
    }

    public static String[] buildHeightValues(int lowerCm, int upperCm, boolean isCm) {
        return heightIntegerValues(lowerCm, upperCm, isCm);
    }

    // ---- plans and exercises ----

    /** The three stage plans of the 30-day programme have ids 100001 to 100003. */
    public static boolean isSpecialId(long id) {
        return id >= 100001L && id <= 100003L;
    }

    public static boolean isExtraWorkout(long id) {
        return isSpecialId(id);
    }

    public static boolean isTimedAction(long id) {
        return isSpecialId(id);
    }

    public static int getStageIndex(long workoutId) {
        return isSpecialId(workoutId) ? (int) (workoutId - 100001L) : 0;
    }

    public static String getWorkoutKey(long workoutId) {
        return String.valueOf(workoutId);
    }

    public static String nameOf(long id) {
        return String.valueOf(id);
    }

    public static String idToString(long id) {
        return String.valueOf(id);
    }

    public static String formatForLog(long id) {
        return String.valueOf(id);
    }

    // ---- files ----

    /** The video file of an action id: its callers check, and delete, the downloaded videos. */
    public static File getFile(Context context, String name) {
        return getVideoFile(context, name);
    }

    public static File getVideoFile(Context context, String name) {
        return new File(new File(context.getFilesDir(), "video"), name);
    }

    public static File getActionFile(Context context, String actionId) {
        return getVideoFile(context, actionId);
    }

    public static File getEncodedVideoFile(Context context, String id) {
        return getVideoFile(context, id);
    }

    /** The decoded copy the player plays; its folder is made here, as the player writes it directly. */
    public static File getDecodedVideoFile(Context context, String id) {
        File folder = new File(context.getCacheDir(), "video");
        folder.mkdirs();
        return new File(folder, id + ".mp4");
    }

    public static String bytesToString(byte[] bytes) {
        return new String(bytes, StandardCharsets.UTF_8);
    }

    // ---- images and links ----

    public static RequestBuilder<Drawable> load(Context context, String url) {
        return Glide.with(context).load(url);
    }

    public static RequestBuilder<Drawable> loadImage(Context context, String url) {
        return load(context, url);
    }

    public static void openUrl(Activity activity, String url) {
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Steps of the further ad networks named in the units list; the app has none of those networks
     * (ads answer no fill), so none is added (StrategyBuilder).
     */
    public static void appendConfigs(Context context, request.RequestParams params, taskcontext.TaskContext taskContext, String units, ArrayList<admodel.AdConfig> list) {
    }

    /** True when the remote ad settings switch ads off (StrategyBuilder clears its steps then). */
    public static boolean isDisabled(Context context) {
        return !app.remoteconfig.ConfigPrefs.isEnabled(context);
    }

    /** The placement's own JSON list of units, then those of the remote list it does not name. */
    public static String combine(String own, String remote) {
        org.json.JSONArray result = new org.json.JSONArray();
        java.util.Set<String> seen = new java.util.HashSet<>();
        for (String json : new String[]{own, remote}) {
            try {
                org.json.JSONArray units = new org.json.JSONArray(json);
                for (int i = 0; i < units.length(); i++) {
                    String unit = units.getString(i);
                    if (seen.add(unit)) {
                        result.put(unit);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return result.toString();
    }
}
