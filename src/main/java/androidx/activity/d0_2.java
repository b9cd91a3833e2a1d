package androidx.activity;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.core.backup.sync.SyncStatus;
import androidx.core.view.WindowCompat;
import androidx.lifecycle.data.vo.ActionFrames;
import androidx.lifecycle.data.vo.ActionListVo;
import androidx.lifecycle.data.vo.DayVo;
import androidx.lifecycle.data.vo.WorkoutVo;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.parser.IntegerParser;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.exercise.ExerciseVo;
import settings.AppSettings;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Job;

/**
 * One holder for many small, unrelated helpers that were merged under this name: view lookup,
 * status bar, event logging, formatting, Google Fit and account state, and a few shared fields.
 */
public class d0_2 {

    /**
     * One tag for every event, so W, X and Y can be filtered together.
     */
    private static final String TAG = "AppEvent";

    /** Total device memory in bytes, read once by VideoFrameLoader; 0 until read. */
    public static long a_5;

    /** Debug switch "fast completed" of the debug screen. */
    public static boolean e;

    /** Muted flag passed when an app-open ad is shown. */
    public static boolean l;

    /** Shared instance made on first use by FlatTable. */
    public static d0_2 n;

    /** Parser for integer animation values. */
    public static final IntegerParser b_4 = IntegerParser.INSTANCE;

    // ---- views ----

    /** The child view with this id under view, or null when there is none. */
    @Nullable
    public static <T extends View> T t(@NonNull View view, @IdRes int id) {
        return ViewBindings.findChildViewById(view, id);
    }

    /** The single root view the activity's layout set into its content frame. */
    @NonNull
    public static View u(@NonNull Activity activity) {
        ViewGroup content = activity.findViewById(android.R.id.content);
        if (content == null) {
            throw new IllegalStateException("Activity has no content view");
        }
        // Exactly one child is required. Zero or several would leave the root unclear, so both
        // cases throw.
        if (content.getChildCount() == 1) {
            return content.getChildAt(0);
        }
        if (content.getChildCount() == 0) {
            throw new IllegalStateException("Content view has no children. Provide root view explicitly");
        }
        throw new IllegalStateException("More than one child view found in Activity content view");
    }

    // ---- status bar ----

    /** Status bar height in pixels, 0 when the system does not define it. */
    public static int A(@NonNull Context context) {
        // Looked up by name because the dimension is not in android.R.dimen. A missing name gives
        // id 0.
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }

    /** Makes the status bar transparent and lets the activity's layout run under it. */
    public static void m0(@NonNull Activity activity) {
        Window window = activity.getWindow();
        // While the translucent flag is set, the status bar colour set below has no effect.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        // Without this flag the window ignores setStatusBarColor.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        View decor = window.getDecorView();
        // OR-ed into the current flags so other system UI settings stay. LAYOUT_FULLSCREEN lets
        // content start at the top, and LAYOUT_STABLE keeps the insets from changing when bars
        // hide.
        decor.setSystemUiVisibility(decor.getSystemUiVisibility()
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        window.setStatusBarColor(Color.TRANSPARENT);
    }

    /** As m0, for a context that is an activity; other contexts have no status bar to change. */
    public static void c0(@NonNull Context context) {
        if (context instanceof Activity) {
            m0((Activity) context);
        }
    }

    /** Light status bar (dark icons) when light is true, else light icons. */
    public static void n0(boolean light, @NonNull Activity activity) {
        Window window = activity.getWindow();
        WindowCompat.getInsetsController(window, window.getDecorView()).setAppearanceLightStatusBars(light);
    }

    /** Sets the view's top margin to the status bar height, so it sits below the status bar. */
    public static void d0(@NonNull View view) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        // Only margin-capable params can take a top margin. With any other params the view is left
        // unchanged.
        if (params instanceof ViewGroup.MarginLayoutParams) {
            ((ViewGroup.MarginLayoutParams) params).topMargin = A(view.getContext());
            // Setting the params again requests a new layout with the margin.
            view.setLayoutParams(params);
        }
    }

    /**
     * Keeps the view's content below the status bar: its top margin (asMargin) or its top padding
     * becomes the status bar height.
     */
    public static void e0(@NonNull View view, boolean asMargin) {
        if (asMargin) {
            d0(view);
        } else {
            // Only the top padding is replaced, and any earlier top padding is lost.
            view.setPadding(view.getPaddingLeft(), A(view.getContext()), view.getPaddingRight(), view.getPaddingBottom());
        }
    }

    /** Lets the toolbar's back arrow flip in right-to-left layouts. */
    public static void f0(@NonNull Toolbar toolbar) {
        Drawable icon = toolbar.getNavigationIcon();
        // A toolbar without a navigation icon is left as it is.
        if (icon != null) {
            icon.setAutoMirrored(true);
        }
    }

    // ---- event logging (no analytics service here: events go to the log) ----

    public static void W(Context context, String event, String value) {
        Log.i(TAG, event + ": " + value);
    }

    public static void X(Context context, String event, String action, String label) {
        Log.i(TAG, event + ": " + action + "->" + label);
    }

    /**
     * Keys and values are logged as two separate lists, not as pairs. A null array prints as
     * "null".
     */
    public static void Y(Context context, String event, String[] keys, String[] values) {
        Log.i(TAG, event + ": " + Arrays.toString(keys) + "=" + Arrays.toString(values));
    }

    // ---- formatting ----

    /** Language code as the app's language list spells it: "en", "zh_CN", "in_ID", "bn_BD". */
    @NonNull
    public static String o(@NonNull Locale locale) {
        String language = locale.getLanguage();
        // Both codes for Indonesian map to "in", e.g. id-ID gives in_ID.
        if ("id".equals(language)) {
            language = "in";
        }
        // Only these languages keep the country: zh-TW gives zh_TW, while fr-CA gives fr. A locale
        // without a country gives the bare code.
        if (("zh".equals(language) || "in".equals(language) || "bn".equals(language))
                && !locale.getCountry().isEmpty()) {
            return language + "_" + locale.getCountry();
        }
        return language;
    }

    /** Clock time as hh:mm, e.g. 08:30. */
    @NonNull
    public static String j0(int hour, int minute) {
        // %02d pads 8 to 08. Digits follow the default locale, which in some locales are not 0–9.
        return String.format(Locale.getDefault(), "%02d:%02d", hour, minute);
    }

    @NonNull
    public static String q(@NonNull String pattern, @NonNull Date date) {
        // A new formatter on each call, because SimpleDateFormat is not thread-safe. An invalid
        // pattern throws IllegalArgumentException.
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(date);
    }

    // ---- coroutines ----

    /** launch with the default-argument mask of the compiled call: bit 0 default context. */
    public static Job Q(CoroutineScope scope, CoroutineContext context,
                        Function2<? super CoroutineScope, ? super Continuation<? super Unit>, ?> block, int mask) {
        // Bit 0 set means the caller left the default. A null context is treated the same way.
        // Other bits are ignored, and the start mode is always DEFAULT.
        if ((mask & 1) != 0 || context == null) {
            context = EmptyCoroutineContext.INSTANCE;
        }
        return BuildersKt.launch(scope, context, CoroutineStart.DEFAULT, block);
    }

    // ---- workout download ----

    /** Server address of the zip for this workout and version. */
    public static String J(Context context, long workoutId, int version) {
        String versionName;
        try {
            // If the package info is missing, the version is left empty in the address instead of
            // failing.
            versionName = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            versionName = "";
        }
        // The id joins the workout id and version, e.g. workout 12, version 3 gives id=12_3.
        return downloader.DownloaderConfig.baseUrl + "/api/workout/download?pkg=" + context.getPackageName()
                + "&version=" + versionName + "&id=" + workoutId + "_" + version;
    }

    /**
     * The days of a plan from its workout data: a JSON array with one object per day, whose
     * "actions" array lists the day's ActionListVo entries (actionId, time, unit, rest); an empty
     * array is a rest day. Every caller passes full = false; it does not change the parse. Null or
     * unreadable data gives an empty list.
     */
    public static ArrayList<DayVo> K(String json, boolean full) {
        ArrayList<DayVo> days = new ArrayList<>();
        // Null or empty input returns the empty list without parsing.
        if (json == null || json.isEmpty()) {
            return days;
        }
        try {
            JSONArray array = new JSONArray(json);
            for (int i = 0; i < array.length(); i++) {
                DayVo day = new DayVo();
                // A missing or non-array "actions" gives null, so that day stays empty, like a
                // rest day.
                JSONArray actions = array.getJSONObject(i).optJSONArray("actions");
                for (int j = 0; actions != null && j < actions.length(); j++) {
                    JSONObject item = actions.getJSONObject(j);
                    ActionListVo vo = new ActionListVo();
                    // actionId is required. getInt throws when it is missing, which ends the
                    // parse: days already finished are kept and the current one is dropped.
                    vo.actionId = item.getInt("actionId");
                    // time and rest default to 0 when absent.
                    vo.time = item.optInt("time");
                    // unit stays null unless the key is present.
                    vo.unit = item.has("unit") ? item.getString("unit") : null;
                    vo.rest = item.optInt("rest");
                    day.dayList.add(vo);
                }
                days.add(day);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return days;
    }

    /**
     * The animation frames of each exercise: the images in the folder mainDir + the exercise's
     * imagePath (or its id when that is blank), from the assets or, with fromFiles, from disk, in
     * name order; a preview keeps only the first frame. An exercise without images gets empty
     * frames. subDir and network are not used: frames are read locally from mainDir only.
     */
    public static HashMap<Integer, ActionFrames> v(Context context, boolean preview, String mainDir, String subDir,
                                                   HashMap<Integer, ExerciseVo> exercises, boolean network, boolean fromFiles) {
        HashMap<Integer, ActionFrames> result = new HashMap<>();
        for (ExerciseVo vo : exercises.values()) {
            // A null mainDir counts as empty. The folder name is appended directly, so mainDir
            // "a/" with id 5 gives "a/5".
            String dir = (mainDir == null ? "" : mainDir)
                    + (vo.imagePath == null || vo.imagePath.isEmpty() ? String.valueOf(vo.id) : vo.imagePath);
            String[] names = null;
            try {
                // File.list gives null when dir is not a readable folder, and asset listing may
                // throw. Both cases end in empty frames.
                names = fromFiles ? new File(dir).list() : context.getAssets().list(dir);
            } catch (IOException e) {
                e.printStackTrace();
            }
            List<String> frames = new ArrayList<>();
            if (names != null) {
                // Sorted as text, so "10" comes before "2".
                Arrays.sort(names);
                for (String name : names) {
                    // Each path keeps the folder prefix, so a frame can be read back from the same
                    // source.
                    frames.add(dir + File.separator + name);
                    if (preview) {
                        break;
                    }
                }
            }
            // Every exercise gets an entry, even when it has no frames.
            result.put(vo.id, new ActionFrames(frames));
        }
        return result;
    }

    // ---- Google Fit ----

    public static SharedPreferences z(@NonNull Context context) {
        return context.getSharedPreferences("GoogleFit_Sp", Context.MODE_PRIVATE);
    }

    /** Whether the user has Google Fit switched on. */
    public static boolean O(@NonNull Context context) {
        // Off until the user turns it on.
        return z(context).getBoolean("google_fit_option", false);
    }

    /** Stores the end time of the last workout sent to Google Fit. */
    public static void b0(@NonNull Context context, long time) {
        // apply() writes in the background, but this process sees the new value at once.
        z(context).edit().putLong("google_fit_last_update_time", time).apply();
    }

    // ---- account and backup (the account is the one Google Sign-In holds) ----

    /** The signed-in account, as the account rows read it. */
    public static final class Auth {
        @Nullable
        public User f;
    }

    public static final class User {
        String uid;
        String accountName;
        String name;
        List<User> userInfos;

        public String getAccountName() {
            return accountName;
        }

        public String getName() {
            return name;
        }

        public List<User> getUserInfos() {
            return userInfos;
        }

        /** The account name shown as the title of the account row. */
        public String w() {
            return accountName;
        }
    }

    /** Whether someone is signed in. */
    public static boolean P() {
        return s() != null;
    }

    /** The Google account signed in through Google Sign-In, or null. */
    @Nullable
    public static Auth s() {
        com.google.android.gms.auth.api.signin.GoogleSignInAccount account =
                com.google.android.gms.auth.api.signin.GoogleSignIn.getLastSignedInAccount(config.ActionConfig.getAppContext());
        if (account == null) {
            return null;
        }
        Auth auth = new Auth();
        auth.f = new User();
        // Falls back to the email when the account has no id.
        auth.f.uid = account.getId() != null ? account.getId() : account.getEmail();
        auth.f.accountName = account.getEmail();
        auth.f.name = account.getDisplayName();
        // Always an empty list here.
        auth.f.userInfos = new ArrayList<>();
        return auth;
    }

    /** Sign-in provider: 1 google, 2 facebook, 0 none. */
    public static int y() {
        // Only Google sign-in is checked, so the result is 1 or 0.
        return P() ? 1 : 0;
    }

    @Nullable
    public static String E() {
        com.google.android.gms.auth.api.signin.GoogleSignInAccount account =
                com.google.android.gms.auth.api.signin.GoogleSignIn.getLastSignedInAccount(config.ActionConfig.getAppContext());
        // Null when no one is signed in or the account has no photo.
        return account != null && account.getPhotoUrl() != null ? account.getPhotoUrl().toString() : null;
    }

    @NonNull
    public static SyncStatus D() {
        return login.FacebookLoginUtils.getSyncStatus();
    }

    /** Backup file of this name in the app's own storage. */
    @NonNull
    public static File C(@NonNull Context context, @NonNull String name) {
        // The folder is created on first use under the app's private files folder.
        File dir = new File(context.getFilesDir(), "backup");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return new File(dir, name);
    }

    /** Path of the signed-in user's backup in remote storage. */
    @NonNull
    public static String G() {
        Auth auth = s();
        String uid = auth != null && auth.f != null && auth.f.uid != null ? auth.f.uid : "";
        return "user_data/" + uid + "/remote_backup.json";
    }

    // ---- billing log records ----

    public static String p0(int reason, int type, Object result) {
        return "billing failure reason=" + reason + " type=" + type + " result=" + result;
    }

    public static String q0(int type) {
        return "billing success type=" + type;
    }

    // ---- workout plan days (AppSettings) ----

    public static WorkoutVo R(AppSettings settings, long workoutId, int day) {
        return settings.getWorkoutVo(workoutId, day);
    }

    public static WorkoutVo T(AppSettings settings, long workoutId, int day) {
        return settings.getEditWorkoutVo(workoutId, day);
    }

    public static void V(AppSettings settings, long workoutId, int day, List<ActionListVo> actions) {
        settings.saveWorkoutActions(workoutId, day, actions);
    }

    /**
     * Steps of the ad network that takes the fixed app value, when the units list names it; the app
     * has no such network (ads answer no fill), so none is added (StrategyBuilder).
     */
    public static void g(request.RequestParams params, taskcontext.TaskContext taskContext, String units, String fixedValue, ArrayList<admodel.AdConfig> list) {
    }
}
