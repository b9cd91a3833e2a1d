package app.tts;

import android.view.View;

public final class DownloadClickListener
    implements View.OnClickListener
{

    public final TtsInstallDialog owner;

    public DownloadClickListener(TtsInstallDialog ttsinstalldialog)
    {
        owner = ttsinstalldialog;
    }

    @Override
    public final void onClick(View view)
    {
        TtsInstallDialog ttsinstalldialog = owner;
        View.OnClickListener onclicklistener = ttsinstalldialog.onDownloadClick;
        if (onclicklistener != null)
        {
            onclicklistener.onClick(view);
        }
        try
        {
            ttsinstalldialog.dismiss();
        }
        catch (Exception exception)
        {
            exception.printStackTrace();
        }
    }
}
