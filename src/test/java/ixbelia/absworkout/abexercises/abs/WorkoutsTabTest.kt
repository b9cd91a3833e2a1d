/*
 * Drives the Workouts tab of a freshly built MainActivity through two flows. It seeds a day's
 * progress for the shown plan and resets it through the toolbar popup and its confirmation dialog.
 * It then opens ChooseStageActivity from the stage title and picks a card. A second MainActivity
 * is built to show that the choice outlives the first. Progress lives in WorkoutProgressSp, keyed
 * by the plan's workoutId, and each click is followed by idle() so that work posted to the main
 * looper has run before the next check.
 */
package ixbelia.absworkout.abexercises.abs

import android.app.Activity
import android.content.DialogInterface
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.activity.d0_2
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.helper.utils.WorkoutProgressSp
import app.binding.CardImagesBinding
import app.bodyfat.guide.MainTabsFragment
import app.instruction.StageIndexFragment
import app.instruction.WorkoutActivity
import ixbelia.absworkout.abexercises.abs.ui.MainActivity
import ixbelia.absworkout.abexercises.abs.ui.activity.ChooseStageActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/**
 * The Workouts tab: its menu resets the shown stage's progress (popup row, then the dialog's reset
 * button), and its stage title opens the stage picker, whose choice the tab shows.
 */
@RunWith(RobolectricTestRunner::class)
class WorkoutsTabTest {

    /**
     * Runs every task queued on the paused main looper; popups, dialogs and fragment changes
     * appear only after this.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun workoutsTab(activity: MainActivity): WorkoutActivity {
        val tabs = activity.supportFragmentManager.findFragmentById(R.id.fl_container) as MainTabsFragment
        // single() throws unless exactly one child fragment is visible, so the test fails early if
        // the tab layout changes.
        return tabs.childFragmentManager.fragments.single { it.isVisible } as WorkoutActivity
    }

    private fun stageTitle(tab: WorkoutActivity) =
        tab.requireView().findViewById<TextView>(R.id.tvStageTitle).text.toString()

    @Test
    fun resetClearsProgressAndChosenStageIsShown() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        idle()
        val tab = workoutsTab(activity)
        assertEquals(0, tab.currentStage)
        assertEquals(activity.getString(R.string.english_stage_name1_1), stageTitle(tab))

        // Reset from the menu: the popup's reset row, then the dialog's reset button.
        val workoutId = (tab.stageFragments[0] as StageIndexFragment).startTime
        // Saving 2 of 3 actions for day 0 gives 2 * 100 / 3 = 66.67, which the percent truncates
        // to 66 rather than rounding to 67.
        WorkoutProgressSp.saveDayProgress(0, 2, 3, workoutId)
        assertEquals(66, WorkoutProgressSp.getDayProgressPercent(0, workoutId))
        tab.toolbar!!.menu.performIdentifierAction(R.id.open_more, 0)
        idle()
        val popup = shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow
        (popup.contentView as ViewGroup).getChildAt(1).performClick()
        idle()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idle()
        // After the dialog's positive button, the day's stored action count is back to 0.
        assertEquals(0, WorkoutProgressSp.getDayProgress(0, workoutId).totalActionCount)

        // The stage title opens the picker; its second card chooses stage 2 and returns RESULT_OK.
        tab.requireView().findViewById<View>(R.id.stageNavLayout).performClick()
        idle()
        // Robolectric records the started activity but does not run it, so the test builds the
        // picker from the recorded intent.
        val started = shadowOf(activity).nextStartedActivityForResult
        assertEquals(ChooseStageActivity::class.java.name, started.intent.component!!.className)
        val picker = Robolectric.buildActivity(ChooseStageActivity::class.java, started.intent).setup().get()
        CardImagesBinding.bind(d0_2.u(picker)).thumbnail.performClick()
        // The picker reports RESULT_OK and finishes. Nothing hands that result back to the first
        // MainActivity.
        assertEquals(Activity.RESULT_OK, shadowOf(picker).resultCode)
        assertEquals(true, picker.isFinishing)

        // The tab shows the chosen stage when it is next built.
        val next = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        idle()
        val nextTab = workoutsTab(next)
        // currentStage is zero-based: index 1 is stage 2, titled with stage_name2_1, and its
        // fragment is the visible one.
        assertEquals(1, nextTab.currentStage)
        assertEquals(next.getString(R.string.english_stage_name2_1), stageTitle(nextTab))
        assertEquals(true, nextTab.stageFragments[1]!!.isVisible)
    }
}
