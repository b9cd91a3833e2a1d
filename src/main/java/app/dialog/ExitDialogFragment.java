/*
 * Builds a titled AlertDialog whose two buttons report to the public listener field, then tells
 * that listener when the dialog goes away; with no listener set, clicks only close the dialog.
 */
package app.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import ixbelia.absworkout.abexercises.abs.R;

/**
 * The player's quit dialog: quit leaves the workout keeping what was done, cancel goes on; the
 * listener hears which, and dismiss when the dialog goes away.
 */
public class ExitDialogFragment extends DialogFragment {

    public interface ExitDialogListener {
        void dismiss();

        void onExitWithSaving();

        void onExitWithoutSaving();

        void onCancel(boolean destMode);
    }

    /**
     * A plain field: the host must set it on each instance, since nothing restores it when the
     * fragment is recreated.
     */
    public ExitDialogListener listener;

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new AlertDialog.Builder(requireContext())
                .setTitle(R.string.wp_exit_title)
                .setPositiveButton(R.string.wp_quit, (dialog, which) -> {
                    if (listener != null) {
                        listener.onExitWithSaving();
                    }
                })
                .setNegativeButton(R.string.wp_continue, (dialog, which) -> {
                    if (listener != null) {
                        listener.onCancel(false);
                    }
                })
                .create();
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        // Back press or an outside touch also ends here, so dismiss can arrive without either
        // button's call; after a button it follows that call.
        super.onDismiss(dialog);
        if (listener != null) {
            listener.dismiss();
        }
    }
}
