package app.workout.voice;

import androidx.fragment.app.FragmentActivity;

import app.action.ActionFragment;

/** Starts the exercise a second after the count-in when the voice is off. */
public final class SilentStartTask implements Runnable {
    public final FragmentActivity activity;
    public final ActionFragment.StepCallback callback;
    public final VoiceGuide guide;

    public SilentStartTask(FragmentActivity activity, ActionFragment.StepCallback callback, VoiceGuide guide) {
        this.activity = activity;
        this.callback = callback;
        this.guide = guide;
    }

    @Override
    public void run() {
        // The same empty text as DelayedStartTask, so the step callback can't tell these two
        // starts apart.
        callback.onResult("");
    }
}
