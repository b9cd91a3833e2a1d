package listener

import android.widget.CompoundButton
import ixbelia.absworkout.abexercises.abs.ui.activity.SoundSettingActivity
import tts.SoundSettings

/** The sound screen's sound-effect switch: on unmutes the effects, off mutes them. */
class SoundSwitchListener(val activity: SoundSettingActivity) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        // Stored inverted: checked means not muted.
        SoundSettings.muted = !isChecked
        if (isChecked) {
            // The controls only follow the stored value; they never set it.
            activity.restoreSoundControls()
        } else {
            activity.dimSoundControls()
        }
    }
}
