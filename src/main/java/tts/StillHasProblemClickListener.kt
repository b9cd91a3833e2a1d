package tts

import android.view.View
import app.tts.TtsManager

/**
 * The wizard's last page, "still can't hear the voice": opens the system's text-to-speech
 * settings, where the user can set up or choose another engine.
 */
class StillHasProblemClickListener : View.OnClickListener {
    /**
     * Uses the clicked view's context, so no activity reference is held.
     */
    override fun onClick(view: View) {
        TtsManager.openEngineSettings(view.context)
    }
}
