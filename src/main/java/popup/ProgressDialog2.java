package popup;

import android.app.Dialog;

/**
 * The app's progress dialog, as its click handlers use it (app.click dispatchers): the dialog it
 * shows and the listener told when its button is pressed. Missing from the first commit; written
 * from those callers.
 */
public class ProgressDialog2 {
    public interface Listener {
        void onButtonClick();
    }

    /**
     * Either field may be null until a caller sets it.
     */
    public Listener listener;
    public Dialog dialog;
}
