package ixbelia.absworkout.abexercises.abs.ui.activity

import android.os.Bundle
import android.widget.ArrayAdapter
import android.widget.ListView
import androidx.appcompat.app.AppCompatActivity
import app.util.CommonUtils
import app.workouts.WorkoutQueries
import ixbelia.absworkout.abexercises.abs.R
import java.util.Calendar

/**
 * The calories detail opened from the daily calories card (AppRouter.getCaloriesDetailIntent):
 * the calories of the saved workouts, one row for each day of the last 30 with a workout, newest
 * first (what the card counts for this week).
 */
class MyCaloriesDetailActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_my_calories_detail)
        val calendar = Calendar.getInstance()
        val rows = ArrayList<String>()
        // Covers today and the 29 days before it; the calendar steps back one day per pass.
        repeat(30) {
            val start = CommonUtils.startOfDay(calendar.timeInMillis)
            // nextDay(start) - 1 is the day's last millisecond, so the range covers the whole day.
            val info = WorkoutQueries.getWorkoutsInfo(start, CommonUtils.nextDay(start) - 1)
            // Days without a workout get no row.
            if (info.count > 0) {
                rows.add(getString(R.string.calories_detail_row, dateOf(calendar).toString(), info.calories.toInt()))
            }
            calendar.add(Calendar.DAY_OF_YEAR, -1)
        }
        findViewById<ListView>(R.id.calories_list).adapter = ArrayAdapter(this, android.R.layout.simple_list_item_1, rows)
    }

    /**
     * A yyyymmdd number; MONTH is zero-based, hence the +1.
     */
    private fun dateOf(calendar: Calendar): Long =
        calendar.get(Calendar.YEAR) * 10000L + (calendar.get(Calendar.MONTH) + 1) * 100L + calendar.get(Calendar.DAY_OF_MONTH)
}
