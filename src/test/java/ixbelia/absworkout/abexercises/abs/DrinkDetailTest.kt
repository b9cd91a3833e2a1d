package ixbelia.absworkout.abexercises.abs

import android.os.Looper
import android.view.View
import android.widget.TextView
import app.bodyfat.guide.MainTabsFragment
import app.tasks.ScreenActionRunnable
import com.chad.library.adapter.base.BaseViewHolder
import com.cytevex.widget.workoutchart.WorkoutChartView
import com.zaldadex.workout.waterplan.data.WaterData
import ixbelia.absworkout.abexercises.abs.ui.MainActivity
import ixbelia.absworkout.abexercises.abs.ui.activity.DrinkDetailActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Cups logged on the Daily tab's water card show in the drink history's current week and its chart. */
@RunWith(RobolectricTestRunner::class)
class DrinkDetailTest {

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    @Test
    fun dailyCardCupsShowInTheWeek() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        idle()
        val tabs = main.supportFragmentManager.findFragmentById(R.id.fl_container) as MainTabsFragment
        tabs.bottomBar.getChildAt(0).performClick()
        idle()
        // The water store lives as long as the process, so cups are counted from the start.
        val before = WaterData.todayCups(main)
        val card = main.findViewById<View>(R.id.dailyDrinkView)
        // Each click on the water card logs one cup.
        card.performClick()
        card.performClick()
        assertEquals(before + 2, WaterData.todayCups(main))

        // The history screen's licence check stays in force and fails here; the test goes on
        // behind it, with the screen's own load step (the weeks, then the list).
        val controller = Robolectric.buildActivity(DrinkDetailActivity::class.java)
        // create() throws; the whole cause chain is searched because the SecurityException may
        // arrive wrapped.
        val failure = runCatching { controller.create() }.exceptionOrNull()
        assertTrue(generateSequence(failure) { it.cause }.any { it is SecurityException })
        // get() still returns the activity instance although create() failed.
        val detail = controller.get()
        ScreenActionRunnable(detail, 3).run()
        idle()

        val list = detail.binding.recyclerView
        assertSame(detail.adapter, list.adapter)
        // A single row: all the cups fall in the current week.
        assertEquals(1, detail.adapter.data.size)
        // The row is created and bound by hand, because the list was never measured or laid out
        // and holds no view holders.
        val row = detail.adapter.onCreateViewHolder(list, detail.adapter.getItemViewType(0)) as BaseViewHolder
        detail.adapter.onBindViewHolder(row, 0)
        assertEquals("${before + 2} cups", row.itemView.findViewById<TextView>(R.id.tv_week_cups).text.toString())
        // The row's week chart draws the same cups.
        assertEquals((before + 2).toFloat(), row.itemView.findViewById<WorkoutChartView>(R.id.workoutChartView).totalValue)
    }
}
