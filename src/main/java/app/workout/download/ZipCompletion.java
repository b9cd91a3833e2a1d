/*
 * Closes out one extraction by ending Transport progress at 100, deleting the zip, and checking
 * that the unpacked data is complete for the id and version. It then either saves the result and
 * reports success or reports an error. extractZip builds it before unpacking and calls finish only
 * after every entry is written.
 */
package app.workout.download;

import android.content.Context;
import android.os.Handler;

import java.io.File;
import java.util.concurrent.ConcurrentHashMap;

import settings.AppSettings;
import app.util2.AppHelpers;
import app.workout2.WorkoutStore;
import app.workout.util.Transport;
import app.workout.util.WorkoutLog;

public final class ZipCompletion {
    public final WorkoutDownloadTask task;
    public final Context context;
    public final File file;
    public final long workoutId;
    public final int version;

    public ZipCompletion(int version, long workoutId, Context context, WorkoutDownloadTask task, File file) {
        this.task = task;
        this.context = context;
        this.file = file;
        this.workoutId = workoutId;
        this.version = version;
    }

    public final void finish() {
        Transport transport = task.progressReporter;
        if (transport != null) {
            synchronized (transport) {
                Handler transportHandler = transport.handler;
                if (transportHandler != null) {
                    // Clears pending delayed messages queued on the Transport's handler, so none
                    // arrive after 100 is published.
                    transportHandler.removeCallbacksAndMessages(null);
                }
                transport.publishProgress(100);
            }
        }
        if (context == null) {
            task.notifyError("context is null");
            return;
        }
        // The archive is deleted before the check, so it is gone even when the data proves
        // incomplete.
        file.delete();
        if (!AppHelpers.isPetDataComplete(context, workoutId, version)) {
            WorkoutLog.reportZipError(version, workoutId, "download success,but file is error");
            task.notifyError("download success,but file is error");
        } else {
            // A one-entry map, such as id 42 to version 3, is passed to saveCache, and then
            // saveWorkout records the same pair.
            ConcurrentHashMap<Long, Integer> versions = new ConcurrentHashMap<>();
            versions.put(workoutId, version);
            WorkoutStore.saveCache(context, versions);
            WorkoutStore.saveWorkout(context, workoutId, version);
            AppSettings appsettings = AppSettings.get();
            appsettings.getClass();
            if (AppSettings.instance.tracker != null) {
                AppSettings appsettings2 = AppSettings.get();
                appsettings2.getClass();
                AppSettings.instance.tracker.logEvent("WorkoutDownload_zip_success", workoutId + "_" + version);
            }
            task.notifySuccess();
        }
    }
}
