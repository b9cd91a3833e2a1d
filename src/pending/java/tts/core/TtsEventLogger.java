package tts.core;

import app.tts.TtsManager;

/**
 * The voice wizard's event log, as the wizard's click handlers name it: each event goes to the
 * listener that TtsManager.initialize registered, through TtsManager.notifyListener.
 */
public final class TtsEventLogger {
    public static final int stable = 0;

    public static void logEvent(String event, String value) {
        TtsManager.notifyListener(event, value);
    }

    public static final class Holder {
        public static final TtsEventLogger INSTANCE = new TtsEventLogger();
    }
}
