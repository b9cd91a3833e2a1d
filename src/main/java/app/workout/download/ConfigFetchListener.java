/*
 * Forwards fetched remote config text to the task's worker handler as message 1, where
 * WorkoutHandler picks a version from it. If the handler is null, the content is dropped.
 */
package app.workout.download;

import android.os.Message;

import app.workout2.WorkoutStore;

public final class ConfigFetchListener implements WorkoutStore.Listener {
    public final WorkoutDownloadTask task;

    public ConfigFetchListener(WorkoutDownloadTask task) {
        this.task = task;
    }

    @Override
    public final void onSuccess(String configContent) {
        if (task.handler != null) {
            Message msg = new Message();
            msg.what = 1;
            msg.obj = configContent;
            task.handler.sendMessage(msg);
        }
    }
}
