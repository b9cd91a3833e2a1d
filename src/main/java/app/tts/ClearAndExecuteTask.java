package app.tts;

public final class ClearAndExecuteTask
    implements NotificationScheduler.Action
{

    public final NotificationScheduler helper;
    public final boolean flag;
    public final String text;

    public ClearAndExecuteTask(NotificationScheduler notificationscheduler, String s)
    {
        helper = notificationscheduler;
        flag = false;
        text = s;
    }

    @Override
    public final void execute()
    {
        NotificationScheduler notificationscheduler = helper;
        notificationscheduler.new ExecuteTask(flag).execute(new String[] {
            text
        });
        notificationscheduler.pendingAction = null;
    }
}
