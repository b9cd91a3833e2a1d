package app.tts;

import android.app.Dialog;

public final class DismissDialogTask
    implements Runnable
{

    public final NotificationScheduler helper;

    public DismissDialogTask(NotificationScheduler notificationscheduler)
    {
        helper = notificationscheduler;
    }

    @Override
    public final void run()
    {
        try
        {
            Dialog dialog = helper.dialog;
            if (dialog != null && dialog.isShowing())
            {
                helper.dialog.dismiss();
            }
        }
        catch (Exception exception)
        {
            exception.printStackTrace();
        }
    }
}
