package ixbelia.absworkout.abexercises.abs

import android.os.Looper
import android.view.View
import app.bodyfat.guide.GoalGuideFragment
import app.bodyfat.guide.LevelGuideFragment
import app.bodyfat.guide.MainTabsFragment
import ixbelia.absworkout.abexercises.abs.ui.MainActivity
import ixbelia.absworkout.abexercises.abs.ui.activity.NewUserGuideActivity
import ixbelia.absworkout.abexercises.abs.ui.activity.NewUserGuideSuccessActivity
import org.junit.Assert.assertTrue
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import workout.config.WorkoutPrefs
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.test.core.app.ApplicationProvider
import androidx.viewpager.widget.ViewPager
import app.bodyfat.guide.BodyFatGuideFragment
import com.chibatching.kotpref.Kotpref
import com.zaldadex.workout.framework.data.WorkoutSp
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The body-fat step of the onboarding, driven in a plain host activity (the guide activity's
 * licence check fails by design without a signing signature, so the test starts behind it).
 */
@RunWith(RobolectricTestRunner::class)
class OnboardingTest {

    @Test
    @Config(application = android.app.Application::class)
    fun bodyFatFigureSetsFatRangeAndPlan() {
        // With the plain Application set in Config, Kotpref gets its context here before WorkoutSp
        // is read.
        Kotpref.init(ApplicationProvider.getApplicationContext())
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val fragment = BodyFatGuideFragment()
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        val pager = fragment.requireView().findViewById<ViewPager>(R.id.view_pager)
        val label = fragment.requireView().findViewById<TextView>(R.id.tv_body_fat)

        // It opens on the middle figure.
        assertEquals(4, pager.currentItem)
        // Opening on page 4 already stores that page's range and plan.
        assertEquals("20-24%", WorkoutSp.fitnessLevel)
        assertEquals(1, WorkoutSp.workoutPlan)

        // Pages 0 to 2 give plan 2, pages 3 to 4 plan 1, pages 5 and above plan 0.
        for ((page, range, plan) in listOf(Triple(1, "5-9%", 2), Triple(3, "15-19%", 1), Triple(5, "25-29%", 0), Triple(8, "40%+", 0), Triple(2, "10-14%", 2))) {
            // Range and plan are checked with no idle between, so the page change must store them
            // at once.
            pager.currentItem = page
            assertEquals(range, label.text.toString())
            assertEquals(range, WorkoutSp.fitnessLevel)
            assertEquals(plan, WorkoutSp.workoutPlan)
        }
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun createsBehindLicenceCheck(controller: ActivityController<*>) {
        // create() is expected to throw; the SecurityException may come wrapped, so the whole
        // cause chain is searched.
        val failure = runCatching { controller.create() }.exceptionOrNull()
        assertTrue(generateSequence(failure) { it.cause }.any { it is SecurityException })
    }

    /**
     * The first launch's guide: a goal, a level, then next on the last step opens the success
     * screen, which opens MainActivity. Both screens' licence checks fail here by design; the test
     * goes on behind them, with the guide's own pager set-up.
     */
    @Test
    fun goalAndLevelThenSuccessOpensMain() {
        val controller = Robolectric.buildActivity(NewUserGuideActivity::class.java)
        createsBehindLicenceCheck(controller)
        val guide = controller.get()
        // initPager is private and create() stopped before reaching it, so it is called by
        // reflection.
        NewUserGuideActivity::class.java.getDeclaredMethod("initPager").apply { isAccessible = true }.invoke(guide)
        // The lifecycle goes on from the failed create; later steps need the activity resumed and
        // visible.
        controller.start().postCreate(null).resume().visible()
        idle()
        val next = guide.binding.label
        val goal = guide.guideSteps[0] as GoalGuideFragment
        val level = guide.guideSteps[1] as LevelGuideFragment

        // Next waits for a goal.
        next.performClick()
        // With no goal chosen the pager stays on step 0.
        assertEquals(0, guide.binding.pager.currentItem)
        goal.binding.left.performClick()
        // The two goal cards store 1 and 0 in unitPreference.
        assertEquals(1, WorkoutPrefs.unitPreference)
        goal.binding.right.performClick()
        assertEquals(0, WorkoutPrefs.unitPreference)
        next.performClick()
        idle()
        assertEquals(1, guide.binding.pager.currentItem)

        level.requireView().findViewById<View>(R.id.bg_advance).performClick()
        // The advanced level stores difficultyLevel 2.
        assertEquals(2, WorkoutPrefs.difficultyLevel)
        next.performClick()
        idle()
        assertEquals(2, guide.binding.pager.currentItem)
        // Next on step 2, the last, starts the success screen and finishes the guide.
        next.performClick()
        val success = shadowOf(guide).nextStartedActivity
        assertEquals(NewUserGuideSuccessActivity::class.java.name, success.component!!.className)
        assertTrue(guide.isFinishing)

        val successController = Robolectric.buildActivity(NewUserGuideSuccessActivity::class.java, success)
        createsBehindLicenceCheck(successController)
        // Its start button is wired behind the check; back opens the main screen the same way.
        val page = successController.get()
        // Back is used because the start button is only wired behind the failed check.
        page.onBackPressed()
        val main = shadowOf(page).nextStartedActivity
        assertEquals(MainActivity::class.java.name, main.component!!.className)
        val home = Robolectric.buildActivity(MainActivity::class.java, main).setup().get()
        idle()
        assertTrue(home.supportFragmentManager.findFragmentById(R.id.fl_container) is MainTabsFragment)
    }
}
