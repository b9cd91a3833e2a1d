package app.tts;

import android.app.Activity;
import android.content.DialogInterface;
import android.speech.tts.TextToSpeech;

import androidx.appcompat.app.AlertDialog;

import strings.StringDecoder;
import ixbelia.absworkout.abexercises.abs.R;

public final class ShowProgressDialogTask
    implements Runnable
{

    public final NotificationScheduler scheduler;
    public final Activity activity;

    public ShowProgressDialogTask(NotificationScheduler notificationscheduler, Activity activity)
    {
        scheduler = notificationscheduler;
        this.activity = activity;
    }

    @Override
    public final void run()
    {
        Activity owner = activity;
        NotificationScheduler helper = scheduler;
        Activity current = helper.getActivity();
        if (current != null)
        {
            current.runOnUiThread(new DismissDialogTask(helper));
        }
        try
        {
            AlertDialog.Builder builder = new AlertDialog.Builder(owner);
            builder.setTitle(2131952423);
            builder.setView(R.layout.ttslib_dialog_cancelableprogress);
            builder.setNeutralButton(2131952419, new DialogInterface.OnClickListener()
            {
                @Override
                public final void onClick(DialogInterface dialoginterface, int i)
                {
                    // Cancelling stops the engine and the worker thread
                    TextToSpeech texttospeech = scheduler.tts;
                    if (texttospeech != null)
                    {
                        texttospeech.shutdown();
                        scheduler.tts = null;
                    }
                    Thread thread = scheduler.thread;
                    if (thread != null)
                    {
                        thread.interrupt();
                        scheduler.thread = null;
                    }
                    TtsManager ttsmanager = TtsManager.InstanceHolder.INSTANCE;
                    String s1 = StringDecoder.decode("", "");
                    String s2 = StringDecoder.decode("", "");
                    ttsmanager.notifyListener(s1, s2);
                }
            });
            builder.setCancelable(false);
            helper.dialog = builder.create();
            if (!owner.isFinishing())
            {
                helper.dialog.show();
                TtsManager ttsmanager = TtsManager.InstanceHolder.INSTANCE;
                String s3 = StringDecoder.decode("", "");
                String s4 = StringDecoder.decode("", "");
                ttsmanager.notifyListener(s3, s4);
            }
        }
        catch (Exception exception)
        {
            exception.printStackTrace();
        }
    }
}
