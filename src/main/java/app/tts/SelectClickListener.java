package app.tts;

import android.view.View;

public final class SelectClickListener
    implements View.OnClickListener
{

    public final TtsInstallDialog owner;

    public SelectClickListener(TtsInstallDialog ttsinstalldialog)
    {
        owner = ttsinstalldialog;
    }

    @Override
    public final void onClick(View view)
    {
        TtsInstallDialog ttsinstalldialog = owner;
        View.OnClickListener onclicklistener = ttsinstalldialog.onSelectClick;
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
