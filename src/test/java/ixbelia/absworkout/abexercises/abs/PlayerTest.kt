package ixbelia.absworkout.abexercises.abs

import android.content.DialogInterface
import android.os.Looper
import android.view.View
import androidx.lifecycle.helper.utils.WorkoutProgressSp
import androidx.appcompat.app.AlertDialog
import app.bodyfat.guide.DoActionFragment
import app.bodyfat.guide.RestFragment
import app.event.TimerEvent
import app.workout.voice.TimerController
import app.workout2.WorkoutDataLoader
import workout.WorkoutDataInitializer
import util.AppUtils
import guide.ReadyFragment
import nl.dionsegijn.konfetti.KonfettiView
import ixbelia.absworkout.abexercises.abs.router.AppRouter
import ixbelia.absworkout.abexercises.abs.ui.activity.ExerciseActivity
import ixbelia.absworkout.abexercises.abs.ui.activity.ExerciseResultActivity
import ixbelia.absworkout.abexercises.abs.ui.activity.MyPauseActivity
import ixbelia.absworkout.abexercises.abs.ui.activity.PauseActivity
import ixbelia.absworkout.abexercises.abs.ui.activity.SetFirstReminderActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.greenrobot.eventbus.EventBus

/** A plan day played from the ready screen through its exercises and rests to the result. */
@RunWith(RobolectricTestRunner::class)
class PlayerTest {

    /**
     * Runs the main-looper work that is due. Each countdown below moves to the next screen only
     * when this is called.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** EventBus is a library static that outlives each test's activities: every test starts on a fresh bus. */
    @Before
    fun freshBus() = EventBus::class.java.getDeclaredField("defaultInstance").run { isAccessible = true; set(null, null) }

    @Test
    fun dayPlaysThroughToResultAndIsSaved() {
        val workoutId = 100001L
        // The plan's asset path is a blank hidden string (AppInitializer.kt addPath(decode("", ""), 100001L)):
        // the test names the bundled plan file in its place.
        WorkoutDataLoader.pathMap[workoutId] = WorkoutDataInitializer.PLAN_PATH
        // Days count from 0, so day 0 is the plan's first day, the one called Day 1 further down.
        val day = 0
        val intent = AppRouter.getExerciseIntent(RuntimeEnvironment.getApplication(), workoutId, day)
        // Stops short of resume so the ready screen can be checked before its countdown can run.
        // Resume and visible follow later.
        val controller = Robolectric.buildActivity(ExerciseActivity::class.java, intent).create().start()
        val player = controller.get()
        assertTrue(player.currentFragment is ReadyFragment)
        // The session exists once the activity is created. Needing more than one action makes the
        // loop pass through at least one rest.
        val actions = player.session!!.actions.size
        assertTrue(actions > 1)

        controller.resume().visible()
        idle() // the ready countdown runs out into the first exercise
        // Next on every exercise but the last leads to a rest. Next on the last ends the player,
        // so nothing is idled after it.
        for (i in 0 until actions) {
            assertTrue(player.currentFragment is DoActionFragment)
            assertEquals(i, player.exerciseIndex)
            player.findViewById<View>(R.id.action_progress_next_btn).performClick()
            if (i + 1 < actions) {
                // next goes to the rest before exercise i + 1; its countdown runs out into that exercise
                assertTrue(player.currentFragment is RestFragment)
                // During the rest the index already points at the coming exercise.
                assertEquals(i + 1, player.exerciseIndex)
                idle()
            }
        }
        assertTrue(player.isFinishing)
        val next = shadowOf(player).nextStartedActivity
        assertEquals(ExerciseResultActivity::class.java.name, next.component!!.className)
        val result = Robolectric.buildActivity(ExerciseResultActivity::class.java, next).setup().get()
        idle()
        // Every action was done, so the saved day reads as complete.
        assertEquals(100, WorkoutProgressSp.getDayProgressPercent(day, workoutId))
        // The confetti view is added as the container's last child.
        assertTrue(result.binding.containerLayout.getChildAt(result.binding.containerLayout.childCount - 1) is KonfettiView)
        // the first workout goes on to the reminder set-up (its own screen stops at its signature check)
        val reminder = shadowOf(result).nextStartedActivityForResult
        assertEquals(SetFirstReminderActivity::class.java.name, reminder.intent.component!!.className)
        // The result screen starts the reminder set-up for a result with request code 1000.
        assertEquals(1000, reminder.requestCode)
    }

    /** Pause on a running exercise opens the pause screen; resuming there goes on with the same exercise.
     *  (The pause screen stops at its signature check under Robolectric: the test gives its resume answer.) */
    @Test
    fun pauseAndResumeKeepsTheExercise() {
        val player = startPlayer(0).get()
        idle()
        assertTrue(player.currentFragment is DoActionFragment)

        player.findViewById<View>(R.id.view_bg_pause_btn).performClick()
        val paused = shadowOf(player).nextStartedActivityForResult
        assertEquals(MyPauseActivity::class.java.name, paused.intent.component!!.className)
        // The pause intent must also resolve to a declared activity, not just name one.
        assertTrue(player.packageManager.resolveActivity(paused.intent, 0) != null)
        // The player is answered with PauseActivity's resume code even though MyPauseActivity was
        // started.
        shadowOf(player).receiveResult(paused.intent, PauseActivity.RESULT_RESUME, null)
        idle()
        assertTrue(player.currentFragment is DoActionFragment)
        assertEquals(0, player.exerciseIndex)
        assertTrue(!player.isFinishing)
    }

    /** Opens the player at the first exercise of the given day of plan 100001, with the router's own intent. */
    private fun startPlayer(day: Int): ActivityController<ExerciseActivity> {
        val workoutId = 100001L
        WorkoutDataLoader.pathMap[workoutId] = WorkoutDataInitializer.PLAN_PATH // blank hidden path, as above
        val intent = AppRouter.getExerciseIntent(RuntimeEnvironment.getApplication(), workoutId, day)
        // setup() runs create, start, resume and visible, so the ready countdown runs on the next
        // idle.
        return Robolectric.buildActivity(ExerciseActivity::class.java, intent).setup()
    }

    /** Recreated mid-workout (a rotation), the player stays on the same exercise and its clock runs on. */
    @Test
    fun recreatedPlayerKeepsTheExercise() {
        val controller = startPlayer(0)
        idle()
        controller.get().findViewById<View>(R.id.action_progress_next_btn).performClick()
        idle() // the rest runs out into the second exercise
        // Recreating after the rest has run out means the second exercise, index 1, is what has to
        // survive.
        controller.recreate()
        val player = controller.get()
        assertTrue(player.currentFragment is DoActionFragment)
        assertEquals(1, player.exerciseIndex)
        // TimerController is a single instance that outlives the activity. Its running flag shows
        // the clock goes on after the recreate.
        assertTrue(TimerController.getInstance().running)
        // Destroying stops the clock so it cannot tick into later tests.
        controller.destroy()
    }

    /** Back asks whether to quit; quitting after the first exercise keeps it done for the day. */
    @Test
    fun quitKeepsTheExercisesDone() {
        val workoutId = 100001L
        val day = 1
        val player = startPlayer(day).get()
        idle()
        player.findViewById<View>(R.id.action_progress_next_btn).performClick()
        assertTrue(player.currentFragment is RestFragment)

        // onBackPressed is deprecated. It is called here in place of a real back key.
        @Suppress("DEPRECATION") player.onBackPressed() // the back key
        idle()
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idle()
        assertTrue(player.isFinishing)
        val saved = WorkoutProgressSp.getDayProgress(day, workoutId)
        // Progress counts finished exercises: one of the session's actions.
        assertEquals(1, saved.progress)
        assertEquals(player.session!!.actions.size, saved.totalActionCount)
    }

    /** Day 1 is 12 reps, 20 s, 12 reps. A counted exercise waits for "done" whatever the clock says; a timed
     *  one ends by itself after its count-in and its time; previous is disabled on the first exercise and
     *  goes straight back (no rest) later; next goes through the rest. */
    @Test
    fun timerCountAndNextPreviousRules() {
        val controller = startPlayer(0)
        val player = controller.get()
        idle()
        // the player's one-second clock is a java.util.Timer: the test stops it and posts its ticks itself
        TimerController.getInstance().timer?.cancel()
        val tick = { EventBus.getDefault().post(TimerEvent(1, 0)) }
        fun at(index: Int) = player.currentFragment is DoActionFragment && player.exerciseIndex == index

        assertTrue(at(0))
        assertTrue(!player.findViewById<View>(R.id.action_btn_pre).isClickable)
        // 40 seconds is well past a 12-rep exercise, yet a counted exercise stays until "done" is
        // pressed.
        repeat(40) { tick() }
        assertTrue(at(0))
        player.findViewById<View>(R.id.action_btn_finish).performClick()
        assertTrue(player.currentFragment is RestFragment)
        idle()
        assertTrue(at(1))
        var ticks = 0
        // The cap of 60 makes a timed exercise that never ends fail the count check instead of
        // looping forever.
        while (at(1) && ticks < 60) { tick(); ticks++ }
        assertEquals(2 + 20 + 1, ticks) // count-in 2, 1 (3 shows at once), 20 counted seconds, the tick that ends it
        assertTrue(player.currentFragment is RestFragment)
        assertEquals(2, player.exerciseIndex)
        idle()

        assertTrue(at(2))
        // Previous from index 2 returns to index 1 at once, with no rest in between.
        player.findViewById<View>(R.id.action_btn_pre).performClick()
        assertTrue(at(1))
        player.findViewById<View>(R.id.action_progress_next_btn).performClick()
        assertTrue(player.currentFragment is RestFragment)
        // Next from exercise 1 goes through the rest before exercise 2 again.
        assertEquals(2, player.exerciseIndex)
        controller.destroy() // stops the clock and leaves the bus
    }

    /** The duration text: 125 s reads in minutes and seconds. */
    @Test
    fun durationOfMinutesAndSeconds() =
        assertEquals("2 minutes 5 seconds", AppUtils.formatDuration(RuntimeEnvironment.getApplication(), 125))
}
