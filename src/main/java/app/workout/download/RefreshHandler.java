/*
 * Handles message 0 on the looper it is given by loading a workout through the refresher. A
 * non-null result is passed, together with the refresher, to a QuitThreadTask posted on
 * WorkoutStore.handler. Other message codes are ignored.
 */
package app.workout.download;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import androidx.lifecycle.data.vo.WorkoutVo;

import app.workout2.WorkoutStore;

public final class RefreshHandler extends Handler {
    public final WorkoutLoader refresher;

    public RefreshHandler(WorkoutLoader refresher, Looper looper) {
        super(looper);
        this.refresher = refresher;
    }

    @Override
    public final void handleMessage(Message msg) {
        super.handleMessage(msg);
        if (msg.what == 0) {
            WorkoutLoader refresher = this.refresher;
            WorkoutVo workout = refresher.loadWorkout();
            if (workout != null) {
                WorkoutStore.handler.post(new QuitThreadTask(refresher, workout));
            }
        }
    }
}
