/*
 * Clears CountdownVoiceGuide's speaking flag when the reported text matches the halfway prompt's
 * string resource, ignoring case. Other texts leave the flag set.
 */
package app.workout.voice;

import android.content.Context;

import androidx.fragment.app.FragmentActivity;

import listener.TextCallback;

public final class ResumeListener implements TextCallback {
    public final CountdownVoiceGuide coach;
    public final Context context;

    public ResumeListener(CountdownVoiceGuide coach, FragmentActivity activity) {
        this.coach = coach;
        context = activity;
    }

    @Override
    public final void onResult(String text) {
        CountdownVoiceGuide coach = this.coach;
        if (text.equalsIgnoreCase(context.getString(2131952505))) {
            coach.speaking = false;
        }
    }
}
