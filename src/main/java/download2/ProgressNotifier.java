package download2;

import androidx.datastore.preferences.protobuf.f_2;

public final class ProgressNotifier implements Runnable {

    public final DownloadTask task;

    public final long progress;

    public final long total;

    public ProgressNotifier(DownloadTask task, long progress, long total) {
        this.task = task;
        this.progress = progress;
        this.total = total;
    }

    @Override
    public final void run() {
        f_2 callback = task.callback;
        if (callback == null) return;

        callback.k(progress, total);
    }
}
