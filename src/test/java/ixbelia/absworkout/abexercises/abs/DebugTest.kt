/*
 * Opens the debug tools screen with Robolectric and follows two of its rows. The all-exercises row
 * leads to a list screen and then to a detail screen, each built by hand from the intent the
 * previous screen started; the detail's title must join the exercise's id and name. The A/B test
 * row opens a dialog whose list click flips a flag, and fresh dialog objects read the flag before
 * and after the click.
 */
package ixbelia.absworkout.abexercises.abs

import android.os.Looper
import android.view.View
import android.widget.ListView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.priritix.ui.AbTestDebugDialog
import com.zaldadex.workout.priritix.DebugActionDetailActivity
import com.zaldadex.workout.priritix.DebugActivity
import com.zaldadex.workout.priritix.DebugAllExerciseActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** The debug tools screen (DebugActivity): its exercise list and detail, and its A/B switches. */
@RunWith(RobolectricTestRunner::class)
class DebugTest {

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun openDebug(): DebugActivity =
        Robolectric.buildActivity(DebugActivity::class.java).setup().get().also { idle() }

    @Test
    fun allExercisesRowOpensTheListAndARowOpensItsDetail() {
        val debug = openDebug()
        debug.findViewById<View>(R.id.debug_show_all_actions).performClick()
        val listIntent = shadowOf(debug).nextStartedActivity
        assertEquals(DebugAllExerciseActivity::class.java.name, listIntent.component?.className)

        val list = Robolectric.buildActivity(DebugAllExerciseActivity::class.java, listIntent).setup().get()
        val recycler = list.findViewById<RecyclerView>(R.id.recycler_view)
        // The list is not attached to a window, so it is measured and laid out by hand at
        // 1080×1920; without this it has no view holders to click.
        recycler.measure(0, 0)
        recycler.layout(0, 0, 1080, 1920)
        val first = list.getAdapter().getItem(0)!!
        recycler.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        val detailIntent = shadowOf(list).nextStartedActivity
        assertEquals(DebugActionDetailActivity::class.java.name, detailIntent.component?.className)

        val detail = Robolectric.buildActivity(DebugActionDetailActivity::class.java, detailIntent).setup().get()
        idle()
        // The name comes from the list screen's own workout data; an exercise with id 12 named
        // Plank must show "12_Plank".
        val name = list.workoutVo.value.exerciseVoMap[first.actionId]!!.name
        assertEquals("${first.actionId}_$name", detail.findViewById<TextView>(R.id.actionNameTv).text.toString())
    }

    @Test
    fun abTestDialogSwitchesAFlagThatReadsBack() {
        val debug = openDebug()
        debug.findViewById<View>(R.id.debug_abtest).performClick()
        idle()
        val dialog = ShadowDialog.getLatestDialog()
        val listView = dialog.findViewById<ListView>(R.id.list)
        // Read through a new dialog object rather than the open dialog's views, so the value comes
        // from wherever the dialog loads its flags.
        val before = AbTestDebugDialog(debug).items[2].enabled

        // Clicks the list row at position 2 with id 2, passing a view built by the adapter for
        // that position.
        listView.performItemClick(listView.adapter.getView(2, null, listView), 2, 2)
        idle()

        // A second new object sees the changed value, so the click outlived the dialog that
        // handled it.
        assertNotEquals(before, AbTestDebugDialog(debug).items[2].enabled)
    }
}
