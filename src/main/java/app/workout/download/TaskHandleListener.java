/*
 * Receives integer progress from a Transport and posts it as a ProgressRunnable onto
 * WorkoutStore.handler, so the listener sees progress on that handler's thread.
 */
package app.workout.download;

import app.workout.util.Transport;
import app.workout2.WorkoutStore;

public final class TaskHandleListener implements Transport.Callback {
    public final WorkoutDownloadTask task;

    public TaskHandleListener(WorkoutDownloadTask task) {
        this.task = task;
    }

    @Override
    public final void onProgress(int progress) {
        WorkoutStore.handler.post(new ProgressRunnable(task, progress));
    }
}
