/*
 * Keeps the shared TextToSpeech and a state that starts UNCHECKED. checkEngine acts only in that
 * state: a throwaway instance lists installed engines, the listener hears whether any exist, and
 * if so a matching engine is applied and state becomes CHECKED. The handler runs on the main
 * looper and, like the receiver, holds this manager.
 */
package app.tts2

import android.content.Context
import android.os.Looper
import android.speech.tts.TextToSpeech
import app.tts.NotificationScheduler
import app.tts.TtsEngineManager
import util.AppUtils
import strings.StringDecoder

// TTS 的管理类，负责处理与TTS引擎交互的逻辑
class TtsManager(val context: Context, val listener: Listener?) {
    interface Listener {
        fun onEngineChecked(engineAvailable: Boolean)
        fun onInitResult(success: Boolean)
        fun onStateChanged(state: TtsState)
    }

    var tts: TextToSpeech? = null
    var state: TtsState = TtsState.UNCHECKED

    val handler = TtsHandler(this, Looper.getMainLooper())
    val receiver = TtsReceiver(this)

    /**
     * 检查TTS引擎的可用性，并进行相应处理
     */
    fun checkEngine() {
        if (state == TtsState.UNCHECKED) {
            val notificationChannelId = NotificationScheduler.channelId
            val tempTextToSpeech = TextToSpeech(context, null)
            val engines = tempTextToSpeech.engines
            val isEngineAvailable = engines != null && engines.isNotEmpty()
            // This instance only serves the engine probe.
            tempTextToSpeech.shutdown()
            listener?.onEngineChecked(isEngineAvailable)

            if (isEngineAvailable) {
                val engineList = TextToSpeech(context, null).engines
                val engineInfo =
                    NotificationScheduler.findEngine(StringDecoder.decode("", ""), engineList)
                AppUtils.dataInstance.setFirstFlag(true)

                if (engineInfo != null) {
                    TtsEngineManager.InstanceHolder.INSTANCE.applyEngine(engineInfo)
                }

                // Reached only when engines exist; otherwise state stays UNCHECKED, so a later
                // call probes again.
                state = TtsState.CHECKED
                listener?.onStateChanged(state)
            }
        }
    }

}
