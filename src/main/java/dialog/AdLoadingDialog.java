package dialog;

import android.app.Dialog;
import android.content.Context;

/**
 * The dialog shown while a full-screen ad opens; once it is up, its listener shows the ad.
 */
public class AdLoadingDialog extends Dialog {

    public interface Listener {
        void onReady();
    }

    public Listener listener;

    public AdLoadingDialog(Context context) {
        super(context);
    }

    @Override
    public void show() {
        super.show();
        // The listener runs after super.show(), so the dialog is already on screen when the ad
        // opens.
        if (listener != null) {
            listener.onReady();
        }
    }
}
