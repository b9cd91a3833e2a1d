package tts

import android.speech.tts.TTSNotFoundActivity

abstract class TtsBaseFragment : BaseFragment() {

    val hostActivity: TTSNotFoundActivity?
        get() {
            return if (isAdded && activity != null && activity is TTSNotFoundActivity) {
                activity as TTSNotFoundActivity
            } else {
                null
            }
        }

    val ttsActivity: TTSNotFoundActivity?
        get() = hostActivity
}
