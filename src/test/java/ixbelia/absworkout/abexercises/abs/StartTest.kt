/*
 * Launches MainActivity and checks which fragment MainTabsFragment shows after each bottom-bar
 * click: the tab shown at launch, then THIRD_TAB, then child 0.
 */
package ixbelia.absworkout.abexercises.abs

import android.os.Looper
import androidx.fragment.app.Fragment
import app.bodyfat.guide.DetailFragment
import app.bodyfat.guide.MainTabsFragment
import app.bodyfat.guide.ToolbarFragment
import app.instruction.WorkoutActivity
import ixbelia.absworkout.abexercises.abs.ui.MainActivity
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** A later launch (not the first) opens MainActivity; the main screen and its tabs. */
@RunWith(RobolectricTestRunner::class)
class StartTest {

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun tabsOf(activity: MainActivity) =
        activity.supportFragmentManager.findFragmentById(R.id.fl_container) as MainTabsFragment

    /**
     * single throws unless exactly one child fragment is visible, so a switch that leaves two tabs
     * shown fails here.
     */
    private fun shownTab(tabs: MainTabsFragment): Fragment =
        tabs.childFragmentManager.fragments.single { it.isVisible }

    @Test
    fun laterLaunchShowsWorkoutsTabAndTabsSwitch() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        idle()
        val tabs = tabsOf(activity)
        // A later launch opens on the WorkoutActivity fragment, not on child 0's tab, which holds
        // DetailFragment.
        assertTrue(shownTab(tabs) is WorkoutActivity)

        tabs.bottomBar.getChildAt(MainTabsFragment.THIRD_TAB).performClick()
        idle()
        assertTrue(shownTab(tabs) is ToolbarFragment)

        tabs.bottomBar.getChildAt(0).performClick()
        idle()
        assertTrue(shownTab(tabs) is DetailFragment)
    }
}
