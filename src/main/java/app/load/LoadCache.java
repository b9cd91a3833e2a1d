package app.load;

import android.content.Context;

import app.workout.download.WorkoutDownloadTask;

public final class LoadCache extends AbstractLoadCache<WorkoutDownloadTask, WorkoutDownloadTask.TaskParams> {
    public final synchronized WorkoutDownloadTask load(Context context, long workoutId, int index, boolean flag) {
        return (WorkoutDownloadTask) super.acquire(context, new WorkoutDownloadTask.TaskParams(workoutId, index, flag));
    }
}
