package app.tts;

import android.content.DialogInterface;

public final class StopClickListener
    implements DialogInterface.OnClickListener
{

    public final NotificationScheduler scheduler;

    public StopClickListener(NotificationScheduler notificationscheduler)
    {
        scheduler = notificationscheduler;
    }

    @Override
    public final void onClick(DialogInterface dialoginterface, int i)
    {
        scheduler.stop();
    }
}
