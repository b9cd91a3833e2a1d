package ixbelia.absworkout.abexercises.abs

import android.app.dly.DailyNewSettingActivity
import android.app.dly.data.DailySp
import android.app.dly.view.WeekCalendarView
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.ListView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.room.data.model.Workout
import app.bodyfat.guide.DetailFragment
import app.bodyfat.guide.MainTabsFragment
import analytics.AnalyticsHolder
import app.listeners.HistoryFragment
import app.weight.HealthPreferences
import app.workout2.WorkoutDataLoader
import app.workouts.WorkoutQueries
import com.cytevex.widget.workoutchart.DailyCaloriesChartLayout
import com.zaldadex.daily.detail.workouts.WorkoutDataDetailActivity
import ixbelia.absworkout.abexercises.abs.router.AppRouter
import ixbelia.absworkout.abexercises.abs.ui.MainActivity
import ixbelia.absworkout.abexercises.abs.ui.activity.ExerciseActivity
import ixbelia.absworkout.abexercises.abs.ui.activity.ExerciseResultActivity
import ixbelia.absworkout.abexercises.abs.ui.activity.MyCaloriesDetailActivity
import model.WorkoutItem
import ixbelia.absworkout.abexercises.abs.ui.activity.MyWorkoutDataDetailActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.util.Calendar
import workout.WorkoutDataInitializer

/** A workout the player saved shows on the Daily tab: the week, the workouts chart and the history. */
@RunWith(RobolectricTestRunner::class)
class DailyTabTest {

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    @Test
    fun finishedWorkoutShowsInWeekChartAndHistory() {
        // A 10-minute workout (480 s of exercise, 120 s of rest) finished just now.
        val end = System.currentTimeMillis()
        // end - 600_000 is 10 minutes before end, which matches 480 s of exercise plus 120 s of
        // rest.
        WorkoutQueries.daoSession.workoutDao.insertOrReplace(Workout(3L, 5, end - 600_000, end, 480, 120, 10, 10, 42.5))

        val (activity, daily) = dailyTab()
        val root = daily.requireView()

        // Today is marked in the week calendar, and the chart's today value reads 10 minutes.
        val today = Calendar.getInstance()
        // This is today's place counted from the locale's first weekday, and +7 keeps it from
        // going negative. Sunday-first, a Tuesday gives 3 - 1 = 2; Monday-first, a Sunday gives (1
        // - 2 + 7) % 7 = 6.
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
        val history = openHistory(Robolectric.buildActivity(WorkoutDataDetailActivity::class.java, started).setup().get())
        val list = history.requireView().findViewById<RecyclerView>(R.id.recyclerView)
        // The list holds other rows besides workouts; the adapter must show all of them.
        assertEquals(1, history.mDataList.filterIsInstance<WorkoutItem>().size)
        assertEquals(history.mDataList.size, list.adapter!!.itemCount)
    }

    /** Opens the history page and waits until it has read the workouts on a background thread and shows them on the main one. */
    private fun openHistory(detail: WorkoutDataDetailActivity): HistoryFragment {
        detail.openHistory()
        idle()
        // single() fails if the history fragment is missing or there is more than one.
        val history = detail.supportFragmentManager.fragments.filterIsInstance<HistoryFragment>().single()
        val list = history.requireView().findViewById<RecyclerView>(R.id.recyclerView)
        // The history reads the workouts on a background thread, so the adapter appears only
        // later.
        waitFor { list.adapter != null }
        return history
    }

    /**
     * This tries up to 100 times, 50 ms apart (about 5 s). It does not fail on its own when time
     * runs out; the assertion that follows reports it.
     */
    private fun waitFor(done: () -> Boolean) {
        for (i in 0 until 100) {
            if (done()) break
            Thread.sleep(50)
            // Idling after the sleep runs what the background load posted to the main thread.
            idle()
        }
    }

    private fun dailyTab(): Pair<MainActivity, DetailFragment> {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        idle()
        val tabs = activity.supportFragmentManager.findFragmentById(R.id.fl_container) as MainTabsFragment
        // The first bottom-bar button opens the Daily tab.
        tabs.bottomBar.getChildAt(0).performClick()
        idle()
        // Exactly one child fragment must be visible; single fails otherwise.
        return activity to tabs.childFragmentManager.fragments.single { it.isVisible } as DetailFragment
    }

    @Test
    fun stepsCardSwitchedOffLeavesTheDailyTabAndTheNextStart() {
        val (activity, daily) = dailyTab()
        assertTrue(daily.requireView().findViewById<View>(R.id.dailyStepView) != null)

        // The toolbar's card settings open the screen the router names, for request 3.
        daily.toolbar!!.menu.performIdentifierAction(R.id.action_set_daily, 0)
        val request = shadowOf(activity).nextStartedActivityForResult
        assertEquals(DailyNewSettingActivity::class.java.name, request.intent.component!!.className)

        // Rows in the default order (steps, water, weight, workouts, calories): switch the steps card off and save.
        val settings = Robolectric.buildActivity(DailyNewSettingActivity::class.java, request.intent).setup().get()
        val list = settings.findViewById<RecyclerView>(R.id.mRecyclerView)
        // Unless the list is measured and laid out it binds no rows, and position 0 would give
        // null.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1920)
        val row = list.findViewHolderForAdapterPosition(0)!!.itemView
        assertEquals(settings.getString(R.string.daily_steps), row.findViewById<TextView>(R.id.tv_card_name).text.toString())
        row.findViewById<CompoundButton>(R.id.sw_card_status).performClick()
        settings.findViewById<View>(R.id.btnSave).performClick()
        // Save finishes the settings screen, which shows that it set a result.
        assertTrue(settings.isFinishing)

        // The result comes back to the Daily tab: the steps card is gone, the calories card stays.
        val result = shadowOf(settings)
        // The result goes back to the Daily tab by hand, as the framework would deliver it.
        shadowOf(activity).receiveResult(request.intent, result.resultCode, result.resultIntent)
        idle()
        assertNull(daily.requireView().findViewById<View>(R.id.dailyStepView))
        val cards = daily.requireView().findViewById<ViewGroup>(R.id.cardsContainer)
        assertSame(cards, daily.mDailyCaloriesChartCard.parent)

        // The next start shows the tab without it.
        val (_, next) = dailyTab()
        assertNull(next.requireView().findViewById<View>(R.id.dailyStepView))
        assertSame(next.requireView().findViewById<ViewGroup>(R.id.cardsContainer), next.mDailyCaloriesChartCard.parent)
    }

    /** Day 1 (12 crunches at 0.3, a 20 s plank at 0.2, 12 bicycle crunches at 0.4) makes 12.4 kcal. */
    @Test
    fun playedDayCountsItsCaloriesOnTheCardAndItsDetail() {
        // The plan's path is a blank hidden string (README): the player gets the bundled plan, the main screen the app's own.
        val blank = WorkoutDataLoader.pathMap.put(100001L, WorkoutDataInitializer.PLAN_PATH)
        // The cached plan is dropped so the loader reads the newly set path. It is dropped again
        // after the path is restored, so the main screen reads its own plan.
        WorkoutDataLoader.dataCache.remove(100001L)
        val intent = AppRouter.getExerciseIntent(RuntimeEnvironment.getApplication(), 100001L, 0)
        val player = Robolectric.buildActivity(ExerciseActivity::class.java, intent).setup().get()
        idle()
        // One next click per exercise; the last one starts the result screen.
        repeat(player.session!!.actions.size) {
            player.findViewById<View>(R.id.action_progress_next_btn).performClick()
            idle()
        }
        // The result screen has to be set up, because it is what saves the day.
        Robolectric.buildActivity(ExerciseResultActivity::class.java, shadowOf(player).nextStartedActivity).setup()
        idle()
        WorkoutDataLoader.pathMap[100001L] = blank
        WorkoutDataLoader.dataCache.remove(100001L)

        val (activity, daily) = dailyTab()
        val card = daily.requireView().findViewById<DailyCaloriesChartLayout>(R.id.dailyCaloriesChartLayout)
        // 12 × 0.3 + 20 × 0.2 + 12 × 0.4 = 3.6 + 4.0 + 4.8 = 12.4.
        assertEquals("12.4", card.findViewById<TextView>(R.id.tvTodayValue).text.toString())
        daily.mDailyCaloriesChartCard.performClick()
        val detail = Robolectric.buildActivity(MyCaloriesDetailActivity::class.java, shadowOf(activity).nextStartedActivity).setup().get()
        val rows = detail.findViewById<ListView>(R.id.calories_list).adapter
        assertEquals(1, rows.count)
        // The detail row shows whole kilocalories, so 12.4 reads as 12.
        assertTrue(rows.getItem(0).toString().endsWith(": 12 kcal"))
    }

    /** The first workout saved while the history is open and empty shows once the history refreshes. */
    @Test
    fun firstWorkoutShowsInOpenEmptyHistory() {
        val history = openHistory(Robolectric.buildActivity(WorkoutDataDetailActivity::class.java).setup().get())
        val end = System.currentTimeMillis()
        WorkoutQueries.daoSession.workoutDao.insertOrReplace(Workout(3L, 5, end - 600_000, end, 480, 120, 10, 10, 42.5))
        // The test relies on this event to make the open history read the workouts again.
        AnalyticsHolder.getInstance().logEvent("daily_history_refresh")
        waitFor { history.mDataList.any { it is WorkoutItem } }
        assertEquals(1, history.mDataList.filterIsInstance<WorkoutItem>().size)
    }

    /** A loss goal from 80 kg to 70 kg at 78 kg: the weight card shows 8 kg left. */
    @Test
    fun weightCardShowsWeightLeftToTheGoal() {
        HealthPreferences.setWeightUnit(0)
        HealthPreferences.weightStart = 80f
        HealthPreferences.weightGoal = 70f
        HealthPreferences.lastInputWeightValue = 78f
        DailySp.weightGoalSet = true
        val (_, daily) = dailyTab()
        // 78 − 70 leaves 8, shown with one decimal as "8.0" in kg for unit 0.
        assertEquals(daily.getString(R.string.left_weight, "8.0", "kg"), daily.requireView().findViewById<TextView>(R.id.tvWeightLeft).text.toString())
    }
}
