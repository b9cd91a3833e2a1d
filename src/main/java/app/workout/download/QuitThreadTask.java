/*
 * Runnable that quits the given loader's HandlerThread and sets its thread field to null, doing
 * nothing when the field is already null.
 */
package app.workout.download;

import android.os.HandlerThread;

import androidx.lifecycle.data.vo.WorkoutVo;

public final class QuitThreadTask implements Runnable {
    public final WorkoutLoader loader;

    public QuitThreadTask(WorkoutLoader loader, WorkoutVo workoutVo) {
        this.loader = loader;
    }

    @Override
    public void run() {
        HandlerThread thread = loader.thread;
        if (thread != null) {
            thread.quit();
            loader.thread = null;
        }
    }
}
