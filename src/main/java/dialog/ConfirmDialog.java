package dialog;

import android.app.Dialog;

/**
 * A dialog with a choice, as its click handler uses it (app.util.DailyClickListener default case):
 * the dialog it shows, the chosen entry, and the listener told the choice on confirm. Missing from
 * the first commit; written from that caller.
 */
public class ConfirmDialog {
    public interface Listener {
        void onConfirm(int selection);
    }

    /**
     * These are plain fields with no behaviour: the caller fills them and calls the listener
     * itself.
     */
    public Listener listener;
    public int selection;
    public Dialog dialog;
}
