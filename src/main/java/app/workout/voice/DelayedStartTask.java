package app.workout.voice;

import androidx.fragment.app.FragmentActivity;

import app.action.ActionFragment;

/** Starts the exercise a second after the ready prompt began, when the voice can't report its end. */
public final class DelayedStartTask implements Runnable {
    public final FragmentActivity activity;
    public final ActionFragment.StepCallback callback;
    public final VoiceGuide guide;

    public DelayedStartTask(FragmentActivity activity, ActionFragment.StepCallback callback, VoiceGuide guide) {
        this.activity = activity;
        this.callback = callback;
        this.guide = guide;
    }

    @Override
    public void run() {
        // An empty text takes the place of what the spoken end would have passed on.
        callback.onResult("");
    }
}
