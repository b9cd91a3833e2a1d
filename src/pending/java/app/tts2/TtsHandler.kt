/*
 * Runs on the supplied looper: each message builds a fresh TextToSpeech for the manager from the
 * stored engine and an init listener, then queues itself again five seconds later.
 */
package app.tts2

import android.os.Handler
import android.os.Looper
import android.os.Message
import android.speech.tts.TextToSpeech
import util.AppUtils

// TtsHandler：用于异步执行TTS获取逻辑
class TtsHandler(
    val manager: TtsManager,
    looper: Looper
) : Handler(looper) {
    override fun handleMessage(msg: Message) {
        try {
            // 创建TTS实例，初始化结果由TtsInitListener回调
            val initListener = TtsInitListener(manager)
            // 获取引擎名称
            val engine = AppUtils.dataInstance.getStoredName()
            manager.tts = TextToSpeech(manager.context, initListener, engine)
            // 5秒后再次执行
            sendEmptyMessageDelayed(0, 5000)
        } catch (e: Exception) {
            // An exception skips the requeue and ends the loop.
            e.printStackTrace()
        }
    }
}
