/*
 * Adds sound cues to a voice guide's countdown: it announces the duration on the final step and
 * picks a cue sound by step number.
 */
package app.bodyfat.guide

import androidx.fragment.app.FragmentActivity
import session.ActionSession
import app.workout.voice.SoundVoiceGuide

class GuideStepListener(session: ActionSession) : SoundVoiceGuide(session) {
    override fun onCountdown(
        exercise: FragmentActivity,
        step: Int,
        totalSteps: Int,
        inCountdown: Boolean,
        startReminder: Boolean,
        showVideoViews: Boolean
    ) {
        if (step == totalSteps - 1) {
            this.announceDuration(
                exercise,
                totalSteps >= 15,
                true
            )
        }

        // Step 1 plays cue 2, steps 2–3 play cue 1, later steps play cue 0, and step 0 plays none.
        // For example, totalSteps 10 and step 9 announce with false (under 15) and then play cue
        // 0.
        if (step <= 3 && step > 0) {
            if (step == 1) {
                this.playCueSound(2)
            } else {
                this.playCueSound(1)
            }
        }
        if (step > 3) {
            this.playCueSound(0)
        }
    }
}
