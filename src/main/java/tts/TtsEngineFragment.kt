package tts

import android.widget.TextView
import app.listeners.DialogClickListener
import ixbelia.absworkout.abexercises.abs.R

/**
 * The wizard's second step (page state 4): opens the system's text-to-speech settings so the
 * user sets the installed engine as the default, then moves on to the last page (state 5).
 * The button's handler is case 5 of DialogClickListener.
 */
class TtsEngineFragment : TtsBaseFragment() {

    companion object {
        /**
         * JvmField exposes stable to Java as a static field with no getter.
         */
        @JvmField
        val stable = 0
    }

    override val layoutId: Int
        get() = R.layout.fragment_tts_not_found_step2

    override fun onFragmentCreated() {
        // Fills R.string.step with "2", this page's step number.
        requireView().findViewById<TextView>(R.id.tv_step).text = getString(R.string.step, "2")
        // Case 5 selects the button's action inside DialogClickListener; changing the number
        // changes what the button does.
        requireView().findViewById<TextView>(R.id.tv_btn_set).setOnClickListener(DialogClickListener(this, 5))
    }
}
