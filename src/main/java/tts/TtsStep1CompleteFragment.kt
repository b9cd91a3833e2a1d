package tts

import android.widget.TextView
import app.tts.TtsManager
import strings.StringDecoder
import ixbelia.absworkout.abexercises.abs.R

class TtsStep1CompleteFragment : TtsBaseFragment() {

    override val layoutId: Int
        get() = R.layout.fragment_tts_not_found_step1_complete

    override fun onFragmentCreated() {
        requireView().findViewById<TextView>(R.id.tv_step).text =
            getString(R.string.step, StringDecoder.decode("", ""))

        requireView().findViewById<TextView>(R.id.tv_btn_next)
            .setOnClickListener {
                hostActivity?.gotoStep2()
            }

        TtsManager.getInstance()
            .notifyListener(StringDecoder.decode("", ""),
                StringDecoder.decode("", ""))
    }

}
