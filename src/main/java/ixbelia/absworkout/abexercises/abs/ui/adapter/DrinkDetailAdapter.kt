package ixbelia.absworkout.abexercises.abs.ui.adapter

import androidx.room.data.model.WeekWorkoutsInfo
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import ixbelia.absworkout.abexercises.abs.R
import ixbelia.absworkout.abexercises.abs.view.WeekDrinkChartLayout
import java.text.SimpleDateFormat
import java.util.Locale

/**
 * The drink history, one row per week (newest first): the month title on the first week of a
 * month, the week's dates, its total cups and the cups of each of its seven days, also as a chart.
 */
class DrinkDetailAdapter(weeks: MutableList<WeekWorkoutsInfo>) :
    BaseQuickAdapter<WeekWorkoutsInfo, BaseViewHolder>(R.layout.item_drink_detail_week, weeks) {

    /** Shows the weeks built again after a drink was added or removed. */
    fun workoutsChanged(weeks: MutableList<WeekWorkoutsInfo>) {
        // Replaces the whole list and redraws every row.
        setNewData(weeks)
    }

    override fun convert(helper: BaseViewHolder, item: WeekWorkoutsInfo) {
        // An empty yearMonth hides the title, so only the weeks that carry a month show one.
        helper.setVisible(R.id.tv_month, item.yearMonth.isNotEmpty())
        helper.setText(R.id.tv_month, item.yearMonth)
        // Built per row in the device locale, giving e.g. "Mar 3 - Mar 9".
        val dayFormat = SimpleDateFormat("MMM d", Locale.getDefault())
        helper.setText(
            R.id.tv_week,
            dayFormat.format(item.workoutsInfo.startTime) + " - " + dayFormat.format(item.workoutsInfo.endTime)
        )
        val days = item.daysWorkoutsInfo
        // The week's total is the sum of the days: 3, 0 and 5 cups show 8.
        helper.setText(R.id.tv_week_cups, mContext.getString(R.string.x_cups, days.sumOf { it.count }.toString()))
        val weekDayFormat = SimpleDateFormat("EEE", Locale.getDefault())
        // One entry per day, three spaces apart, e.g. "Mon 3   Tue 0".
        helper.setText(R.id.tv_day_cups, days.joinToString("   ") { weekDayFormat.format(it.startTime) + " " + it.count })
        helper.getView<WeekDrinkChartLayout>(R.id.week_drink_chart).setWorkoutsInfo(item)
    }
}
