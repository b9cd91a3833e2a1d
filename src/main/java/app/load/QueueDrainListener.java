package app.load;

import app.workout.download.BaseLoader;

public final class QueueDrainListener implements BaseLoader.Callback {
    public final AbstractLoadCache cache;

    public QueueDrainListener(LoadCache loadCache) {
        this.cache = loadCache;
    }

    // Frees the finished task's slot and starts the next waiting task, if any.
    @Override // app.workout.download.BaseLoader.Callback
    public final void onLoadComplete(long workoutId) {
        synchronized (AbstractLoadCache.class) {
            try {
                cache.active.remove(Long.valueOf(workoutId));
                if (cache.waiting.size() > 0) {
                    BaseLoader baseLoadTask = (BaseLoader) cache.waiting.get(0);
                    if (baseLoadTask != null) {
                        cache.active.put(baseLoadTask.getParams().getWorkoutId(), baseLoadTask);
                        cache.waiting.remove(0);
                        baseLoadTask.start();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
