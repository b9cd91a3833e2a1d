package app.workout2;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONObject;

import java.io.File;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import downloader.DownloadTask;
import prefs.WorkoutPrefs;

/**
 * The downloaded ("service") workouts: the versions on the phone (kept in WorkoutPrefs' config),
 * the versions the remote config offers, and the main-thread handler the loaders and downloads
 * report on.
 */
public final class WorkoutStore {
    public static final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * The same object as handler; both names post to the main thread.
     */
    public static final Handler mainHandler = handler;
    /** Workout id to the version on the phone; read from the config on first use. */
    public static final ConcurrentHashMap<Long, Integer> cache = new ConcurrentHashMap<>();
    /** Workout id to the newest version of the remote config; empty until it is fetched. */
    public static Map<Long, Integer> config = new ConcurrentHashMap<>();

    public interface Callback {
        void onSuccess(String config);
    }

    public interface Listener {
        void onSuccess(String config);
    }

    /** Parses a config, a JSON object of workout id to version; unreadable entries are left out. */
    public static Map<Long, Integer> parseConfig(Context context, String text) {
        // A bad key or non-integer value drops only that entry: {"7":2,"x":1} gives {7=2};
        // unreadable text gives an empty map.
        ConcurrentHashMap<Long, Integer> versions = new ConcurrentHashMap<>();
        try {
            JSONObject json = new JSONObject(text);
            for (Iterator<String> it = json.keys(); it.hasNext(); ) {
                String key = it.next();
                try {
                    versions.put(Long.valueOf(key), json.getInt(key));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return versions;
    }

    public static synchronized Map<Long, Integer> getLocalVersions(Context context) {
        // Filled from prefs only while empty; after that, prefs written by saveWorkout do not show
        // in the cache.
        if (cache.isEmpty()) {
            cache.putAll(parseConfig(context, WorkoutPrefs.getStringValue(context, "service_workout_config", "{}")));
        }
        return cache;
    }

    public static Map<Long, Integer> getCachedVersions(Context context) {
        return getLocalVersions(context);
    }

    public static synchronized void saveCache(Context context, Map<Long, Integer> versions) {
        // Same ids are replaced by versions' values; other ids stay.
        getLocalVersions(context).putAll(versions);
    }

    /**
     * Records a downloaded version: in the config for a workout new to the phone, else in the
     * override, which replaces the older version at the next start.
     */
    public static synchronized void saveWorkout(Context context, long workoutId, int version) {
        try {
            // Decides new versus known from the stored config, not from the cache.
            JSONObject saved = new JSONObject(WorkoutPrefs.getStringValue(context, "service_workout_config", "{}"));
            // Keys are decimal id strings, as parseConfig reads them: id 42 is "42".
            if (!saved.has(workoutId + "")) {
                saved.put(workoutId + "", version);
                WorkoutPrefs.saveConfig(context, saved.toString());
            } else {
                // A known workout keeps its config entry; the new version goes only to the
                // override.
                JSONObject override = new JSONObject(WorkoutPrefs.getOverride(context, "{}"));
                override.put(workoutId + "", version);
                WorkoutPrefs.saveOverride(context, override.toString());
            }
        } catch (Exception e) {
            // On a parse or save failure the version is not recorded.
            e.printStackTrace();
        }
    }

    /** The remote config's version of the workout, or -1 when it is not known. */
    public static int getRemoteVersion(long workoutId) {
        Integer version = config.get(workoutId);
        // Also -1 before any fetch, since config starts empty.
        return version == null ? -1 : version;
    }

    public static int getLatestVersion(long workoutId) {
        return getRemoteVersion(workoutId);
    }

    public static boolean needsUpdate(int localVersion, long workoutId) {
        // Remote 3 over local 2 needs an update; an unknown remote (-1) never does when the local
        // version is 0 or more.
        return getRemoteVersion(workoutId) > localVersion;
    }

    /** Keeps a fetched config and returns its version of the workout, or -1. */
    public static int findVersion(Context context, String text, long workoutId) {
        // Replaces the whole remote map, so ids missing from the new text read as -1.
        config = parseConfig(context, text);
        return getRemoteVersion(workoutId);
    }

    public static void fetchConfig(Context context, final Listener listener) {
        loadConfig(context, new Callback() {
            @Override
            public void onSuccess(String config) {
                // The config text is passed on unchanged.
                listener.onSuccess(config);
            }
        });
    }

    /** Downloads the remote config into the files folder and hands its text to the callback. */
    public static void loadConfig(Context context, Callback callback) {
        File file = new File(context.getFilesDir(), "workout_config.json");
        // The package name goes in the query; the text is saved as workout_config.json in
        // filesDir.
        String url = downloader.DownloaderConfig.baseUrl + "/api/workout/config?pkg=" + context.getPackageName();
        new DownloadTask.Builder(url, file.getParent(), file.getName()).build()
                .enqueue(new RemoteConfigDownloadListener(file, url, callback));
    }
}
