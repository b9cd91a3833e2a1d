package chart

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import app.util.CommonUtils
import app.workouts.WorkoutQueries
import com.cytevex.widget.workoutchart.WorkoutChartView
import ixbelia.absworkout.abexercises.abs.R
import java.math.BigDecimal
import java.math.RoundingMode

/**
 * Body of a Daily-tab chart card (layout_daily_chart): today's value, the daily average and the
 * week's bars. Subclasses fill it with one value per day of this week.
 */
open class BaseDailyChartLayout(context: Context?, attrs: AttributeSet?) : FrameLayout(context, attrs) {

    init {
        // Called from init, before subclass properties are initialized; overrides must not use
        // them.
        initLayout()
    }

    open fun initLayout() {
        LayoutInflater.from(context).inflate(R.layout.layout_daily_chart, this)
    }

    /** Whether the layout fills itself from the saved workouts when it is created. */
    fun getAutoFillData(): Boolean = true

    /**
     * Open so subclasses can serve views from a cache instead of searching each time.
     */
    open fun findCachedView(id: Int): View? = findViewById(id)

    /** Height of the target bars drawn behind the week's bars. */
    fun setTargetValue(target: Float) {
        (findCachedView(R.id.workoutChartView) as WorkoutChartView).targetValue = target
    }

    /**
     * Day (1..7) of this week the average counts from: the day of the first saved workout when it
     * falls in this week, else the week's first day.
     */
    fun getStartDayIndex(time: Long): Float {
        // Without a database session there is no first workout, and the average starts on day 1.
        val first = if (WorkoutQueries.daoSession != null) WorkoutQueries.getFirstWorkout() else null
        // A first workout from before this week's start also gives day 1.
        return if (first != null && first.startTime >= CommonUtils.startOfWeek(time)) CommonUtils.getDayOfWeek(first.startTime).toFloat() else 1f
    }

    /** Shows the week's values (days 1..7), today's value and the daily average from startDay to today. */
    fun showWeekData(list: List<Float>, today: Int, startDay: Float) {
        val chart = findCachedView(R.id.workoutChartView) as WorkoutChartView
        // today marks the highlighted bar and ends the averaged range; list[today - 1] is read
        // next, so today must be 1..list.size or it throws.
        chart.bindData(list, today.toFloat(), startDay, today.toFloat())
        (findCachedView(R.id.tvTodayValue) as TextView).text = formatValue(list[today - 1])
        (findCachedView(R.id.tvAverageValue) as TextView).text = formatValue(chart.averageValue)
    }

    /** At most one decimal: 30f reads "30", 12.25f reads "12.3". */
    private fun formatValue(value: Float): String =
        BigDecimal(value.toDouble()).setScale(1, RoundingMode.HALF_UP).stripTrailingZeros().toPlainString()
}
