/*
 * Shows a one-item checklist that toggles the coach-tip preference. Each tap is saved at once,
 * then listener and dismissListener each hear onSettingsChanged. Closing the dialog in any way
 * calls onDismiss on both, and a null listener is skipped.
 */
package dialog;

import android.content.Context;
import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

import app.prefs.AppPrefs;
import ixbelia.absworkout.abexercises.abs.R;

/**
 * The player's sound settings dialog: it turns the coach tips on or off. listener and
 * dismissListener hear when a setting changes and when the dialog closes.
 */
public class Dialog2 {

    public interface SoundSettingsDialogListener {
        default void onSettingsChanged() {
        }

        void onDismiss();

        default void onCancel() {
        }
    }

    public final Context context;
    public SoundSettingsDialogListener listener;
    public SoundSettingsDialogListener dismissListener;

    public Dialog2(Context context) {
        this.context = context;
    }

    public void show() {
        // setMultiChoiceItems takes a boolean array of starting states, hence one element; it
        // starts checked when the key was never written.
        boolean[] checked = {AppPrefs.get().getBoolean("enable_coach_tip", true)};
        new AlertDialog.Builder(context)
                .setTitle(R.string.wp_sound_options)
                .setMultiChoiceItems(new CharSequence[]{context.getString(R.string.wp_coach_tips)}, checked,
                        (dialog, which, isChecked) -> {
                            // Saved on every tap, not on OK, so closing with back or an outside
                            // touch still keeps the change.
                            AppPrefs.get().edit().putBoolean("enable_coach_tip", isChecked).apply();
                            if (listener != null) {
                                listener.onSettingsChanged();
                            }
                            if (dismissListener != null) {
                                dismissListener.onSettingsChanged();
                            }
                        })
                .setPositiveButton(android.R.string.ok, null)
                .setOnDismissListener((DialogInterface dialog) -> {
                    if (listener != null) {
                        listener.onDismiss();
                    }
                    if (dismissListener != null) {
                        dismissListener.onDismiss();
                    }
                })
                .show();
    }
}
