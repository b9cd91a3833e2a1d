/*
 * Builds a white text button in code and wraps it in a focusable PopupWindow; showAt stores the
 * listener and places the popup, and the dismiss listener uses the confirmed flag to tell a
 * confirm from any other close.
 */
package app.ui.click;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import ixbelia.absworkout.abexercises.abs.R;

/**
 * A small popup under a history row with one "Delete" button: the button reports onConfirm, closing
 * the popup any other way reports onCancel.
 */
public class DeleteConfirmPopup {
    public final PopupWindow popupWindow;
    public DeletePopupListener listener;
    private boolean confirmed;

    public interface DeletePopupListener {
        void onConfirm();

        void onCancel();
    }

    public DeleteConfirmPopup(Activity activity) {
        TextView button = new TextView(activity);
        button.setId(R.id.btnDelete);
        button.setText(R.string.delete);
        button.setPadding(48, 32, 48, 32);
        button.setBackgroundColor(0xFFFFFFFF);
        button.setOnClickListener(view -> confirm(this));
        popupWindow = new PopupWindow(button, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setOutsideTouchable(true);
        // Runs on every dismiss, including the one confirm makes, so confirm has to set confirmed
        // first.
        popupWindow.setOnDismissListener(() -> {
            if (!confirmed && listener != null) {
                listener.onCancel();
            }
        });
    }

    public void showAt(View anchor, DeletePopupListener listener) {
        this.listener = listener;
        // Shifted right by half the anchor's width and up by half its height: a 200 by 80 pixel
        // row puts the popup 100 pixels right of and 40 pixels above its lower left corner.
        popupWindow.showAsDropDown(anchor, anchor.getWidth() / 2, -anchor.getHeight() / 2);
    }

    public static void confirm(DeleteConfirmPopup popup) {
        popup.confirmed = true;
        // Dismissed before onConfirm, so the listener hears the choice after the popup has already
        // closed.
        popup.popupWindow.dismiss();
        if (popup.listener != null) {
            popup.listener.onConfirm();
        }
    }
}
