package download2;

import androidx.datastore.preferences.protobuf.f_2;

public final class StartNotifier implements Runnable {

    public final DownloadTask task;

    public StartNotifier(DownloadTask task) {
        this.task = task;
    }

    @Override
    public final void run() {
        f_2 callback = task.callback;
        if (callback == null) return;

        callback.getClass();
    }
}
