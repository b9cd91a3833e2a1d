package app.sync;

import android.content.Context;

import app.load.LoadCache;
import app.workout.download.WorkoutDownloadTask;

/**
 * Starts workout downloads through one LoadCache, so that one id downloads once at a time and at
 * most a few run together.
 */
public final class RequestParams {
    public static RequestParams instance;
    public final LoadCache cache = new LoadCache();

    public RequestParams(int unused) {
    }

    /** Downloads the workout at version (or the newest one, for a negative version). */
    public WorkoutDownloadTask startDownload(Context context, long workoutId, int version, boolean autoDownload) {
        // The cache, not this class, keeps one download per id and caps how many run at once.
        return cache.load(context, workoutId, version, autoDownload);
    }
}
