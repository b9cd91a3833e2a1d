package ixbelia.absworkout.abexercises.abs

import android.os.Looper
import android.speech.tts.TextToSpeech
import app.tts.NotificationScheduler
import config.ActionConfig
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowTextToSpeech
import util.AppUtils

@RunWith(RobolectricTestRunner::class)
// A plain Application: the test keeps the application context as App.onCreate does.
@Config(application = android.app.Application::class)
class TtsTest {

    /** A voice prompt goes through AppUtils' voice engine to TextToSpeech, waiting for the engine to start. */
    @Test
    fun promptReachesTextToSpeech() {
        val context = RuntimeEnvironment.getApplication()
        ActionConfig.init(context)
        NotificationScheduler.instance = null
        var heard: String? = null
        AppUtils.showMessageWithCallback(context, "Ready to go", true) { heard = it }
        assertEquals("Ready to go", heard)
        val tts = shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance())
        tts.onInitListener.onInit(TextToSpeech.SUCCESS)
        assertEquals("Ready to go", tts.lastSpokenText)
        AppUtils.showMessageWithCallback(context, "30", false) { heard = it }
        assertEquals("30", tts.lastSpokenText)
        assertEquals(TextToSpeech.QUEUE_ADD, tts.queueMode)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("30", heard)
    }
}
