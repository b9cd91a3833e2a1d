package download2;

import androidx.datastore.preferences.protobuf.f_2;

public final class FailureNotifier implements Runnable {

    public final DownloadTask task;

    public final Throwable error;

    public FailureNotifier(DownloadTask task, Throwable error) {
        this.task = task;
        this.error = error;
    }

    @Override
    public final void run() {
        f_2 callback = task.callback;
        if (callback == null) return;

        callback.j(error);
        synchronized (DownloadTask.tasks) {
            DownloadTask.tasks.remove(task);
        }
    }
}
