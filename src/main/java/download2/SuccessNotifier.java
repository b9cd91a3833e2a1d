package download2;

import androidx.datastore.preferences.protobuf.f_2;

import java.io.File;

public final class SuccessNotifier implements Runnable {

    public final DownloadTask task;

    public final File file;

    public SuccessNotifier(DownloadTask task, File file) {
        this.task = task;
        this.file = file;
    }

    @Override
    public final void run() {
        f_2 callback = task.callback;
        if (callback == null) return;

        callback.i(file);
        synchronized (DownloadTask.tasks) {
            DownloadTask.tasks.remove(task);
        }
    }
}
