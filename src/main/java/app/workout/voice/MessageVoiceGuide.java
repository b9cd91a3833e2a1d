/*
 * Voice guide whose countdown end repeats the normal countdown cues, and whose init speaks one
 * prompt through adDelegate. The speaking flag stays set until TextDismissListener receives the
 * same text back.
 */
package app.workout.voice;

import android.content.Context;

import androidx.fragment.app.FragmentActivity;

import session.ActionSession;
import util.AppUtils;

public class MessageVoiceGuide extends VoiceGuide {
    public MessageVoiceGuide(ActionSession workout) {
        super(workout);
    }

    @Override
    public final void onCountdownEnd(FragmentActivity activity, int curCountdown, int second, boolean isAuto, boolean showVoice, boolean showTts) {
        // Reuses the base countdown logic, so the end of the countdown gets the same digits and
        // cue sounds.
        onCountdown(activity, curCountdown, second, isAuto, showVoice, showTts);
    }

    @Override
    public final void onInit(Context context) {
        try {
            if (AppUtils.adDelegate.isBlocked(context)) {
                return;
            }

            String prompt = context.getString(2131952487);
            // Set before the check below; it is cleared only by the callback.
            speaking = true;
            TextDismissListener callback = new TextDismissListener(this, prompt);

            if (AppUtils.adDelegate.canShow(context, prompt, false)) {
                AppUtils.adDelegate.show(context, prompt, true, callback, false);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
