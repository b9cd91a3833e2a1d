package listener

import android.widget.CompoundButton
import app.tts.TtsManager
import ixbelia.absworkout.abexercises.abs.ui.activity.SoundSettingActivity

/** The sound screen's voice switch: on lets the voice coach speak, off mutes it everywhere. */
class VibrationSwitchListener(val activity: SoundSettingActivity) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        // Stored inverted: checked means not muted.
        TtsManager.setGlobalMuted(!isChecked)
        if (isChecked) {
            activity.restoreVoiceControls()
        } else {
            activity.dimVoiceControls()
        }
    }
}
