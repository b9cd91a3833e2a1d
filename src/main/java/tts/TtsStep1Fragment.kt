package tts

import android.view.View
import android.widget.TextView
import app.tts.TtsManager
import strings.StringDecoder
import ixbelia.absworkout.abexercises.abs.R

class TtsStep1Fragment : TtsBaseFragment() {

    companion object {
        @JvmField
        val DEFAULT_FLAG = 0
    }

    override val layoutId: Int
        get() = R.layout.fragment_tts_not_found_step1

    override fun onFragmentCreated() {
        requireView().findViewById<TextView>(R.id.tv_btn_download).setOnClickListener {
            hostActivity?.gotoOpenTts {
                hostActivity?.gotoStep1Complete()
            }
        }

        requireView().findViewById<View>(R.id.view_click_no_matter).setOnClickListener {
            hostActivity?.gotoOpenTts {
                hostActivity?.gotoStep1Complete()
            }
        }

        TtsManager.getInstance()
            .notifyListener(StringDecoder.decode("", ""),
                StringDecoder.decode("", ""))
    }
}
