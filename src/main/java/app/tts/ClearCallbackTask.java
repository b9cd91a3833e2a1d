package app.tts;

import android.content.Context;

public final class ClearCallbackTask
    implements NotificationScheduler.Action
{

    public final Context context;

    public ClearCallbackTask(Context context)
    {
        this.context = context;
    }

    @Override
    public final void execute()
    {
        NotificationScheduler.getInstance(context).pendingAction = null;
    }
}
