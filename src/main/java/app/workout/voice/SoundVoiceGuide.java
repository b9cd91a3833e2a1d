/*
 * Voice guide that speaks one prompt through adDelegate when the action starts, keeping speaking
 * set until the callback reports that same text. The countdown behaves as in VoiceGuide.
 */
package app.workout.voice;

import android.content.Context;

import androidx.fragment.app.FragmentActivity;

import listener.TextCallback;
import session.ActionSession;
import util.AppUtils;

public class SoundVoiceGuide extends VoiceGuide {
    public SoundVoiceGuide(ActionSession workout) {
        super(workout);
    }

    @Override
    public void onCountdown(FragmentActivity activity, int curCountdown, int second, boolean isAuto, boolean showVoice, boolean showTts) {
        // Only forwards, so the countdown cues are the base ones.
        super.onCountdown(activity, curCountdown, second, isAuto, showVoice, showTts);
    }

    @Override
    public final void onStart(Context context) {
        try {
            if (AppUtils.adDelegate.isBlocked(context)) {
                return;
            }

            String prompt = context.getString(2131952498);
            speaking = true;
            // The anonymous callback captures prompt and clears this guide's speaking flag.
            TextCallback callback = new TextCallback() {
                @Override
                public final void onResult(String result) {
                    // equalsIgnoreCase returns false for a null result, so a null report leaves
                    // speaking set.
                    if (prompt.equalsIgnoreCase(result)) {
                        speaking = false;
                    }
                }
            };

            if (AppUtils.adDelegate.canShow(context, prompt, false)) {
                AppUtils.adDelegate.show(context, prompt, true, callback, false);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
