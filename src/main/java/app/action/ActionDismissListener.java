/*
 * Clears the fragment's dialog-showing flag when the sound settings dialog is dismissed;
 * cancelling leaves the flag unchanged.
 */
package app.action;

import dialog.Dialog2;

public final class ActionDismissListener implements Dialog2.SoundSettingsDialogListener {
    public final ActionFragment fragment;

    public ActionDismissListener(ActionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDismiss() {
        fragment.setDialogShowing(false);
    }

    @Override
    public void onCancel() {

    }

}
