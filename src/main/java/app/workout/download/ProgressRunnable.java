/*
 * Delivers one progress value to the task's listener when run. TaskHandleListener posts it onto
 * WorkoutStore.handler, and if the listener has been cleared the value is dropped.
 */
package app.workout.download;

public final class ProgressRunnable implements Runnable {
    public final WorkoutDownloadTask task;
    public final int progress;

    public ProgressRunnable(WorkoutDownloadTask task, int progress) {
        this.task = task;
        this.progress = progress;
    }

    @Override
    public final void run() {
        if (task.listener != null) {
            task.listener.onProgress(progress);
        }
    }
}
