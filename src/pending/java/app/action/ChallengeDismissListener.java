package app.action;

import app.dialog.SoundSettingsDialog;

/**
 * Closing the sound settings dialog resumes the timer and the player that onClick paused.
 */
public final class ChallengeDismissListener implements SoundSettingsDialog.SoundSettingsDialogListener {
    public final ChallengeFragment challenge;

    public ChallengeDismissListener(ChallengeFragment challenge) {
        this.challenge = challenge;
    }

    @Override
    public final void onSoundChanged() {

    }

    @Override
    public final void onDismiss() {
        challenge.setDialogShowing(false);
    }
}
