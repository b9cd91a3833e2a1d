/*
 * Listener for the sound-settings dialog opened by ChallengeFragment: closing the dialog clears
 * the dialog status so the timer and player restart, and settings changes are ignored.
 */
package app.action;

import dialog.Dialog2;

public final class ChallengeDismissListener implements Dialog2.SoundSettingsDialogListener {
    public final ChallengeFragment challenge;

    public ChallengeDismissListener(ChallengeFragment challenge) {
        this.challenge = challenge;
    }

    @Override
    public final void onSettingsChanged() {

    }

    @Override
    public final void onDismiss() {
        challenge.setDialogShowing(false);
    }
}
