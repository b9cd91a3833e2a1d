/*
 * Hosts a tabbed pager of workout reports: summary and history, plus a recent tab except in
 * MyWorkoutDataDetailActivity. setupViews builds the tabs and pager from tabTitles, links them and
 * attaches a listener that restyles tabs on selection. It then opens the page given by the intent
 * and styles every tab once. Styling a tab as selected makes it bold and logs an analytics event
 * chosen by its position. The many open methods with empty or fixed bodies are hooks that
 * subclasses override.
 */
package com.zaldadex.daily.detail.workouts

import android.content.Context
import android.content.Intent
import android.graphics.Typeface
import android.text.TextUtils
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.zaldadex.daily.view.WorkoutsViewPager
import com.google.android.material.tabs.TabLayout
import app.font.FontLoader
import app.listeners.HistoryPagerAdapter as WorkoutPagerAdapter
import f4.EmptyEntry
import com.zaldadex.workout.base.BaseActivity
import analytics.AnalyticsHolder
import ixbelia.absworkout.abexercises.abs.R
import ixbelia.absworkout.abexercises.abs.ui.activity.MyWorkoutDataDetailActivity
import ud.EventLogger
import app.language.LocaleHolder
import images.Thumbnail

open class WorkoutDataDetailActivity : BaseActivity() {

    override fun getLayoutId(): Int {
        return R.layout.activity_workout_data_detail
    }

    override fun setupToolbar() {
        setToolbarTitle(getString(R.string.workouts).uppercase(LocaleHolder.locale))
        setupBackNavigation()
    }

    /** Shows the history tab (the summary page's link, case 0 of app.listeners.DialogClickListener). */
    fun openHistory() {
        findViewById<WorkoutsViewPager>(R.id.viewPager).currentItem = 1
    }

    /**
     * Returns the same fixed text whatever the arguments, and subclasses override it.
     */
    open fun getIncreaseHeightText(calories: Long, stringRes: Int, useTimeUnit: Boolean): String {
        return "Increase Height"
    }

    /**
     * The array is lazy so getString runs only on first use in setupViews, once resources are
     * available. Its size sets both the tab count and the adapter's page count: two pages for
     * MyWorkoutDataDetailActivity, three otherwise.
     */
    private val tabTitles: Array<String> by lazy {
        if (this is MyWorkoutDataDetailActivity) {
            arrayOf(
                getString(R.string.report_center_title),
                getString(R.string.history)
            )
        } else {
            arrayOf(
                getString(R.string.report_center_title),
                getString(R.string.history),
                getString(R.string.recent)
            )
        }
    }

    override fun setupViews() {
        EventLogger.logEvent(this, "count_workout_show", "")

        val tabLayout = findViewById<TabLayout>(R.id.tabLayout)
        // The title is unused, so this loop only adds one blank tab per title and selects the
        // first one. setupWithViewPager below then rebuilds the tabs from the adapter.
        for (title in tabTitles) {
            tabLayout.addTab(
                tabLayout.newTab(), tabLayout.tabCount == 0
            )
        }

        val viewPager = findViewById<WorkoutsViewPager>(R.id.viewPager)
        viewPager.adapter = WorkoutPagerAdapter(supportFragmentManager, tabTitles)

        // A limit of 2 keeps up to two pages on each side of the current one alive, which covers
        // all three pages.
        findViewById<WorkoutsViewPager>(R.id.viewPager).offscreenPageLimit = 2
        findViewById<TabLayout>(R.id.tabLayout).setupWithViewPager(
            findViewById<WorkoutsViewPager>(R.id.viewPager)
        )

        // The listener is added after setupWithViewPager so it acts on the tabs that call created.
        findViewById<TabLayout>(R.id.tabLayout)
            .addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
                override fun onTabReselected(tab: TabLayout.Tab?) {
                }

                override fun onTabUnselected(tab: TabLayout.Tab?) {
                    styleUnselectedTab(this@WorkoutDataDetailActivity, tab)
                }

                override fun onTabSelected(tab: TabLayout.Tab?) {
                    styleSelectedTab(this@WorkoutDataDetailActivity, tab)
                }
            })

        // The start page comes from the intent and defaults to 0. The loop always visits indices 0
        // to 2. With only two tabs, getTabAt(2) is null, and both styling methods skip a null tab.
        // For example, index 1 bolds History and logs count_workout_his, while tabs 0 and 2 get
        // the muted style.
        val index = intent.getIntExtra(
            "workout_history_detail_pager_index",
            0
        )
        findViewById<WorkoutsViewPager>(R.id.viewPager).currentItem = index
        for (i in 0..2) {
            if (i == index) {
                styleSelectedTab(
                    this,
                    findViewById<TabLayout>(R.id.tabLayout)
                        .getTabAt(index)
                )
            } else {
                styleUnselectedTab(
                    this,
                    findViewById<TabLayout>(R.id.tabLayout)
                        .getTabAt(i)
                )
            }
        }
    }

    /**
     * The custom tab layout is inflated on first styling and reused afterwards. It must contain a
     * TextView with android.R.id.text1, or the non-null assertion chain fails. Positions above 2
     * map to an empty event id, so nothing is logged for them.
     */
    fun styleSelectedTab(context: Context, tab: TabLayout.Tab?) {
        tab?.apply {
            if (customView == null) {
                setCustomView(R.layout.custom_tab_layout_text)
            }
            customView!!.findViewById<TextView>(android.R.id.text1)
                .apply {
                    setTextColor(ContextCompat.getColor(context, R.color.daily_main_text_color))
                    ellipsize = TextUtils.TruncateAt.END
                    maxLines = 1
                    typeface = Typeface.create(
                        FontLoader.load(context, R.font.lato_regular),
                        Typeface.BOLD
                    )
                }
            val eventId = when (position) {
                0 -> "count_workout_sum"
                1 -> "count_workout_his"
                2 -> "count_workout_rec"
                else -> ""
            }
            if (eventId.isNotEmpty())
                EventLogger.logEvent(this@WorkoutDataDetailActivity, eventId, "")
        }
    }

    /**
     * This mirrors styleSelectedTab with the sub text color and regular weight, and it logs no
     * event.
     */
    fun styleUnselectedTab(context: Context, tab: TabLayout.Tab?) {
        tab?.apply {
            if (customView == null) {
                setCustomView(R.layout.custom_tab_layout_text)
            }
            customView!!.findViewById<TextView>(android.R.id.text1).apply {
                setTextColor(ContextCompat.getColor(context, R.color.daily_sub_text_color))
                ellipsize = TextUtils.TruncateAt.END
                maxLines = 1
                typeface = FontLoader.load(context, R.font.lato_regular)
            }
        }
    }

    /**
     * Placeholder hook that returns an entry with empty text. Subclasses override it.
     */
    open fun createEmptyEntry(calories: Long): EmptyEntry {
        return EmptyEntry("")
    }

    open fun onDataChanged(totalCal: Long, tip: Int, Start: Boolean) {
    }

    open fun onResumeRefresh() {
    }

    /** The picture and the subtitle of a workout's row in the history. */
    open fun getThumbnail(id: Long): Thumbnail? = null

    open fun getSubtitle(id: Long, day: Int): String? = null

    open fun openWorkout(workoutId: Long, level: Int) {
    }

    open fun openMainActivity() {
    }

    /** A click on a workout in the history opens that workout. */
    fun showWorkoutDetail(workoutId: Long, day: Int) = openWorkout(workoutId, day)

    /**
     * The refresh event is logged for every returning result, whatever the request or result code.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        AnalyticsHolder.getInstance().logEvent("daily_history_refresh")
    }

    companion object {
        const val defaultPage = 0
    }
}
