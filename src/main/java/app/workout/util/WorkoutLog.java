package app.workout.util;

import config.ActionConfig;
import settings.AppSettings;

/**
 * The workout data layer's log: loads, downloads and unzips of a workout, written to the debug log
 * and, when one is set, to AppSettings' tracker.
 */
public final class WorkoutLog {

    /**
     * Every event goes to the debug log as "event: value"; the tracker gets it only when
     * AppSettings has one.
     */
    private static void log(String event, String value) {
        ActionConfig.log(event + ": " + value);
        AppSettings settings = AppSettings.getInstance();
        if (settings.tracker != null) {
            settings.tracker.logEvent(event, value);
        }
    }

    /** A download begins; silent when it was not asked for by the user. */
    public static void start(long workoutId, boolean silent) {
        // Silent and manual downloads log under separate event names.
        log(silent ? "WorkoutDownload_start_silent" : "WorkoutDownload_start_manual", workoutId + "");
    }

    /** A download failed. */
    public static void report(long workoutId, int version, String error, boolean silent) {
        // The value reads workoutId_version_error, for example 42_3_timeout.
        log(silent ? "WorkoutDownload_error_silent" : "WorkoutDownload_error_manual", workoutId + "_" + version + "_" + error);
    }

    /** A downloaded zip could not be unpacked or its files are incomplete. */
    public static void reportZipError(int version, long workoutId, String error) {
        // Here version comes before workoutId, unlike report; the logged value still starts with
        // the id.
        log("WorkoutDownload_zip_error", workoutId + "_" + version + "_" + error);
    }

    /** A workout could not be loaded; version is -1 for a bundled one. */
    public static void logError(int version, long workoutId, String error) {
        log("WorkoutLoad_error", workoutId + "_" + version + "_" + error);
    }

    public static void logSuccess(int version, long workoutId) {
        log("WorkoutLoad_success", workoutId + "_" + version);
    }

    /** The remote workout config could not be fetched. */
    public static void logError(String error) {
        log("workout_update_server_config_error", error);
    }
}
