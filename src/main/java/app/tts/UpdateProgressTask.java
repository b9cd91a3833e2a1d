package app.tts;

import android.app.Dialog;
import android.widget.ProgressBar;
import android.widget.TextView;

import strings.StringDecoder;
import ixbelia.absworkout.abexercises.abs.R;

public final class UpdateProgressTask
    implements Runnable
{

    public final NotificationScheduler helper;
    public final int progress;

    public UpdateProgressTask(NotificationScheduler notificationscheduler, int i)
    {
        helper = notificationscheduler;
        progress = i;
    }

    @Override
    public final void run()
    {
        Dialog dialog = helper.dialog;
        if (dialog != null && dialog.isShowing())
        {
            ProgressBar progressbar = (ProgressBar)helper.dialog.findViewById(R.id.progress);
            progressbar.setProgress(progress);
            TextView textview = (TextView)helper.dialog.findViewById(R.id.progress_number);
            String s = StringDecoder.decode("", "");
            Object[] args = new Object[2];
            args[0] = Integer.valueOf(progress);
            args[1] = Integer.valueOf(progressbar.getMax());
            textview.setText(String.format(s, args));
        }
    }
}
