/*
 * Countdown voice guide that picks cue sounds by step index and announces the duration on the last
 * step.
 */
package app.bodyfat.guide

import session.ActionSession
import androidx.fragment.app.FragmentActivity
import app.workout.voice.MessageVoiceGuide

class StepProgressController(session: ActionSession) : MessageVoiceGuide(session) {

    override fun onCountdown(activity: FragmentActivity, index: Int, audioIndex: Int, showText: Boolean, playAudio: Boolean, vibrate: Boolean) {
        // The last step is audioIndex − 1; for example, audioIndex 20 announces at index 19 and
        // passes true because 20 ≥ 15.
        val isLastIndex = index == audioIndex - 1
        if (isLastIndex) {
            announceDuration(activity, audioIndex >= 15, true)
        }
        if (index <= 3 && index > 0) {
            playCueSound(if (index == 1) 2 else 1)
        }
        if (index > 3) {
            playCueSound(0)
        }
    }
}
