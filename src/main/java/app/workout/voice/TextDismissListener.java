/*
 * Clears MessageVoiceGuide's speaking flag when the reported text equals its prompt, ignoring
 * case.
 */
package app.workout.voice;

import listener.TextCallback;

public final class TextDismissListener implements TextCallback {

    public final MessageVoiceGuide guide;
    public final String text;

    public TextDismissListener(MessageVoiceGuide guide, String text) {
        this.guide = guide;
        this.text = text;
    }

    @Override
    public final void onResult(String result) {
        // A non-matching result writes back the current value, leaving it unchanged.
        guide.speaking = text.equalsIgnoreCase(result) ? false : guide.speaking;
    }
}
