/*
 * Looks up the voice switch in the voice settings dialog each time it is invoked, returning null
 * when no such view is found.
 */
package app.me

import androidx.appcompat.widget.SwitchCompat
import com.zaldadex.workout.framework.feature.me.VoiceSettingsDialog
import ixbelia.absworkout.abexercises.abs.R

internal class SwitchVoiceFinder(val host: VoiceSettingsDialog) : () -> SwitchCompat? {
    override fun invoke() = host.findViewById<SwitchCompat?>(R.id.switchVoice)
}
