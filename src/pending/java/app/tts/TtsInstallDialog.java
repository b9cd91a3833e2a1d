package app.tts;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.text.StringDecoder;
import ixbelia.absworkout.abexercises.abs.R;

public class TtsInstallDialog extends androidx.fragment.app.o_2
{
    public View downloadButton;
    public View selectButton;
    public View.OnClickListener onDownloadClick = null;
    public View.OnClickListener onSelectClick = null;

    static
    {
        StringDecoder.decode("", "");
    }

    @Override
    public final void U(Activity activity)
    {
        K = true;
    }

    @Override
    public final View Y(LayoutInflater layoutinflater, ViewGroup viewgroup, Bundle bundle)
    {
        View view = layoutinflater.inflate(R.layout.ttslib_dialog_nothear, null);
        downloadButton = view.findViewById(R.id.btn_download_tts);
        selectButton = view.findViewById(R.id.btn_select_tts);
        downloadButton.setOnClickListener(new DownloadClickListener(this));
        selectButton.setOnClickListener(new SelectClickListener(this));
        n0.getWindow().setBackgroundDrawableResource(R.drawable.ttslib_dialog_material_background_light);
        n0.getWindow().requestFeature(1);
        return view;
    }

    @Override
    public final void W(Bundle bundle)
    {
        super.W(bundle);
    }

}
