package app.workout2;

import android.content.Context;

public final class ConfigSuccessCallback implements WorkoutStore.Callback {
    public final Context context;

    public ConfigSuccessCallback(Context context) {
        this.context = context;
    }

    @Override
    public final void onSuccess(String str) {
        WorkoutStore.config = WorkoutStore.parseConfig(context, str);
    }
}
