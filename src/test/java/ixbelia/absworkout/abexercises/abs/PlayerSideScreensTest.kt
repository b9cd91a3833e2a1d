package ixbelia.absworkout.abexercises.abs

import android.os.Looper
import android.speech.tts.TextToSpeech
import android.view.View
import android.widget.TextView
import java.time.Duration
import app.bodyfat.guide.DislikeFragment
import app.bodyfat.guide.DoActionFragment
import app.bodyfat.guide.ExerciseInfoFragment
import app.bodyfat.guide.RestFragment
import app.tts.NotificationScheduler
import app.tts.TtsManager
import app.workout2.WorkoutDataLoader
import ixbelia.absworkout.abexercises.abs.helper.LikeAndDislikeHelper
import ixbelia.absworkout.abexercises.abs.router.AppRouter
import ixbelia.absworkout.abexercises.abs.ui.activity.ExerciseActivity
import ixbelia.absworkout.abexercises.abs.ui.activity.SoundSettingActivity
import listener.VibrationSwitchListener
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowTextToSpeech
import workout.WorkoutDataInitializer

/** The running exercise's side screens: the dislike overlay, the info panel and the sound settings, each back to the same exercise. */
@RunWith(RobolectricTestRunner::class)
class PlayerSideScreensTest {

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    @Test
    fun dislikeInfoAndSoundSettingsReturnToTheSameExercise() {
        val workoutId = 100001L
        WorkoutDataLoader.pathMap[workoutId] = WorkoutDataInitializer.PLAN_PATH // blank hidden path, see PlayerTest
        val intent = AppRouter.getExerciseIntent(RuntimeEnvironment.getApplication(), workoutId, 0)
        val controller = Robolectric.buildActivity(ExerciseActivity::class.java, intent).setup()
        val player = controller.get()
        idle()
        val exercise = player.currentFragment as DoActionFragment

        // the exercise's name opens its info panel over the player; the panel's back closes it again
        player.findViewById<View>(R.id.action_tv_action_name).performClick()
        idle()
        val info = player.supportFragmentManager.fragments.single { it is ExerciseInfoFragment } as ExerciseInfoFragment
        assertTrue(info.isVisible)
        assertTrue(exercise.dialogShowing)
        info.view!!.findViewById<View>(R.id.info_btn_back).performClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)) // the panel's 300 ms slide out
        assertTrue(player.supportFragmentManager.fragments.none { it is ExerciseInfoFragment })
        assertFalse(exercise.dialogShowing)
        assertTrue(player.currentFragment === exercise)

        // dislike: the reasons overlay opens in view_dislike, the exercise holds, and the choice is kept
        player.findViewById<View>(R.id.action_iv_dislike).performClick()
        idle()
        val dislike = exercise.childFragmentManager.fragments.single { it is DislikeFragment }
        assertEquals(R.id.view_dislike, (dislike.view!!.parent as View).id)
        assertTrue(exercise.dialogShowing)
        assertEquals(2, LikeAndDislikeHelper.getLikeStatus(exercise.workoutSession.currentIndex))
        dislike.view!!.findViewById<View>(R.id.tv_too_hard).performClick()
        idle()
        assertFalse(exercise.dialogShowing)
        assertTrue(player.currentFragment === exercise)
        assertEquals(0, player.exerciseIndex)

        // the more icon opens the sound settings (their own screen stops at its signature check under
        // Robolectric, so the test ends at its intent); coming back goes on with the same exercise
        player.findViewById<View>(R.id.action_iv_more).performClick()
        val next = shadowOf(player).nextStartedActivity
        assertEquals(SoundSettingActivity::class.java.name, next.component!!.className)
        controller.pause().stop().restart().start().resume()
        idle()
        assertTrue(player.currentFragment === exercise)
        assertEquals(0, player.exerciseIndex)
        assertFalse(player.isFinishing)
    }

    /** The more icon's sound settings: their voice switch turned off mutes the coach; back in the player,
     *  the rest and the next exercise's count-in (said with the voice on: "Take a rest", "3") stay silent. */
    @Test
    fun voiceSwitchOffSilencesTheCoach() {
        NotificationScheduler.instance = null
        val workoutId = 100001L
        WorkoutDataLoader.pathMap[workoutId] = WorkoutDataInitializer.PLAN_PATH // blank hidden path, see PlayerTest
        val intent = AppRouter.getExerciseIntent(RuntimeEnvironment.getApplication(), workoutId, 0)
        // The ready ring's frames wait for the test's clock, so its ten seconds hold the player's first
        // tick (a real one-second timer), which announces the exercise; then the ring runs to its end.
        ShadowChoreographer.setPaused(true)
        val controller = Robolectric.buildActivity(ExerciseActivity::class.java, intent).setup()
        val player = controller.get()
        Thread.sleep(1500)
        idle()
        ShadowChoreographer.setPaused(false)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10))
        val tts = shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance())
        tts.onInitListener.onInit(TextToSpeech.SUCCESS)
        val said = listOf("Ready to go! Start with", "The next", "12", "Crunches", "3") // the prompts queued while the engine started, voice on
        assertEquals(said, tts.spokenTextList)

        player.findViewById<View>(R.id.action_iv_more).performClick()
        val next = shadowOf(player).nextStartedActivity
        assertEquals(SoundSettingActivity::class.java.name, next.component!!.className)
        // the settings screen stops at its signature check under Robolectric; behind it the test wires the
        // voice switch as its initData does after the check, then turns it off
        val settingsController = Robolectric.buildActivity(SoundSettingActivity::class.java, next)
        val failure = runCatching { settingsController.create() }.exceptionOrNull()
        assertTrue(generateSequence(failure) { it.cause }.any { it is SecurityException })
        val voice = settingsController.get().binding.voiceSwitch
        voice.isChecked = !TtsManager.isGlobalMuted()
        voice.setOnCheckedChangeListener(VibrationSwitchListener(settingsController.get()))
        voice.performClick()
        assertTrue(TtsManager.isGlobalMuted())

        controller.pause().stop().restart().start().resume()
        idle()
        player.findViewById<View>(R.id.action_progress_next_btn).performClick()
        assertTrue(player.currentFragment is RestFragment)
        idle()
        assertTrue(player.currentFragment is DoActionFragment)
        assertEquals(1, player.exerciseIndex)
        assertEquals(said, tts.spokenTextList)
        controller.destroy()
    }
}
