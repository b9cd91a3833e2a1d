package ixbelia.absworkout.abexercises.abs.ui.activity

import android.os.Bundle
import android.widget.ArrayAdapter
import android.widget.ListView
import androidx.appcompat.app.AppCompatActivity
import app.util.CommonUtils
import ixbelia.absworkout.abexercises.abs.R
import java.util.Calendar

/**
 * The calories detail opened from the daily calories card (AppRouter.getCaloriesDetailIntent):
 * the calories of each recorded day of the last 30, newest first, from the day's step record.
 */
class MyCaloriesDetailActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_my_calories_detail)
        val calendar = Calendar.getInstance()
        val end = dateOf(calendar)
        calendar.add(Calendar.DAY_OF_YEAR, -29)
        val start = dateOf(calendar)
        val rows = CommonUtils.queryStepInfoRange(this, start, end).reversed().map {
            getString(R.string.calories_detail_row, it.mDate.toString(), it.totalCalorie.toInt())
        }
        findViewById<ListView>(R.id.calories_list).adapter = ArrayAdapter(this, android.R.layout.simple_list_item_1, rows)
    }

    private fun dateOf(calendar: Calendar): Long =
        calendar.get(Calendar.YEAR) * 10000L + (calendar.get(Calendar.MONTH) + 1) * 100L + calendar.get(Calendar.DAY_OF_MONTH)
}
