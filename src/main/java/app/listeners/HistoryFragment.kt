/*
 * Shows the workout history as a flat list of week groups under a calendar header that marks
 * workout days. initData reads the weeks off the main thread, flattens them with buildItems into
 * mDataList and then attaches the lazy adapter built from that list. bindCalendar reads the
 * distinct non-deleted workout dates and hands them to CalendarUpdateAction on the UI thread. The
 * daily_history_refresh event reloads both lists, and a long press opens a delete popup whose
 * WorkoutDeleteAction edits mDataList by position. The adapter must not be read before mDataList
 * is assigned, because its lazy initializer reads that field.
 */
package app.listeners

import com.zaldadex.daily.detail.workouts.WorkoutDataDetailActivity
import android.app.dly.detail.workouts.adapter.HistoryMultiAdapter
import android.app.dly.detail.workouts.calendar.WorkoutCalendarView
import android.database.Cursor
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.room.data.db.WorkoutDao
import androidx.room.data.model.WeekWorkoutsInfo
import app.base.SwipeFragment
import app.ui.click.DeleteConfirmPopup
import app.util.CommonUtils
import app.workouts.WorkoutQueries
import com.chad.library.adapter.base.BaseQuickAdapter
import app.font.FontLoader
import h0.Calendar
import model.MonthHeaderItem
import model.WeekSummaryItem
import model.WorkoutInfoItem
import model.WorkoutItem
import org.jetbrains.anko.doAsync
import org.jetbrains.anko.uiThread
import ixbelia.absworkout.abexercises.abs.R

class HistoryFragment : SwipeFragment(),
    BaseQuickAdapter.OnItemLongClickListener, BaseQuickAdapter.OnItemClickListener {
    /**
     * Week groups as last loaded; the refresh handler compares their first workout with the latest
     * one in the database. Because the field is lateinit, reading it before the first background
     * load finishes throws.
     */
    lateinit var mOriginalDataList: List<WeekWorkoutsInfo>
    /**
     * Rows shown by the adapter, in buildItems order. WorkoutDeleteAction removes entries at
     * adapter positions and then notifies the adapter.
     */
    lateinit var mDataList: MutableList<WorkoutInfoItem>
    /**
     * Header passed back to bindCalendar after a delete; while this is null, that call does
     * nothing.
     */
    var monthHeaderView: View? = null

    override fun getLayoutResId(): kotlin.Int {
        return R.layout.fragment_workout_history
    }

    override fun initData() {
        val layoutManager = LinearLayoutManager(hostActivity)
        // If the layout has no RecyclerView, the method returns and no history is loaded.
        val recyclerView = rootView.findViewById<RecyclerView?>(
            R.id.recyclerView
        )
            ?: return
        recyclerView.layoutManager = layoutManager
        recyclerView.isNestedScrollingEnabled = false
        doAsync {
            // builder item list for adapter
            mOriginalDataList = WorkoutQueries.buildWeekWorkoutsDetailed(null)
            mDataList = buildItems(
                this@HistoryFragment,
                mOriginalDataList
            )
            // The adapter is first read here, after mDataList is assigned, so the lazy initializer
            // sees the loaded rows.
            uiThread {
                // show the item list
                recyclerView.adapter = adapter
            }
        }
    }

    /**
     * Built once, on first access, from mDataList as it is at that moment; later reloads reach it
     * through setNewData rather than through a new adapter.
     */
    val adapter: HistoryMultiAdapter by lazy {
        HistoryMultiAdapter(mDataList)
            .apply { setOnItemClickListener(this@HistoryFragment); setOnItemLongClickListener(this@HistoryFragment) }
    }

    /**
     * Wires the month header views and loads the calendar marks in the background; a null header
     * is ignored. Passing clearScheme as true, as the delete path does, makes CalendarUpdateAction
     * only replace the marks.
     */
    fun bindCalendar(header: View?, clearScheme: Boolean) {
        if (header == null) {
            return
        }
        val monthHeader =
            header.findViewById<TextView>(R.id.tvMonthTitle)
        val preMonth =
            header.findViewById<ImageView>(R.id.btnPreMonth)
        val nextMonth =
            header.findViewById<ImageView>(R.id.btnNextMonth)
        val calendarView =
            header.findViewById<WorkoutCalendarView>(R.id.calendarView)

        monthHeader.text = CommonUtils.formatMonthYear(
            System.currentTimeMillis()
        )
        nextMonth.setOnClickListener(NextMonthClickListener(calendarView, 0))
        preMonth.setOnClickListener(
            SwitchClickListener(
                calendarView,
                0
            )
        )
        calendarView.isClickable = false
        calendarView.setWeekTypeface(
            FontLoader.getFont(
                hostActivity,
                R.font.lato_regular
            )
        )
        doAsync {
            val today =
                System.currentTimeMillis()

            // dates of all workouts that are not deleted, latest first
            val workoutDays = ArrayList<Long>()
            // With no DAO session the list stays empty, so the calendar gets no marks.
            val daoSession = WorkoutQueries.daoSession
            if (daoSession != null) {
                var cursor: Cursor? = null
                try {
                    // Descending order puts the latest date first and the earliest last, which
                    // CalendarUpdateAction relies on for its range and arrows. DISTINCT drops only
                    // equal stored values; the map below merges values that fall on the same
                    // calendar day.
                    val query = (
                            "SELECT DISTINCT ${WorkoutDao.Properties.Date.columnName}" +
                                    " FROM WORKOUT where ${WorkoutDao.Properties.IsDeleted.columnName} = 0" +
                                    " ORDER BY ${WorkoutDao.Properties.Date.columnName} DESC"
                            )
                    cursor = daoSession.database.rawQuery(query, null)

                    if (cursor.moveToFirst()) {
                        do {
                            workoutDays.add(
                                cursor.getLong(
                                    cursor.getColumnIndex(
                                        WorkoutDao.Properties.Date.columnName
                                    )
                                )
                            )
                        } while (cursor.moveToNext())
                    }
                } catch (e: Exception) {
                    // On failure the rows read so far are kept, and the cursor is still closed in
                    // finally.
                    e.printStackTrace()
                } finally {
                    cursor?.close()
                }
            }

            // storage the sign of calendar days which have workoutDetected
            val schemeCalendars = HashMap<String, Calendar>()
            for (workoutDay in workoutDays) {
                // The key is the string form of a Calendar built the same way as the value, one entry
                // per calendar day; repeated days overwrite the same key.
                schemeCalendars
                    .put(
                        Calendar()
                            .apply {
                                year =
                                    CommonUtils.getYear(workoutDay)
                                month = CommonUtils.getMonth(workoutDay)
                                day =
                                    CommonUtils.getDayOfMonth(workoutDay)
                                addScheme(
                                    Calendar
                                        .Scheme()
                                )
                            }.toString(),
                        Calendar()
                            .apply {
                                year =
                                    CommonUtils.getYear(workoutDay)
                                month = CommonUtils.getMonth(workoutDay)
                                day =
                                    CommonUtils.getDayOfMonth(workoutDay)
                                addScheme(
                                    Calendar
                                        .Scheme()
                                )
                            }
                    )
            }

            // The view changes run on the UI thread through CalendarUpdateAction, which receives
            // everything computed here.
            uiThread(
                CalendarUpdateAction(
                    clearScheme,
                    calendarView,
                    schemeCalendars,
                    workoutDays,
                    today,
                    preMonth,
                    nextMonth,
                    monthHeader
                )
            )
        }
    }

    override fun onEvent(
        eventName: kotlin.String,
        vararg extra: Any
    ) {
        when (eventName) {
            "daily_history_refresh" -> {
                doAsync {
                    val workout =
                        WorkoutQueries.getLatestWorkout()
                    // With no latest workout the event is ignored.
                    if (workout != null) {
                        // Null if the list or its first week has no workouts.
                        val realFirst =
                            mOriginalDataList.firstOrNull()
                                ?.workouts?.firstOrNull()
                        // When the latest workout ends at the same time as the first workout of
                        // the first week shown, nothing is reloaded and the adapter is only
                        // redrawn.
                        if (workout.endTime ==
                            realFirst?.endTime
                        ) {
                            uiThread {
                                adapter.notifyDataSetChanged()
                            }
                            return@doAsync
                        }

                        // Otherwise both lists are rebuilt off the main thread, and the new rows
                        // are handed to the adapter on the UI thread.
                        mOriginalDataList =
                            WorkoutQueries.buildWeekWorkoutsDetailed(null)
                        mDataList = buildItems(
                            this@HistoryFragment,
                            mOriginalDataList
                        )
                        uiThread {
                            // refresh date list
                            adapter.setNewData(mDataList)
                        }
                    }
                }
            }
            else -> {
            }
        }
    }

    override fun getEventNames() =
        kotlin.arrayOf("daily_history_refresh")

    /**
     * Item types 0 and 3 are workout rows and open the delete popup; other rows and a null item do
     * nothing. The result is always true, so the long press is consumed. The row is dimmed to half
     * alpha until WorkoutDeleteAction restores it on confirm or cancel.
     */
    override fun onItemLongClick(
        adapter: BaseQuickAdapter<*, *>?,
        view: View,
        position: kotlin.Int
    ): kotlin.Boolean {
        // Rows are looked up in this fragment's adapter, not in the adapter parameter.
        val item = this.adapter.getItem(position) as WorkoutInfoItem?
        if (item == null) {
            return true
        } else if (item.itemType == 0
            || item.itemType == 3
        ) {
            val workout =
                (item as WorkoutItem).workout
            view.alpha = 0.5f
            DeleteConfirmPopup(activity!!)
                .showAt(
                    view,
                    WorkoutDeleteAction(
                        item,
                        this,
                        position,
                        workout,
                        view
                    )
                )
        }
        return true
    }

    override fun onItemClick(
        adapter: BaseQuickAdapter<*, *>?,
        view: View?,
        position: kotlin.Int
    ) {
        val item = this.adapter.getItem(position) as WorkoutInfoItem?
        if (item != null && item.itemType == 0 || item != null && item.itemType == 3
        ) {
            val dataDetailActivity = hostActivity
            // Detail opens only when the host is a WorkoutDataDetailActivity; otherwise the click
            // does nothing.
            if (dataDetailActivity is WorkoutDataDetailActivity) {
                item as WorkoutItem
                dataDetailActivity.showWorkoutDetail(
                    item.workout.workoutId,
                    item.workout.day
                )
            }
        }
    }

    companion object Builder {

        const val DEFAULT_POSITION = 0

        @JvmField
        val stable = 0

        /**
         * Flattens week groups into rows: for each week a MonthHeaderItem, a WeekSummaryItem, then
         * one WorkoutItem per workout, with true passed only for the week's last workout. Example:
         * weeks of two and one workouts give header, summary, false, true, header, summary, true,
         * for seven rows. A week without workouts gives only its two header rows, and an empty
         * input gives an empty list.
         */
        fun buildItems(fragment: HistoryFragment, weekWorkoutsInfos: List<WeekWorkoutsInfo>): ArrayList<WorkoutInfoItem> {
            val items = ArrayList<WorkoutInfoItem>()
            if (weekWorkoutsInfos.isNotEmpty()) {
                for (weekWorkoutsInfo in weekWorkoutsInfos) {
                    items.add(MonthHeaderItem(weekWorkoutsInfo.yearMonth))
                    items.add(WeekSummaryItem(weekWorkoutsInfo.workoutsInfo))
                    for ((index, workout) in weekWorkoutsInfo.workouts.withIndex()) {
                        if (index < weekWorkoutsInfo.workouts.size - 1) {
                            items.add(WorkoutItem(workout, false))
                        } else {
                            items.add(WorkoutItem(workout, true))
                        }
                    }
                }
            }
            return items
        }
    }
}
