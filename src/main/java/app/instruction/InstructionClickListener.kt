package app.instruction

import android.view.View
import ixbelia.absworkout.abexercises.abs.R

/** A plan day's start, continue and restart buttons start the day's workout. */
class InstructionClickListener(private val fragment: DayInstructionFragment) : View.OnClickListener {
    override fun onClick(v: View) {
        when (v.id) {
            // All three buttons go through the same check in tryStartWorkout; any other id is
            // ignored.
            R.id.tv_bottom_btn, R.id.tv_continue, R.id.tv_restart -> DayInstructionFragment.tryStartWorkout(fragment)
        }
    }
}
