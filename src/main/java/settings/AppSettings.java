package settings;

import android.content.Context;

import androidx.lifecycle.data.vo.ActionListVo;
import androidx.lifecycle.data.vo.DayVo;
import androidx.lifecycle.data.vo.WorkoutVo;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import app.exercise.ExerciseRepository;
import app.sdk.SdkConfig;
import app.workout.download.WorkoutLoader;
import app.workout2.WorkoutDataLoader;
import config.ActionConfig;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * The workout data's settings and entry points: the configuration set at start-up
 * (AppInitializer), the listeners the loaders and downloads report to, and the plan's days and
 * workouts read through the loaders.
 */
public class AppSettings {
    /** The one instance; made on first use. */
    public static AppSettings instance;
    /** Set once by AppInitializer.initSdk. */
    public static SdkConfig config;
    public static boolean isDebug;
    /**
     * Read once when the class loads; a later change of the device locale doesn't update it.
     */
    public static Locale locale = Locale.getDefault();

    /** Where the loaders look for the bundled and the downloaded frame images; empty for the asset root. */
    public String dataDir = "";
    public String downloadDir = "";
    /** Receives the data layer's events; null logs nothing. */
    public Analytics tracker;

    /**
     * Synchronized so two threads calling at once for the first time still share one instance.
     */
    public static synchronized AppSettings getInstance() {
        if (instance == null) {
            instance = new AppSettings();
        }
        return instance;
    }

    public static AppSettings instance() {
        return getInstance();
    }

    public static AppSettings get() {
        return getInstance();
    }

    /** A plan's days, as bundled with the app. */
    public List<DayVo> loadDays(Context context, long workoutId, boolean full) {
        return WorkoutDataLoader.loadDays(context, workoutId, full);
    }

    /** A plan day as bundled, without the user's edits; loaded on the calling thread. */
    public WorkoutVo getOriginalWorkoutVo(Context context, long workoutId, int day) {
        WorkoutLoader.LoadParams params = new WorkoutLoader.LoadParams(workoutId, false, day,
                ExerciseRepository.INSTANCE.currentLocaleCode(context), false);
        return new WorkoutLoader(context, params).loadWorkout();
    }

    /**
     * A plan day as the user plays it: the action list saved by saveWorkoutActions if there is
     * one, else the bundled day; loaded on the calling thread. Null when it can't be loaded.
     */
    public WorkoutVo getWorkoutVo(long workoutId, int day) {
        Context context = ActionConfig.getContext();
        // The key is workoutId and day joined by an underscore: workout 12, day 3 gives "12_3".
        // saveWorkoutActions writes the same key.
        String json = context.getSharedPreferences("workout_edits", Context.MODE_PRIVATE)
                .getString(workoutId + "_" + day, null);
        // No saved edit for this day, so the bundled day is used.
        if (json == null) {
            return getOriginalWorkoutVo(context, workoutId, day);
        }
        // The TypeToken keeps the element type, so Gson builds ActionListVo entries and not plain
        // maps.
        List<ActionListVo> actions = new Gson().fromJson(json, new TypeToken<List<ActionListVo>>() {}.getType());
        // Built from the saved list, so no day number is passed.
        WorkoutLoader.LoadParams params = new WorkoutLoader.LoadParams(workoutId, false,
                ExerciseRepository.INSTANCE.currentLocaleCode(context), actions);
        return new WorkoutLoader(context, params).loadWorkout();
    }

    /**
     * The workout to edit or to pick from: the plan day as the user plays it or, for an id with no
     * such day (the replace screen's 100000), every exercise once.
     */
    public WorkoutVo getEditWorkoutVo(long workoutId, int day) {
        WorkoutVo vo = getWorkoutVo(workoutId, day);
        if (vo != null) {
            // The edit screen changes its list in place: it gets entries of its own, not the loaded day's.
            Gson gson = new Gson();
            return vo.copy(gson.fromJson(gson.toJson(vo.getDataList()), new TypeToken<List<ActionListVo>>() {}.getType()));
        }
        // No such day: every exercise the repository loads for the current locale is listed, each
        // entry holding only its id.
        Context context = ActionConfig.getContext();
        List<ActionListVo> actions = new ArrayList<>();
        for (Integer id : ExerciseRepository.INSTANCE.loadActions(context, ExerciseRepository.INSTANCE.currentLocaleCode(context)).keySet()) {
            ActionListVo av = new ActionListVo();
            av.actionId = id;
            actions.add(av);
        }
        WorkoutLoader.LoadParams params = new WorkoutLoader.LoadParams(workoutId, false,
                ExerciseRepository.INSTANCE.currentLocaleCode(context), actions);
        return new WorkoutLoader(context, params).loadWorkout();
    }

    /** Saves the user's edited action list of a plan day; getWorkoutVo reads it back. */
    public void saveWorkoutActions(long workoutId, int day, List<ActionListVo> actions) {
        // This overwrites any earlier edit of the same day. apply writes in the background, but a
        // read right after already sees the new value.
        ActionConfig.getContext().getSharedPreferences("workout_edits", Context.MODE_PRIVATE).edit()
                .putString(workoutId + "_" + day, new Gson().toJson(actions)).apply();
    }

    public interface Analytics {
        void logEvent(String event, String value);

        /** A downloaded workout zip starts to unpack. */
        void onUnzipStart();
    }

    public interface MessageListener {
        void onReady();

        void onMessage(String title, String message);
    }

    /** Progress of a download. */
    public interface Callback {
        void onComplete();

        void onError(String message);

        void onProgress(int percent);
    }

    /** Outcome of one workout's download. */
    public interface WorkoutListener {
        void onSuccess();

        void onError(String error);

        void onProgress(int percent);
    }
}
