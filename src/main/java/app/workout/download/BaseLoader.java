/*
 * Abstract base for loaders that keep an Android Context and a parameters object, both fixed at
 * construction; subclasses implement start() to begin work, and the parameters supply the workout
 * id.
 */
package app.workout.download;

import android.content.Context;

public abstract class BaseLoader {
    public final Context context;
    public final BaseParams params;

    public interface Callback {
        void onLoadComplete(long workoutId);
    }

    public static abstract class BaseParams {
        public abstract long getWorkoutId();
    }

    public BaseLoader(Context context, BaseParams params) {
        this.context = context;
        this.params = params;
    }

    public BaseParams getParams() {
        return this.params;
    }

    public abstract void start();
}
