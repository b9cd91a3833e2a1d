package listener

import android.widget.SeekBar
import ixbelia.absworkout.abexercises.abs.ui.activity.SoundSettingActivity
import tts.SoundSettings

/** The sound screen's sound-effect bar: stores the chosen volume, progress 35 as 0.35. */
class SoundSeekListener(val activity: SoundSettingActivity) : SeekBar.OnSeekBarChangeListener {
    override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
        // The activity itself sets the bar to 0 while muted; only the user's moves are stored.
        if (fromUser) {
            // Assumes the bar's max is 100; a max of 200 would store volumes up to 2.0.
            SoundSettings.volume = progress / 100f
        }
    }

    override fun onStartTrackingTouch(seekBar: SeekBar) {}

    override fun onStopTrackingTouch(seekBar: SeekBar) {}
}
