package app.listener;

import app.workout.download.WorkoutDownloadTask;

import java.lang.ref.WeakReference;
import java.util.concurrent.CopyOnWriteArrayList;

import settings.AppSettings;

import app.workout.util.Transport;

/**
 * Lightweight demuxer: exposes one AppSettings.Callback to the download task and
 * forwards its callbacks to every listener registered for this task. Listeners
 * are held strongly.
 */
public final class ListenerHub {

    public final CopyOnWriteArrayList<AppSettings.Callback> listeners = new CopyOnWriteArrayList<>();

    public final AppSettings.WorkoutListener forwarder = new AppSettings.WorkoutListener() {
        @Override
        public final void onSuccess() {
            for (AppSettings.Callback l : listeners) {
                if (l != null) l.onComplete();
            }
        }

        @Override
        public final void onError(final String message) {
            for (AppSettings.Callback l : listeners) {
                if (l != null) l.onError(message);
            }
        }

        @Override
        public final void onProgress(final int percent) {
            for (AppSettings.Callback l : listeners) {
                if (l != null) l.onProgress(percent);
            }
        }
    };

    public ListenerHub(final WorkoutDownloadTask task) {
        if (task != null) {
            try {
                final Transport progressReporter = task.progressReporter;
            } catch (Exception e) {
                e.printStackTrace();
            }
            task.listener = forwarder; // single hook for all callbacks
        }
        new WeakReference<>(task);
    }

}
