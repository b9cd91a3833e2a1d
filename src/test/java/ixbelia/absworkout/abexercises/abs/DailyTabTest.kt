package ixbelia.absworkout.abexercises.abs

import android.app.dly.view.WeekCalendarView
import android.os.Looper
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.room.data.model.Workout
import app.bodyfat.guide.DetailFragment
import app.bodyfat.guide.MainTabsFragment
import app.listeners.HistoryFragment
import app.workouts.WorkoutQueries
import com.cytevex.widget.workoutchart.DailyCaloriesChartLayout
import com.zaldadex.daily.detail.workouts.WorkoutDataDetailActivity
import ixbelia.absworkout.abexercises.abs.ui.MainActivity
import model.WorkoutItem
import ixbelia.absworkout.abexercises.abs.ui.activity.MyWorkoutDataDetailActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.util.Calendar

/** A workout the player saved shows on the Daily tab: the week, the workouts chart and the history. */
@RunWith(RobolectricTestRunner::class)
class DailyTabTest {

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    @Test
    fun finishedWorkoutShowsInWeekChartAndHistory() {
        // A 10-minute workout (480 s of exercise, 120 s of rest) finished just now.
        val end = System.currentTimeMillis()
        WorkoutQueries.daoSession.workoutDao.insertOrReplace(Workout(3L, 5, end - 600_000, end, 480, 120, 10, 10, 42.5))

        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        idle()
        val tabs = activity.supportFragmentManager.findFragmentById(R.id.fl_container) as MainTabsFragment
        tabs.bottomBar.getChildAt(0).performClick()
        idle()
        val daily = tabs.childFragmentManager.fragments.single { it.isVisible } as DetailFragment
        val root = daily.requireView()

        // Today is marked in the week calendar, and the chart's today value reads 10 minutes.
        val today = Calendar.getInstance()
        val index = (today.get(Calendar.DAY_OF_WEEK) - today.firstDayOfWeek + 7) % 7
        val week = root.findViewById<WeekCalendarView>(R.id.weekCalendarView)
        assertTrue(week.getChildAt(index).isSelected)
        assertEquals("10", root.findViewById<TextView>(R.id.tvTodayValue).text.toString())
        // The calories chart's today value reads the saved workout's 42.5 calories.
        val calories = root.findViewById<DailyCaloriesChartLayout>(R.id.dailyCaloriesChartLayout)
        assertEquals("42.5", calories.findViewById<TextView>(R.id.tvTodayValue).text.toString())

        // The workouts card opens the history screen the router names.
        daily.mDailyWorkoutChartCard.performClick()
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(MyWorkoutDataDetailActivity::class.java.name, started.component!!.className)

        // Its licence check fails here by design: the test goes on behind it, on the screen it extends.
        started.setClass(activity, WorkoutDataDetailActivity::class.java)
        val detail = Robolectric.buildActivity(WorkoutDataDetailActivity::class.java, started).setup().get()
        detail.openHistory()
        idle()
        val history = detail.supportFragmentManager.fragments.filterIsInstance<HistoryFragment>().single()
        val list = history.requireView().findViewById<RecyclerView>(R.id.recyclerView)
        // The history reads the workouts on a background thread, then shows them on the main one.
        for (i in 0 until 100) {
            if (list.adapter != null) break
            Thread.sleep(50)
            idle()
        }
        assertEquals(1, history.mDataList.filterIsInstance<WorkoutItem>().size)
        assertEquals(history.mDataList.size, list.adapter!!.itemCount)
    }
}
