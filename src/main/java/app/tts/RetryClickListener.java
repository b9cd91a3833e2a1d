package app.tts;

import android.content.Context;
import android.view.View;

import strings.StringDecoder;

public final class RetryClickListener
    implements View.OnClickListener
{

    public final NotificationScheduler scheduler;

    public RetryClickListener(NotificationScheduler notificationscheduler)
    {
        scheduler = notificationscheduler;
    }

    @Override
    public final void onClick(View view)
    {
        TtsManager ttsmanager = TtsManager.InstanceHolder.INSTANCE;
        String s = StringDecoder.decode("", "");
        String s1 = StringDecoder.decode("", "");
        ttsmanager.notifyListener(s, s1);
        NotificationScheduler notificationscheduler = scheduler;
        Context context = notificationscheduler.context;
        notificationscheduler.showInstallDialog(context);
    }
}
