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
import app.bodyfat.guide.DoActionFragment
import app.language.LocaleHolder
import app.workout2.WorkoutDataLoader
import com.zj.lib.tts.TTSFilter
import ixbelia.absworkout.abexercises.abs.router.AppRouter
import ixbelia.absworkout.abexercises.abs.ui.activity.ExerciseActivity
import java.util.Locale
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.robolectric.Robolectric
import workout.WorkoutDataInitializer
import android.content.Intent
import android.speech.tts.TTSNotFoundActivity
import tts.TtsStep1Fragment

@RunWith(RobolectricTestRunner::class)
// A plain Application: the test keeps the application context as App.onCreate does.
@Config(application = android.app.Application::class)
class TtsTest {

    /** A voice prompt goes through AppUtils' voice engine to TextToSpeech, waiting for the engine to start. */
    @Test
    fun promptReachesTextToSpeech() {
        val context = RuntimeEnvironment.getApplication()
        ActionConfig.init(context)
        // Clears the shared scheduler so an instance left by an earlier test in this JVM does not
        // carry into this one.
        NotificationScheduler.instance = null
        var heard: String? = null
        AppUtils.showMessageWithCallback(context, "Ready to go", true) { heard = it }
        // With the third argument true the callback has already run, before the voice engine has
        // even started.
        assertEquals("Ready to go", heard)
        val tts = shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance())
        // The prompt waits until the engine reports success; only then does it reach TextToSpeech.
        tts.onInitListener.onInit(TextToSpeech.SUCCESS)
        assertEquals("Ready to go", tts.lastSpokenText)
        // With the engine up, a prompt with false goes straight to TextToSpeech.
        AppUtils.showMessageWithCallback(context, "30", false) { heard = it }
        assertEquals("30", tts.lastSpokenText)
        // QUEUE_ADD appends to what the engine is already saying instead of flushing it.
        assertEquals(TextToSpeech.QUEUE_ADD, tts.queueMode)
        // With false the callback is posted, so it arrives only after the main looper runs.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("30", heard)
    }

    /** In the player, the exercise's count-in numbers pass TtsManager's voice gate and reach TextToSpeech once the engine is up. */
    @Test
    @Config(application = App::class)
    fun playerCountInReachesTextToSpeech() {
        NotificationScheduler.instance = null
        val workoutId = 100001L
        WorkoutDataLoader.pathMap[workoutId] = WorkoutDataInitializer.PLAN_PATH // blank hidden path, as in PlayerTest
        val intent = AppRouter.getExerciseIntent(RuntimeEnvironment.getApplication(), workoutId, 0)
        val player = Robolectric.buildActivity(ExerciseActivity::class.java, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(player.currentFragment is DoActionFragment)
        val tts = shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance())
        assertEquals(null, tts.lastSpokenText) // the count-in's "3" waits for the engine
        tts.onInitListener.onInit(TextToSpeech.SUCCESS)
        assertEquals("3", tts.lastSpokenText)
    }

    /** TTSFilter drops a voice text in the languages its stored list names, and only there. */
    @Test
    fun filterDropsListedVoiceInItsLanguages() {
        val context = RuntimeEnvironment.getApplication()
        ActionConfig.init(context)
        // The locale is shared by every test in the process, so it is put back at the end.
        val appLocale = LocaleHolder.currentLocale
        LocaleHolder.currentLocale = Locale.ENGLISH
        // The default filter text is dropped before any list has been stored.
        assertTrue(TTSFilter.shouldFilter(TTSFilter.defaultFilter))
        AppUtils.INSTANCE.sharedPrefs.edit()
            .putString(TTSFilter.filterKey, """[{"name":"Go","languages":["de"]}]""").commit()
        // The stored list names only "de", so under English the same text is kept.
        assertFalse(TTSFilter.shouldFilter("Go"))
        LocaleHolder.currentLocale = Locale.GERMANY
        assertTrue(TTSFilter.shouldFilter("Go"))
        // A text the list does not name is kept in every language.
        assertFalse(TTSFilter.shouldFilter("Rest"))
        LocaleHolder.currentLocale = appLocale
    }

    /** The missing-voice-engine wizard opens from an explicit intent through the manifest and shows its first step. */
    @Test
    fun wizardOpensAtItsFirstStep() {
        val context = RuntimeEnvironment.getApplication()
        val intent = Intent(context, TTSNotFoundActivity::class.java)
        // A non-null resolution shows the manifest declares the activity.
        assertTrue(context.packageManager.resolveActivity(intent, 0) != null)
        val wizard = Robolectric.buildActivity(TTSNotFoundActivity::class.java, intent).setup().get()
        // Runs the posted work so the first step's fragment is in place before it is looked up.
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(wizard.supportFragmentManager.findFragmentById(R.id.tts_fragment_container) is TtsStep1Fragment)
    }
}
