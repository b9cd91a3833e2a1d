package app.workout.voice;

import androidx.fragment.app.FragmentActivity;

import listener.TextCallback;

/** Clears the guide's speaking flag once the spoken duration and exercise name have ended. */
public final class DurationCallback implements TextCallback {
    public final VoiceGuide guide;
    public final boolean showTts;
    public final FragmentActivity activity;
    public final boolean isStart;

    public DurationCallback(VoiceGuide guide, boolean showTts, FragmentActivity activity, boolean isStart) {
        this.guide = guide;
        this.showTts = showTts;
        this.activity = activity;
        this.isStart = isStart;
    }

    @Override
    public void onResult(String text) {
        // Resets only the speaking flag, so another prompt may start; no exercise step follows
        // from here.
        guide.speaking = false;
    }
}
