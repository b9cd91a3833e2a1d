package listener

import android.widget.SeekBar
import app.tts.NotificationScheduler
import ixbelia.absworkout.abexercises.abs.ui.activity.SoundSettingActivity

/** The sound screen's voice bar: sets the voice coach's volume, progress 35 as 0.35. */
class VoiceSeekListener(val activity: SoundSettingActivity) : SeekBar.OnSeekBarChangeListener {
    override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
        // The activity itself sets the bar to 0 while muted; only the user's moves are kept.
        if (fromUser) {
            // Assumes the bar's max is 100; a larger max would store volumes above 1.0.
            NotificationScheduler.voiceVolume = progress / 100f
        }
    }

    override fun onStartTrackingTouch(seekBar: SeekBar) {}

    override fun onStopTrackingTouch(seekBar: SeekBar) {}
}
