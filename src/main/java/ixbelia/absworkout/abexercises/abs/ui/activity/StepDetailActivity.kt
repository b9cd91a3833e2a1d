package ixbelia.absworkout.abexercises.abs.ui.activity

import android.os.Bundle
import android.widget.AbsListView
import android.widget.ArrayAdapter
import android.widget.ListView
import androidx.appcompat.app.AppCompatActivity
import app.pedometer.PrefUtils
import app.util.CommonUtils
import ixbelia.absworkout.abexercises.abs.R
import java.util.Calendar
import kotlin.reflect.KProperty

/**
 * The steps history opened from the steps card (request 1000): one row per recorded day, newest
 * first, with its steps and calories. loadMore (also the list's load-more callback, case 1 of
 * app.listeners.ActionCallback) adds the next older 30 days when the list is scrolled to its end.
 */
class StepDetailActivity : AppCompatActivity() {

    companion object {
        /**
         * Days per page.
         */
        const val PAGE_DAYS = 30

        @JvmField
        val delegatedProperties: Array<KProperty<Any>> = arrayOf()
    }

    private lateinit var adapter: ArrayAdapter<String>
    private var loadedDays = 0
    /**
     * Becomes false once nothing older is stored; after that, scroll-ends load nothing.
     */
    private var hasMore = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_step_detail)
        val listView = findViewById<ListView>(R.id.step_list)
        adapter = ArrayAdapter(this, android.R.layout.simple_list_item_1, ArrayList())
        listView.adapter = adapter
        listView.setOnScrollListener(object : AbsListView.OnScrollListener {
            override fun onScrollStateChanged(view: AbsListView, scrollState: Int) {}

            override fun onScroll(view: AbsListView, firstVisibleItem: Int, visibleItemCount: Int, totalItemCount: Int) {
                // Without the count check, an empty list would count as scrolled to its end.
                if (totalItemCount > 0 && firstVisibleItem + visibleItemCount >= totalItemCount) {
                    loadMore()
                }
            }
        })
        loadMore()
    }

    /**
     * Calendar handles month and year borders. The result is a yyyymmdd number, with a zero-based
     * MONTH, hence the +1.
     */
    private fun dateOf(daysAgo: Int): Long {
        val calendar = Calendar.getInstance()
        calendar.add(Calendar.DAY_OF_YEAR, -daysAgo)
        return calendar.get(Calendar.YEAR) * 10000L + (calendar.get(Calendar.MONTH) + 1) * 100L + calendar.get(Calendar.DAY_OF_MONTH)
    }

    fun loadMore() {
        if (!hasMore) {
            return
        }
        val end = dateOf(loadedDays)
        // Example: loadedDays 0 takes 29 days ago through today; the next page takes 59 through 30
        // days ago.
        val start = dateOf(loadedDays + PAGE_DAYS - 1)
        // Advanced before the query, so an empty page still moves the next call to the next older
        // block.
        loadedDays += PAGE_DAYS
        // Today's row is the running service's live record (cached every few seconds); the database
        // row of today is written only every 10 minutes.
        val days = CommonUtils.queryStepInfoRange(this, start, end).reversed()
            .map { PrefUtils.loadCachedStepInfo(this, it.mDate) ?: it }
        for (info in days) {
            // Rows are appended, so older pages follow the newer ones.
            adapter.add(getString(R.string.step_detail_row, info.mDate.toString(), info.totalSteps, info.totalCalorie.toInt()))
        }
        // Stops once nothing older than this page is stored.
        hasMore = days.isNotEmpty() || CommonUtils.queryStepInfoRange(this, 0, dateOf(loadedDays)).isNotEmpty()
    }
}
