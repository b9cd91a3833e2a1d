package app.tts;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import strings.StringDecoder;
import ixbelia.absworkout.abexercises.abs.R;

public class TtsInstallDialog extends androidx.fragment.app.DialogFragment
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
    public final void onAttach(Activity activity)
    {
        super.onAttach(activity);
    }

    @Override
    public final View onCreateView(LayoutInflater layoutinflater, ViewGroup viewgroup, Bundle bundle)
    {
        View view = layoutinflater.inflate(R.layout.ttslib_dialog_nothear, null);
        downloadButton = view.findViewById(R.id.btn_download_tts);
        selectButton = view.findViewById(R.id.btn_select_tts);
        downloadButton.setOnClickListener(new DownloadClickListener(this));
        selectButton.setOnClickListener(new SelectClickListener(this));
        getDialog().getWindow().setBackgroundDrawableResource(R.drawable.ttslib_dialog_material_background_light);
        getDialog().getWindow().requestFeature(1);
        return view;
    }

    @Override
    public final void onCreate(Bundle bundle)
    {
        super.onCreate(bundle);
    }

}
