package ixbelia.absworkout.abexercises.abs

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
@Config(application = android.app.Application::class)
class OnboardingTest {

    @Test
    fun bodyFatFigureSetsFatRangeAndPlan() {
        Kotpref.init(ApplicationProvider.getApplicationContext())
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val fragment = BodyFatGuideFragment()
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        val pager = fragment.requireView().findViewById<ViewPager>(R.id.view_pager)
        val label = fragment.requireView().findViewById<TextView>(R.id.tv_body_fat)

        // It opens on the middle figure.
        assertEquals(4, pager.currentItem)
        assertEquals("20-24%", WorkoutSp.fitnessLevel)
        assertEquals(1, WorkoutSp.workoutPlan)

        // Pages 0 to 2 give plan 2, pages 3 to 4 plan 1, pages 5 and above plan 0.
        for ((page, range, plan) in listOf(Triple(1, "5-9%", 2), Triple(3, "15-19%", 1), Triple(5, "25-29%", 0), Triple(8, "40%+", 0), Triple(2, "10-14%", 2))) {
            pager.currentItem = page
            assertEquals(range, label.text.toString())
            assertEquals(range, WorkoutSp.fitnessLevel)
            assertEquals(plan, WorkoutSp.workoutPlan)
        }
    }
}
