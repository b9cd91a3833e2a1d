/*
 * Hands the text the voice reports straight to the step callback. activity and guide are kept but
 * not read by onResult, so the step callback alone decides what follows.
 */
package app.workout.voice;

import androidx.fragment.app.FragmentActivity;

import app.action.ActionFragment;
import listener.TextCallback;

/** Starts the exercise once the spoken ready prompt has ended. */
public final class ReadyCallback implements TextCallback {
    public final FragmentActivity activity;
    public final ActionFragment.StepCallback callback;
    public final VoiceGuide guide;

    public ReadyCallback(FragmentActivity activity, ActionFragment.StepCallback callback, VoiceGuide guide) {
        this.activity = activity;
        this.callback = callback;
        this.guide = guide;
    }

    @Override
    public void onResult(String text) {
        callback.onResult(text);
    }
}
