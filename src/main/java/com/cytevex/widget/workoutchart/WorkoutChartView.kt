/*
 * WorkoutChartView is a FrameLayout that holds a BarChart with seven bars, one per weekday at x
 * positions 1 to 7. The constructor reads styled attributes into fields, then inflates and
 * configures the chart through initChart when autoInflate is set. bindData and showEmpty each
 * build a WorkoutBarDataSet and pass it to setChartData. setChartData layers that set over a
 * shadow set of bars at target height. The caller then draws an average limit line and highlights
 * one bar. targetValue must be set before binding, and totalValue from bindData decides whether a
 * marker is attached.
 */
package com.cytevex.widget.workoutchart

import android.content.Context
import android.graphics.Color
import android.graphics.DashPathEffect
import android.graphics.Typeface
import android.util.AttributeSet
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout

import chart.WorkoutBarChartRenderer
import chart.WorkoutBarDataSet
import chart.WorkoutMarkerView

import com.github.mikephil.charting.charts.BarChart

import app.util.CommonUtils

import uiutil.DisplayUtils

import java.util.ArrayList
import java.util.HashMap

import com.github.mikephil.charting.data.Entry

import com.github.mikephil.charting.highlight.Highlight

import ixbelia.absworkout.abexercises.abs.R

import com.github.mikephil.charting.interfaces.datasets.IBarDataSet

import com.github.mikephil.charting.listener.OnChartValueSelectedListener

import com.github.mikephil.charting.components.LimitLine
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.components.YAxis
import com.github.mikephil.charting.data.BarData
import com.github.mikephil.charting.data.BarEntry

class WorkoutChartView : FrameLayout {
    companion object {
        /**
         * Data set index used by showEmpty when highlighting: index 0 is the shadow set, which
         * setChartData adds first.
         */
        const val defaultIndex = 0
    }

    /**
     * Last value passed to setCharAverageLine; 0 means no average line is drawn.
     */
    var averageValue = 0f
    /**
     * Sum of the seven values from the last bindData; setChartData attaches a marker only when
     * this is above 0.
     */
    var totalValue = 0f
    /**
     * Height of every shadow bar that setChartData draws behind the data.
     */
    var targetValue = 0f
    var emptyColor = Color.parseColor("#88FFD4B3")
    var highLightColor = Color.parseColor("#FF7000")
    var dataColor = Color.parseColor("#FFA000")
    var shadowColor = Color.parseColor("#EEEEEE")
    var showShadow = false
    var autoInflate = true
    var markerSupportDecimal = false
    var showMarker = false
    var bottomTextColor = 0
    var bottomHighlightTextColor = 0
    var averageLineColor = 0
    var markerColor = 0
    var showBottomIndicator = true

    /**
     * 显示7日统计图的控件
     */
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        // Local copies collect attribute values and are written to the fields in one block after
        // the loop. Attributes absent from XML keep these defaults, because the loop only visits
        // indices that are present.
        var emptyColor = Color.parseColor("#88FFD4B3")
        var highLightColor = Color.parseColor("#FF7000")
        var dataColor = Color.parseColor("#FFA000")
        var shadowColor = Color.parseColor("#EEEEEE")
        var showShadow = false
        var autoInflate = true
        var markerSupportDecimal = false
        var showMarker = false
        var bottomTextColor = 0
        var bottomHighlightTextColor = 0
        var averageLineColor = 0
        var markerColor = 0
        var showBottomIndicator = true
        if (attrs != null) {
            val a = context.obtainStyledAttributes(attrs, R.styleable.WorkoutChartView)
            val n = a.indexCount
            for (i in 0 until n) {
                when (val item = a.getIndex(i)) {
                    R.styleable.WorkoutChartView_workoutShowShadow -> showShadow =
                        a.getBoolean(item, false)
                    R.styleable.WorkoutChartView_workoutNonSelectColor ->
                        emptyColor = a.getColor(item, Color.parseColor("#FFD4B3"))
                    R.styleable.WorkoutChartView_workoutSelectedColor ->
                        highLightColor = a.getColor(item, Color.parseColor("#FF7000"))
                    R.styleable.WorkoutChartView_workoutDataColor ->
                        dataColor = a.getColor(item, Color.parseColor("#FFA000"))
                    R.styleable.WorkoutChartView_workoutShadowColor ->
                        shadowColor = a.getColor(item, Color.parseColor("#EEEEEE"))
                    R.styleable.WorkoutChartView_workoutMarkerColor ->
                        markerColor = a.getColor(item, 0)
                    R.styleable.WorkoutChartView_workoutAverageLineColor ->
                        averageLineColor = a.getColor(item, 0)
                    R.styleable.WorkoutChartView_workoutBottomTextColor ->
                        bottomTextColor = a.getColor(item, 0)
                    R.styleable.WorkoutChartView_workoutBottomHighlightTextColor ->
                        bottomHighlightTextColor = a.getColor(item, 0)
                    R.styleable.WorkoutChartView_workoutShowMarker ->
                        showMarker = a.getBoolean(item, false)
                    R.styleable.WorkoutChartView_workoutAutoFill ->
                        autoInflate = a.getBoolean(item, true)
                    R.styleable.WorkoutChartView_workoutShowBottomIndicator ->
                        showBottomIndicator = a.getBoolean(item, true)
                    R.styleable.WorkoutChartView_workoutMarkerSupportDecimal ->
                        markerSupportDecimal = a.getBoolean(item, false)
                }
            }
            // The TypedArray must be recycled after reading.
            a.recycle()
        }
        this.emptyColor = emptyColor
        this.highLightColor = highLightColor
        this.dataColor = dataColor
        this.shadowColor = shadowColor
        this.showShadow = showShadow
        this.autoInflate = autoInflate
        this.markerSupportDecimal = markerSupportDecimal
        this.markerColor = markerColor
        this.showMarker = showMarker
        this.averageLineColor = averageLineColor
        this.bottomTextColor = bottomTextColor
        this.bottomHighlightTextColor = bottomHighlightTextColor
        this.showBottomIndicator = showBottomIndicator

        // With autoInflate off, the caller must call initChart first. Until then getCachedView
        // finds no chart and every null-safe chart call is skipped.
        if (this.autoInflate) {
            initChart()
        }
    }

    private fun setChartData(barDataSet: WorkoutBarDataSet) {
        // The 35f top offset leaves room for the marker above the bars; without a marker no extra
        // space is reserved.
        val markerOffset = if (showMarker && totalValue > 0) {
            val mv = WorkoutMarkerView(context)
            mv.setChartView(getCachedView(R.id.mBarChart) as BarChart?)
            mv.setMarkerColor(markerColor)
            mv.supportDecimal = markerSupportDecimal
            (getCachedView(R.id.mBarChart) as BarChart?)?.setMarker(mv)
            35f
        } else {
            0f
        }

        val roundedCorner = barDataSet.showBottomIndicator
        val chart = (getCachedView(R.id.mBarChart) as BarChart?)
        chart?.setExtraLeftOffset(0f)
        chart?.setExtraTopOffset(markerOffset)
        chart?.setExtraRightOffset(0f)
        chart?.setExtraBottomOffset(45f)
        barDataSet.setDrawValues(false)
        barDataSet.setHighlightEnabled(true)
        barDataSet.setColor(dataColor)
        barDataSet.highLightColor = highLightColor
        barDataSet.barShadowColor = shadowColor
        barDataSet.emptyColor = emptyColor
        barDataSet.valueFormatter = WeekdayAxisFormatter()

        // shadow drawable data set
        val dataSets = ArrayList<IBarDataSet>()
        // Shadow set: seven bars all at targetValue, so a target of 30 draws seven bars of height
        // 30 behind the data.
        val values = ArrayList<BarEntry>()
        for (day in 1..7) {
            values.add(BarEntry(day.toFloat(), targetValue))
        }
        val shadowDataSet = WorkoutBarDataSet(values, "", true)
        shadowDataSet.setColor(shadowColor)
        shadowDataSet.highLightColor = shadowColor
        shadowDataSet.setHighlightEnabled(false)
        shadowDataSet.barShadowColor = shadowColor
        shadowDataSet.emptyColor = emptyColor
        dataSets.add(shadowDataSet)
        // Order matters: the shadow set is index 0 and the data set is index 1. bindData relies on
        // this when it highlights in data set 1.
        dataSets.add(barDataSet)

        val barData = BarData(dataSets)
        // Bars are one x unit apart, so a width of 0.25 leaves three quarters of each slot empty.
        barData?.barWidth = 0.25f
        barData?.dataSets?.forEach {
            it.setDrawValues(false)
        }
        (getCachedView(R.id.mBarChart) as BarChart?)?.setData(barData)
    }

    /**
     * Inflates the chart layout into this view, then turns off zoom, scaling, description and
     * legend. It installs the custom renderer and sets up the axes. It ends by showing an empty
     * chart with today highlighted.
     */
    fun initChart() {
        LayoutInflater.from(context).inflate(R.layout.layout_workout_chart_view, this)
        (getCachedView(R.id.mBarChart) as BarChart?)
            ?.setOnChartValueSelectedListener(object : OnChartValueSelectedListener {
                override fun onValueSelected(e: Entry?, h: Highlight?) {
                    Log.d("onValueSelected", e?.toString())
                    // Selection events are forwarded to onValueSelectedListener when one is set.
                    onValueSelectedListener?.onValueSelected(e, h)
                }

                override fun onNothingSelected() {
                }
            })

        (getCachedView(R.id.mBarChart) as BarChart?)?.setPinchZoom(false)
        (getCachedView(R.id.mBarChart) as BarChart?)?.setScaleEnabled(false)
        (getCachedView(R.id.mBarChart) as BarChart?)?.setDescription(null)
        (getCachedView(R.id.mBarChart) as BarChart?)?.legend?.isEnabled = false

        // The custom renderer replaces the chart's default one; it receives the chart's animator
        // and viewport handler, plus the two bottom text colors.
        val renderer =
            WorkoutBarChartRenderer(
                context,
                (getCachedView(R.id.mBarChart) as BarChart?),
                (getCachedView(R.id.mBarChart) as BarChart?)?.animator,
                (getCachedView(R.id.mBarChart) as BarChart?)?.viewPortHandler
            )
        renderer.bottomTextColor = bottomTextColor
        renderer.bottomHighlightTextColor = bottomHighlightTextColor
        (getCachedView(R.id.mBarChart) as BarChart?)?.setRenderer(renderer)

        (getCachedView(R.id.mBarChart) as BarChart?)?.setDrawValueAboveBar(true)
        (getCachedView(R.id.mBarChart) as BarChart?)?.setDrawBarShadow(showShadow)
        (getCachedView(R.id.mBarChart) as BarChart?)?.setHighlightPerDragEnabled(false)
        (getCachedView(R.id.mBarChart) as BarChart?)?.setVisibleXRangeMaximum(7f)
        // 设置x坐标轴
        with((getCachedView(R.id.mBarChart) as BarChart?)?.xAxis) {
            // The x axis sits at the bottom but draws neither labels nor its axis line.
            this?.position = XAxis.XAxisPosition.BOTTOM
            this?.setDrawGridLines(false)
            this?.axisLineColor = Color.parseColor("#ff000000")
            this?.axisLineWidth = 1f
            this?.setDrawAxisLine(false)
            this?.setDrawLabels(false)
            this?.typeface = Typeface.create("sans-serif", Typeface.NORMAL)
        }

        with((getCachedView(R.id.mBarChart) as BarChart?)?.axisRight) {
            this?.isEnabled = false
        }
        // The left axis stays enabled but draws no labels, grid or line; its minimum of 0 makes
        // bars grow from zero.
        with((getCachedView(R.id.mBarChart) as BarChart?)?.axisLeft) {
            this?.isEnabled = true
            this?.setDrawGridLines(false)
            this?.setDrawAxisLine(false)
            this?.setGridDashedLine(DashPathEffect(floatArrayOf(20f, 20f), 0f))
            this?.gridLineWidth = 1.2f
            this?.setDrawLabels(false)
            this?.labelCount = 5
            this?.setLabelCount(5, false)
            this?.setLabelCount(5, false)
            this?.setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART)
            this?.axisMinimum = 0f   // set min value to 0
        }

        // The day-of-week value is used as both ends of the x range and as the highlight, so only
        // today is marked.
        val currentTime = System.currentTimeMillis()
        val currentTimeMinute = CommonUtils.getDayOfWeek(currentTime)
        showEmpty(
            currentTimeMinute.toFloat(),
            currentTimeMinute.toFloat(),
            currentTimeMinute
        )
    }

    /**
     * Reads exactly list[0] to list[6], so the list needs at least seven values; any further
     * values are ignored. The strict comparison keeps the earliest day on ties, and maxDay stays 0
     * when every value is 0.
     */
    fun bindData(list: List<Float>, target: Float, minIndex: Float, maxIndex: Float) {
        var total = 0f
        var max = 0f
        var maxDay = 0f
        val values = ArrayList<BarEntry>()
        for (day in 1..7) {
            val minute = list[day - 1]
            total += minute
            values.add(BarEntry(day.toFloat(), minute))
            if (minute > max) {
                max = minute
                maxDay = day.toFloat()
            }
        }
        totalValue = total
        val dataSet =
            WorkoutBarDataSet(values, "")
        // A negative target turns off both the bottom indicator and the bar highlight in the data
        // set.
        if (target >= 0) {
            dataSet.showBottomIndicator = showBottomIndicator
        } else {
            dataSet.showBottomIndicator = false
            dataSet.showHighlight = false
        }
        dataSet.minIndex = minIndex
        dataSet.maxIndex = maxIndex
        dataSet.highlightIndex = target
        (getCachedView(R.id.mBarChart) as BarChart?)?.axisLeft?.resetAxisMaximum()
        setChartData(dataSet)
        // The average covers the inclusive day range: a total of 90 with minIndex 1 and maxIndex 3
        // gives 90 / 3 = 30.
        if (total > 0 && maxIndex >= minIndex) {
            setCharAverageLine((total / (maxIndex - minIndex + 1)))
        } else {
            setCharAverageLine(0f)
        }

        // A positive target is treated as the x position to highlight; otherwise the busiest day
        // is highlighted, always in data set 1.
        if (target > 0) {    // with target
            (getCachedView(R.id.mBarChart) as BarChart?)?.highlightValue(
                target,
                1
            )
        } else {
            (getCachedView(R.id.mBarChart) as BarChart?)?.highlightValue(
                maxDay,
                1
            )
        }
    }

    /**
     * Draws seven zero-height bars with the same range and highlight settings as real data. It
     * removes the average line and highlights highlightIndex in data set defaultIndex.
     */
    fun showEmpty(minIndex: Float, maxIndex: Float, highlightIndex: Int) {
        val emptyValues = ArrayList<BarEntry>()
        for (day in 1..7) {
            emptyValues.add(BarEntry(day.toFloat(), 0f))
        }
        val emptyDataSet =
            WorkoutBarDataSet(emptyValues, "")
        emptyDataSet.showBottomIndicator = showBottomIndicator
        emptyDataSet.minIndex = minIndex
        emptyDataSet.maxIndex = maxIndex
        emptyDataSet.highlightIndex = highlightIndex.toFloat()
        val axisMax = emptyDataSet.highlightIndex
        (getCachedView(R.id.mBarChart) as BarChart?)?.axisLeft?.mAxisMaximum = 1f
        setChartData(emptyDataSet)
        setCharAverageLine(0f)
        (getCachedView(R.id.mBarChart) as BarChart?)?.highlightValue(
            axisMax,
            defaultIndex
        )
    }

    /**
     * Existing limit lines are cleared first, so at most one average line is shown; a count of 0
     * only clears them.
     */
    fun setCharAverageLine(count: Float) {
        averageValue = count

        (getCachedView(R.id.mBarChart) as BarChart?)?.axisLeft?.limitLines?.clear()

        if (count == 0f) {
            return
        }

        (getCachedView(R.id.mBarChart) as BarChart?)?.axisLeft?.setDrawLimitLinesBehindData(true)

        val mLimitLine = LimitLine(count)
        mLimitLine.disableDashedLine()
        // A color with a high alpha byte is a negative Int, for example opaque black 0xFF000000 is
        // -16777216, so it is used as given. The default 0 and colors with alpha below 0x80 fall
        // back to the color resource.
        if (averageLineColor < 0) {
            mLimitLine.lineColor = averageLineColor
        } else {
            mLimitLine.lineColor = androidx.core.content.ContextCompat.getColor(
                context,
                R.color.daily_chart_average_line_color
            )
        }
        mLimitLine.lineWidth = 0.5f
        // Dash and gap lengths are 5dp each, converted to pixels for the current screen density.
        val dashedOn = DisplayUtils.dp2px(context, 5f)
        val dashedOff = DisplayUtils.dp2px(context, 5f)
        mLimitLine.enableDashedLine(dashedOn.toFloat(), dashedOff.toFloat(), 0f)

        // add limit line
        (getCachedView(R.id.mBarChart) as BarChart?)?.axisLeft?.addLimitLine(mLimitLine)
    }

    var onValueSelectedListener: OnChartValueSelectedListener? = null

    private var viewCache: HashMap<Int, View>? = null
    /**
     * A missing view is stored as null but looked up again next time, since a null entry reads as
     * a cache miss.
     */
    fun getCachedView(id: Int): View? {
        if (null == viewCache) {
            viewCache = HashMap()
        }
        var view = viewCache?.get(id)
        if (view == null) {
            view = findViewById(id)
            viewCache?.put(id, view)
        }
        return view
    }
}
