package app.load;

import android.content.Context;

import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import app.workout.download.BaseLoader;
import app.workout.download.WorkoutDownloadTask;

public abstract class AbstractLoadCache<T extends BaseLoader, M extends BaseLoader.BaseParams> {
    public final ConcurrentHashMap active = new ConcurrentHashMap();
    public final int maxActive = 5;
    public final CopyOnWriteArrayList waiting = new CopyOnWriteArrayList();

    public final synchronized BaseLoader acquire(Context context, WorkoutDownloadTask.TaskParams params) {
        BaseLoader starter;
        if (active.containsKey(params.workoutId)) {
            starter = (BaseLoader) active.get(params.workoutId);
        } else {
            WorkoutDownloadTask task = new WorkoutDownloadTask(context, params, new QueueDrainListener((LoadCache) this));
            synchronized (AbstractLoadCache.class) {
                try {
                    // Tasks beyond the active limit wait until a running one completes.
                    if (active.size() > maxActive) {
                        waiting.add(task);
                    } else {
                        active.put(params.workoutId, task);
                        task.start();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            starter = task;
        }
        return starter;
    }
}
