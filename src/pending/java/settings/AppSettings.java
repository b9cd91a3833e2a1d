package settings;

import android.content.Context;

import androidx.lifecycle.data.vo.DayVo;
import androidx.lifecycle.data.vo.WorkoutVo;

import app.exercise.ExerciseRepository;
import app.sdk.SdkConfig;
import app.workout.download.WorkoutLoader;
import app.workout2.WorkoutDataLoader;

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
    public static Locale locale = Locale.getDefault();

    /** Where the loaders look for the bundled and the downloaded frame images; empty for the asset root. */
    public String dataDir = "";
    public String downloadDir = "";
    /** Receives the data layer's events; null logs nothing. */
    public Analytics tracker;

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

    public interface Analytics {
        void logEvent(String event, String value);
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
    }
}
