package chart

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.TextView
import app.util.CommonUtils
import com.cytevex.widget.workoutchart.WorkoutChartView
import ixbelia.absworkout.abexercises.abs.R
import util.getYear
import util.toWeekRangeText
import java.math.BigDecimal
import java.math.RoundingMode

/**
 * Body of a week chart card (layout_week_chart): the week's dates and year, the daily average and
 * one bar per day. Subclasses set their labels in initView and give a week's values to
 * setChartData.
 */
open class BaseChartLayout(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {

    init {
        LayoutInflater.from(context).inflate(R.layout.layout_week_chart, this)
        // Called from the base init, after inflation but before subclass properties are
        // initialized; overrides may find views but not use their own fields.
        initView()
    }

    open fun initView() {
    }

    /**
     * Shows the week from startTime to endTime with one value per day (ys, days 1..7). The average
     * counts the days up to today in the current week, all seven in a past one.
     */
    fun setChartData(startTime: Long, endTime: Long, ys: List<Float>) {
        val now = System.currentTimeMillis()
        // A week that does not contain now, past or future, averages all 7 days.
        val lastDay = if (now in startTime..endTime) CommonUtils.getDayOfWeek(now) else 7
        val chart = findViewById<WorkoutChartView>(R.id.workoutChartView)
        // Days 1 through lastDay feed the average read back below.
        chart.bindData(ys, 0f, 1f, lastDay.toFloat())
        findViewById<TextView>(R.id.tvAverageValue).text =
            BigDecimal(chart.averageValue.toDouble()).setScale(1, RoundingMode.HALF_UP).stripTrailingZeros().toPlainString()
        findViewById<TextView>(R.id.tvWeekRange).text = startTime.toWeekRangeText()
        findViewById<TextView>(R.id.tvYear).text = startTime.getYear().toString()
    }
}
