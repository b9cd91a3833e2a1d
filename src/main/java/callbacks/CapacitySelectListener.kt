package callbacks

import app.instruction.DayInstructionFragment
import guide.GuideDialogFragment

/** Closing an exercise's guide dialog removes it from the day's page. */
class CapacitySelectListener(private val fragment: DayInstructionFragment) : GuideDialogFragment.Listener {
    /**
     * The fragment removes its dialog; this listener keeps no state.
     */
    override fun onClose() = fragment.dismissDialog()
}
