/*
 * A handler runs the queued prompt later. run then passes the text through guide.decorateText with
 * isLRStep and speaks the result through AppUtils.showMessage, with false as its last argument.
 */
package app.workout.voice;

import android.content.Context;

import util.AppUtils;

/** Speaks a prompt that VoiceGuide.speakDelayed queued. */
public final class SpeakTask implements Runnable {
    public final VoiceGuide guide;
    public final String text;
    public final Context context;
    public final boolean isLRStep;

    public SpeakTask(VoiceGuide guide, String text, Context context, boolean isLRStep) {
        this.guide = guide;
        this.text = text;
        this.context = context;
        this.isLRStep = isLRStep;
    }

    @Override
    public void run() {
        AppUtils.showMessage(context, guide.decorateText(text, isLRStep), false);
    }
}
