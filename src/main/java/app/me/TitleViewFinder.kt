/*
 * Looks up the title text view in the voice settings dialog on each call, returning null when it
 * is not found.
 */
package app.me

import android.widget.TextView
import com.zaldadex.workout.framework.feature.me.VoiceSettingsDialog
import ixbelia.absworkout.abexercises.abs.R

internal class TitleViewFinder(val host: VoiceSettingsDialog) : () -> TextView?
{
    override fun invoke() = host.findViewById<TextView?>(R.id.tvTitle)
}
