package app.tts2

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import strings.StringDecoder

// TtsReceiver：用于接收系统广播
class TtsReceiver(val manager: TtsManager) : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        // 获取广播的动作类型
        val action = intent.action

        if (StringDecoder.decode("", "") == action) {
            try {
                // 获取广播中的包名
                val packageName = intent.data?.schemeSpecificPart ?: ""
                val isTargetPackage = packageName == StringDecoder.decode("", "")

                if (isTargetPackage) {
                    // 检查引擎的可用性
                    manager.checkEngine()
                    try {
                        // 解除广播接收器的注册
                        manager.context.unregisterReceiver(manager.receiver)
                    } catch (ex: Exception) {
                        ex.printStackTrace()
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
}
