package app.workout.voice;

import androidx.fragment.app.FragmentActivity;

import app.tts.TtsManager;
import session.ActionSession;
import util.AppUtils;

/** Voice coach of the one-minute challenge: it speaks the ready prompt, then the challenge starts. */
public class ChallengeVoiceGuide extends VoiceGuide {
    public ChallengeVoiceGuide(ActionSession workout) {
        super(workout);
    }

    /**
     * Speaks the ready prompt and calls back when it has been spoken; with the voice off, or when
     * the voice can't report the end, the callback comes after a second.
     */
    public final void startTimedCountdown(FragmentActivity activity, int seconds, final Callback callback) {
        // Any of the three mute switches skips speaking; the callback still comes a second later
        // on handler.
        if (TtsManager.isVoiceDisabled() || TtsManager.isGlobalMuted() || TtsManager.isVoiceMuted()) {
            handler.postDelayed(callback::onFinished, 1000);
        } else if (AppUtils.adDelegate.isAvailable()) {
            AppUtils.showMessage(activity, getReadyText(activity), true);
            handler.postDelayed(callback::onFinished, 1000);
        } else {
            // Otherwise the callback waits for the spoken end; the spoken text is not passed on.
            AppUtils.showMessageWithCallback(activity, getReadyText(activity), true, text -> callback.onFinished());
        }
    }
}
