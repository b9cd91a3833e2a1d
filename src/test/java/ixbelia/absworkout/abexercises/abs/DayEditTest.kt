/*
 * Drives a plan day with Robolectric from its instruction screen into the edit screen and back,
 * reading each list as (exercise id, count) pairs. The helpers flush the main looper after every
 * click, lay rows out before fetching them, confirm the count dialog and run the replace screen's
 * round trip. Screens started for a result are built by hand from the captured intent, and their
 * results are handed back with receiveResult. One test saves a set count and a replaced exercise;
 * the other discards a replacement and reopens the edit screen.
 */
package ixbelia.absworkout.abexercises.abs

import android.app.Activity
import android.app.AlertDialog
import android.content.DialogInterface
import android.os.Looper
import android.view.View
import android.widget.NumberPicker
import android.widget.TextView
import androidx.lifecycle.data.vo.ActionListVo
import androidx.recyclerview.widget.RecyclerView
import app.workout.ReplaceActionActivity
import app.workout.WorkoutEditActivity
import app.workout.WorkoutInstructionActivity
import app.workout2.WorkoutDataLoader
import com.chad.library.adapter.base.BaseQuickAdapter
import ixbelia.absworkout.abexercises.abs.router.AppRouter
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import workout.WorkoutDataInitializer

/** A plan day edited from its instruction screen: counts, a replaced exercise, save or cancel. */
@RunWith(RobolectricTestRunner::class)
class DayEditTest {

    private val workoutId = 100001L
    /** Day 5 of the bundled plan: [1: x16, 2: 24 s, 3: x16]. */
    private val day = 4
    /**
     * Expected rows for the day as (action id, time) pairs; the second entry's 24 is seconds, the
     * others are counts.
     */
    private val bundled = listOf(1 to 16, 2 to 24, 3 to 16)

    /**
     * Runs every task queued on the main looper, so dialogs, layouts and posted updates land
     * before an assertion reads them.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * Casts the adapter to a BaseQuickAdapter of ActionListVo; any other adapter, or a null one,
     * fails the cast.
     */
    private fun rows(adapter: RecyclerView.Adapter<*>?) =
        (adapter as BaseQuickAdapter<*, *>).data.map { (it as ActionListVo).actionId to it.time }

    /** The row of a list at its data position, laid out (the edit and replace lists have no header). */
    private fun row(list: RecyclerView, position: Int): View {
        // Rows that are not laid out have no view holder, so without this idle the lookup returns
        // null and the !! throws.
        idle()
        return list.findViewHolderForAdapterPosition(position)!!.itemView
    }

    /** The open info dialog: sets its count and confirms. */
    private fun confirmCount(count: Int? = null): Int {
        idle()
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        // The dialog's custom view is the NumberPicker itself.
        val picker = shadowOf(dialog).view as NumberPicker
        // With no count, the picker keeps its starting value; replace relies on this to read the
        // count the dialog opens with.
        count?.let { picker.value = it }
        // Read back from the picker after setting it, so the returned value is the one the picker
        // actually holds when confirmed.
        val chosen = picker.value
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idle()
        return chosen
    }

    /**
     * Runs before each test, so both tests load the day from the named plan file.
     */
    @Before
    fun planPath() {
        // The plan's asset path is a blank hidden string (as in PlayerTest): the test names the bundled plan file.
        WorkoutDataLoader.pathMap[workoutId] = WorkoutDataInitializer.PLAN_PATH
    }

    private fun instructionScreen(): WorkoutInstructionActivity {
        val intent = AppRouter.getWorkoutInstructionIntent(RuntimeEnvironment.getApplication())
            .putExtra("workout_id", workoutId).putExtra("workout_day", day)
        return Robolectric.buildActivity(WorkoutInstructionActivity::class.java, intent).setup().get().also { idle() }
    }

    /** The instruction screen's "Edit plan" item, through its toolbar's menu; returns the started request. */
    private fun openEdit(screen: WorkoutInstructionActivity) =
        shadowOf(screen).run {
            // Fires the menu item directly, without opening the toolbar's overflow.
            screen.toolbar.menu.performIdentifierAction(R.id.action_edit_plan, 0)
            nextStartedActivityForResult
        }.also { assertEquals(20, it.requestCode) }

    /** Replaces the edit row at [position] with another exercise through the replace screen; returns its id. */
    private fun replace(edit: WorkoutEditActivity, position: Int): Int {
        row(edit.recyclerView2, position).findViewById<View>(R.id.ly_replace).performClick()
        val started = shadowOf(edit).nextStartedActivityForResult
        assertEquals(21, started.requestCode)
        val picker = Robolectric.buildActivity(ReplaceActionActivity::class.java, started.intent).setup().get()
        val list = picker.findViewById<RecyclerView>(R.id.recyclerView)
        // Takes the first exercise whose id differs from the row's current one, so the replacement
        // is a real change; if every entry matches, indexOfFirst gives -1 and row fails.
        val pick = rows(list.adapter).indexOfFirst { it.first != edit.adapter.data[position].actionId }
        row(list, pick).performClick()
        // the count starts at the replaced entry's
        assertEquals(edit.adapter.data[position].time, confirmCount())
        assertTrue(picker.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(picker).resultCode)
        // The result carries null data, so the new exercise the row shows cannot come from this
        // intent.
        shadowOf(edit).receiveResult(started.intent, Activity.RESULT_OK, null)
        idle()
        return rows(list.adapter)[pick].first
    }

    @Test
    fun editPlanSetsACountReplacesAnExerciseAndSaves() {
        val screen = instructionScreen()
        val request = openEdit(screen)
        val edit = Robolectric.buildActivity(WorkoutEditActivity::class.java, request.intent).setup().get()
        assertEquals(bundled, rows(edit.adapter))

        row(edit.recyclerView2, 0).performClick()
        confirmCount(20)
        assertEquals("x20", row(edit.recyclerView2, 0).findViewById<TextView>(R.id.tv_action_num).text.toString())

        // Replaces the 24 s entry; because confirmCount is called with no argument, its time stays
        // 24 in the next assertion.
        val picked = replace(edit, 1)
        assertEquals(listOf(1 to 20, picked to 24, 3 to 16), rows(edit.adapter))
        assertEquals(1, edit.adapter.selectedIndex)
        // Advances the looper clock by 3 s so that delayed work clearing the highlighted row can
        // run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
        assertEquals(-1, edit.adapter.selectedIndex)

        edit.findViewById<View>(R.id.bottom_btn_ly).performClick()
        assertEquals(Activity.RESULT_OK, shadowOf(edit).resultCode)
        // Hands the saved result back to the instruction screen, whose list must then show the
        // edited day.
        shadowOf(screen).receiveResult(request.intent, Activity.RESULT_OK, null)
        assertEquals(listOf(1 to 20, picked to 24, 3 to 16), rows(screen.recyclerView2.adapter))
    }

    @Test
    fun cancelledEditLeavesTheBundledDay() {
        val screen = instructionScreen()
        val edit = Robolectric.buildActivity(WorkoutEditActivity::class.java, openEdit(screen).intent).setup().get()
        replace(edit, 0)
        // Back press with unsaved changes opens a dialog; its negative button discards the changes
        // and finishes the screen.
        edit.onBackPressed()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        idle()
        assertTrue(edit.isFinishing)

        // Reopened from the same instruction screen; the bundled rows prove the discarded
        // replacement was not saved.
        val again = Robolectric.buildActivity(WorkoutEditActivity::class.java, openEdit(screen).intent).setup().get()
        assertEquals(bundled, rows(again.adapter))
    }
}
