package util;

import android.content.Context;

import app.tts.NotificationScheduler;
import app.tts.TtsManager;
import delegate.AdDelegate;
import listener.TextCallback;

/**
 * The voice-prompt engine: each prompt is spoken through the app's TextToSpeech (NotificationScheduler),
 * and the callback hears when it has been said (at once while the engine is still starting).
 */
public class DefaultAdDelegate implements AdDelegate {
    /**
     * Both readiness checks answer false for any context.
     */
    @Override
    public boolean isReady(Context context) {
        return false;
    }

    @Override
    public boolean isAvailable() {
        return false;
    }

    @Override
    public boolean isBlocked(Context context) {
        return TtsManager.isGlobalMuted(); // the sound screen's voice switch off
    }

    @Override
    public void prepare(Context context) {
        NotificationScheduler.getInstance(context).prepare();
    }

    @Override
    public boolean canShow(Context context, String text, boolean force) {
        // text and force don't change the answer; only the global mute does.
        return !TtsManager.isGlobalMuted();
    }

    /**
     * The callback goes to speak, which reports when the prompt has been said.
     */
    @Override
    public void show(Context context, String text, boolean force, TextCallback callback, boolean queue) {
        NotificationScheduler.getInstance(context).speak(context, text, force, callback);
    }
}
