/*
 * Checks that workouts written straight through the DAO come back through WorkoutQueries' count,
 * latest, date-range, weekly and daily queries. The second row, built with more fields and a
 * trailing true flag, stays out of each result, so every figure checked belongs to the first
 * workout alone.
 */
package ixbelia.absworkout.abexercises.abs

import androidx.room.data.db.DaoMaster
import androidx.room.data.model.WeekWorkoutsInfo
import androidx.room.data.model.Workout
import app.util.CommonUtils
import app.workouts.WorkoutQueries
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class WorkoutQueriesTest {

    /** Saves a workout (and a deleted one) through the DAO and reads its week back. */
    @Test
    fun savedWorkoutShowsInItsWeek() {
        val context = RuntimeEnvironment.getApplication()
        // WorkoutQueries reads through its shared daoSession, so it must point at this test
        // database before any row is written or queried.
        WorkoutQueries.daoSession = DaoMaster(DaoMaster.OpenHelper(context, "workouts-test.db").writableDb).newSession()
        val end = System.currentTimeMillis()
        val dao = WorkoutQueries.daoSession.workoutDao
        dao.insertOrReplace(Workout(3L, 5, end - 600_000, end, 480, 120, 10, 10, 42.5))
        dao.insertOrReplace(Workout(4L, 6, end - 900_000, end - 1, CommonUtils.startOfDay(end), 700, 100, 9, 9, 50.0, end, true))

        // Two rows were inserted but the count is 1: the row with the trailing true flag is not
        // counted.
        assertEquals(1L, WorkoutQueries.countWorkouts())
        assertEquals(end, WorkoutQueries.getLatestWorkout()!!.endTime)
        val weekStart = CommonUtils.startOfWeek(end)
        // Both rows fall between the week's start and end, yet the range query returns only one.
        assertEquals(1, WorkoutQueries.queryWorkoutsBetween(weekStart, CommonUtils.endOfWeek(end)).size)

        val weeks = WorkoutQueries.buildWeekWorkouts(null)
        assertEquals(1, weeks.size)
        // buildWeekWorkouts(null) returns untyped entries; the single one here is a
        // WeekWorkoutsInfo.
        val week = (weeks[0] as WeekWorkoutsInfo).workoutsInfo
        assertEquals(1, week.count)
        // 600 and 42.5 are the first workout's figures, so the second row adds nothing to the
        // week.
        assertEquals(600, week.time)
        assertEquals(42.5, week.calories, 0.001)
        assertEquals(1, WorkoutQueries.getDailyWorkoutsInfo(weekStart).sumOf { it.count })
    }
}
