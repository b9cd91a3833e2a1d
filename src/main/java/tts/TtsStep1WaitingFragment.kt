package tts

import android.text.Html
import android.widget.TextView
import app.tts.TtsManager
import strings.StringDecoder
import ixbelia.absworkout.abexercises.abs.R

class TtsStep1WaitingFragment : TtsBaseFragment() {

    companion object {
        @JvmField
        val NONE = 0
    }

    override val layoutId: Int
        get() = R.layout.fragment_tts_not_found_step1_waiting

    override fun onFragmentCreated() {
        requireView().findViewById<TextView>(R.id.tv_step).text =
            getString(R.string.step, StringDecoder.decode("", ""))

        var textContent = getString(R.string.tts_engine_not_found_tip)
        textContent = textContent.replace(
            StringDecoder.decode("", ""),
            StringDecoder.decode("", ""))
        textContent = textContent.replace(
            StringDecoder.decode("", ""),
            StringDecoder.decode("", ""))
        requireView().findViewById<TextView>(R.id.tv_engine_not_found_tip).text =
            Html.fromHtml(textContent)

        requireView().findViewById<TextView>(R.id.tv_btn_download).setOnClickListener {
            hostActivity?.gotoGoPlayDownload(hostActivity?.currentEngine?.name)
        }

        requireView().findViewById<TextView>(R.id.tv_engine_not_found_tip).setOnClickListener {
            hostActivity?.gotoOpenTts()
        }

        TtsManager.getInstance()
            .notifyListener(StringDecoder.decode("", ""),
                StringDecoder.decode("", ""))
    }

}
