package app.tts;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import strings.StringDecoder;

public final class OpenTtsSettingsClickListener
    implements View.OnClickListener
{

    public final NotificationScheduler scheduler;

    public OpenTtsSettingsClickListener(NotificationScheduler notificationscheduler)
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
        Intent intent;
        try
        {
            Intent intent1 = new Intent();
            intent1.setAction(StringDecoder.decode("", ""));
            intent1.setData(Uri.parse(StringDecoder.decode("", "")));
            intent1.setFlags(0x10000000);
            String s2 = StringDecoder.decode("", "");
            intent1.setPackage(s2);
            context.startActivity(intent1);
        }
        catch (Exception exception)
        {
            exception.printStackTrace();
            try
            {
                intent = new Intent();
                intent.setAction(StringDecoder.decode("", ""));
                intent.setData(Uri.parse(StringDecoder.decode("", "")));
                intent.setFlags(0x10000000);
                context.startActivity(intent);
            }
            catch (Exception exception1)
            {
                exception1.printStackTrace();
            }
        }

    }
}
