package tts

import android.view.View
import android.widget.TextView
import app.tts.TtsManager
import strings.StringDecoder
import ixbelia.absworkout.abexercises.abs.R

class TtsStep2CompleteFragment : TtsBaseFragment() {

    companion object {
        @JvmField
        val stable = 0
    }

    override val layoutId: Int
        get() = R.layout.fragment_tts_not_found_step2_complete

    override fun onFragmentCreated() {
        requireView().findViewById<View>(R.id.view_btn_try).setOnClickListener {
            hostActivity?.gotoTestAudio()
        }
        requireView().findViewById<TextView>(R.id.tv_finish).setOnClickListener {
            hostActivity?.finish()
        }
        requireView().findViewById<View?>(R.id.view_still_has_problem)
            ?.setOnClickListener(StillHasProblemClickListener())

        TtsManager.getInstance()
            .notifyListener(StringDecoder.decode("", ""),
                StringDecoder.decode("", ""))
    }

}
