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

import dateutils.DateUtils

import displayutils.DisplayUtils

import java.util.ArrayList
import java.util.HashMap

import q6.j_2

import s6.c_2

import ixbelia.absworkout.abexercises.abs.R

import u6.a_2

import w6.d_2

import z6.f_2

/**
 * Seven-day bar chart with an optional marker, a target shadow row and a dashed average line. XML
 * attributes are read once in the constructor.
 */
class WorkoutChartView : FrameLayout {
    companion object {
        const val defaultIndex = 0
    }

    var averageValue = 0f
    var totalValue = 0f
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
        // Locals shadow the properties so that attribute parsing fills them first. They are copied
        // into the fields below before initChart reads them.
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
                    // The fallback here is an opaque colour, while the field default above is
                    // translucent. Which default applies depends on whether the attribute is
                    // present.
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
            // The TypedArray must be recycled after use. It is released here, before the chart is
            // built.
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

        // With auto-fill turned off, the caller must call initChart itself before binding any
        // data.
        if (this.autoInflate) {
            initChart()
        }
    }

    /**
     * The marker and its top offset are added only when there is data to point at; the 35 leaves
     * room above the bars. The 45 bottom offset makes space for the weekday labels.
     */
    private fun setChartData(barDataSet: WorkoutBarDataSet) {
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
        barDataSet.k = false
        barDataSet.e = true
        barDataSet.n0(dataColor)
        barDataSet.t = highLightColor
        barDataSet.v = shadowColor
        barDataSet.emptyColor = emptyColor
        barDataSet.f = WeekdayAxisFormatter()

        // shadow drawable data set
        val dataSets = ArrayList<a_2>()
        val values = ArrayList<q6.b_2>()
        // A backing data set with a bar of targetValue height for every day. It is added before
        // the real data set so it is drawn behind it.
        for (day in 1..7) {
            values.add(q6.b_2(day.toFloat(), targetValue))
        }
        val shadowDataSet = WorkoutBarDataSet(values, "", true)
        shadowDataSet.n0(shadowColor)
        shadowDataSet.t = shadowColor
        shadowDataSet.e = false
        shadowDataSet.v = shadowColor
        shadowDataSet.emptyColor = emptyColor
        dataSets.add(shadowDataSet)
        dataSets.add(barDataSet)

        val barData = q6.a_2(dataSets)
        // A bar width of 0.25 of each x slot.
        barData?.j = 0.25f
        barData?.i?.forEach {
            it.T(false)
        }
        (getCachedView(R.id.mBarChart) as BarChart?)?.setData(barData)
    }

    /**
     * The layout must be inflated before any cached lookup, because getCachedView uses
     * findViewById. The chart ends empty, with today highlighted.
     */
    fun initChart() {
        LayoutInflater.from(context).inflate(R.layout.layout_workout_chart_view, this)
        (getCachedView(R.id.mBarChart) as BarChart?)
            ?.setOnChartValueSelectedListener(object : d_2 {
                override fun b(e: j_2?, h: c_2?) {
                    Log.d("onValueSelected", e?.toString())
                    onValueSelectedListener?.b(e, h)
                }

                override fun a() {
                }
            })

        (getCachedView(R.id.mBarChart) as BarChart?)?.setPinchZoom(false)
        (getCachedView(R.id.mBarChart) as BarChart?)?.setScaleEnabled(false)
        (getCachedView(R.id.mBarChart) as BarChart?)?.setDescription(null)
        (getCachedView(R.id.mBarChart) as BarChart?)?.legend?.a = false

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
            this?.H = 2
            this?.t = false
            this?.j = Color.parseColor("#ff000000")
            this?.k = f_2.d(1f)
            this?.s = false
            this?.u = false
            this?.d = Typeface.create("sans-serif", Typeface.NORMAL)
        }

        with((getCachedView(R.id.mBarChart) as BarChart?)?.axisRight) {
            this?.a = false
        }
        with((getCachedView(R.id.mBarChart) as BarChart?)?.axisLeft) {
            this?.a = true
            this?.t = false
            this?.s = false
            this?.v = DashPathEffect(floatArrayOf(20f, 20f), 0f)
            this?.i = f_2.d(1.2f)
            this?.u = false
            this?.o = 5
            this?.r = false
            this?.r = false
            this?.M = 1
            // Pins the left axis floor at zero so that the bars and the average line start from
            // the baseline.
            this?.g(0f)   // set min value to 0
        }

        val currentTime = System.currentTimeMillis()
        val currentTimeMinute = DateUtils.getDayOfWeekIndex(currentTime)
        showEmpty(
            currentTimeMinute.toFloat(),
            currentTimeMinute.toFloat(),
            currentTimeMinute
        )
    }

    /**
     * The list must hold at least 7 values, for Monday through Sunday order as indexed by day
     * 1..7; fewer will throw.
     */
    fun bindData(list: List<Float>, target: Float, minIndex: Float, maxIndex: Float) {
        var total = 0f
        var max = 0f
        var maxDay = 0f
        val values = ArrayList<q6.b_2>()
        for (day in 1..7) {
            val minute = list[day - 1]
            total += minute
            values.add(q6.b_2(day.toFloat(), minute))
            // Strictly greater keeps the earliest day on ties. maxDay stays 0 when every value is
            // 0.
            if (minute > max) {
                max = minute
                maxDay = day.toFloat()
            }
        }
        totalValue = total
        val dataSet =
            WorkoutBarDataSet(values, "")
        // A negative target turns off both the bottom indicator and the highlight.
        if (target >= 0) {
            dataSet.showBottomIndicator = showBottomIndicator
        } else {
            dataSet.showBottomIndicator = false
            dataSet.showHighlight = false
        }
        dataSet.minIndex = minIndex
        dataSet.maxIndex = maxIndex
        dataSet.highlightIndex = target
        (getCachedView(R.id.mBarChart) as BarChart?)?.axisLeft?.C = false
        setChartData(dataSet)
        if (total > 0 && maxIndex >= minIndex) {
            setCharAverageLine((total / (maxIndex - minIndex + 1)))
        } else {
            setCharAverageLine(0f)
        }

        // A positive target is passed to j as is. Otherwise the busiest day is used.
        if (target > 0) {    // with target
            (getCachedView(R.id.mBarChart) as BarChart?)?.j(
                target,
                1
            )
        } else {
            (getCachedView(R.id.mBarChart) as BarChart?)?.j(
                maxDay,
                1
            )
        }
    }

    /**
     * Seven zero bars. The axis value set on D keeps the empty chart from having a zero range.
     */
    fun showEmpty(minIndex: Float, maxIndex: Float, highlightIndex: Int) {
        val emptyValues = ArrayList<q6.b_2>()
        for (day in 1..7) {
            emptyValues.add(q6.b_2(day.toFloat(), 0f))
        }
        val emptyDataSet =
            WorkoutBarDataSet(emptyValues, "")
        emptyDataSet.showBottomIndicator = showBottomIndicator
        emptyDataSet.minIndex = minIndex
        emptyDataSet.maxIndex = maxIndex
        emptyDataSet.highlightIndex = highlightIndex.toFloat()
        val axisMax = emptyDataSet.highlightIndex
        (getCachedView(R.id.mBarChart) as BarChart?)?.axisLeft?.D = 1f
        setChartData(emptyDataSet)
        setCharAverageLine(0f)
        (getCachedView(R.id.mBarChart) as BarChart?)?.j(
            axisMax,
            defaultIndex
        )
    }

    /**
     * Old limit lines are always cleared first, so a zero count leaves no line at all.
     */
    fun setCharAverageLine(count: Float) {
        averageValue = count

        (getCachedView(R.id.mBarChart) as BarChart?)?.axisLeft?.w?.clear()

        if (count == 0f) {
            return
        }

        (getCachedView(R.id.mBarChart) as BarChart?)?.axisLeft?.x = true

        val mLimitLine = p6.g_2(count)
        mLimitLine.l = null
        // Only negative ints (colours with the top alpha bit set, such as opaque colours) are
        // used. A value of 0, the unset default, falls back to the resource colour.
        if (averageLineColor < 0) {
            mLimitLine.i = averageLineColor
        } else {
            mLimitLine.i = b0.a_2.getColor(
                context,
                R.color.daily_chart_average_line_color
            )
        }
        mLimitLine.b(0.5f)
        // A dash pattern of 5 dp on and 5 dp off, converted to pixels so it looks the same across
        // screen densities.
        val dashedOn = DisplayUtils.dp2px(context, 5f)
        val dashedOff = DisplayUtils.dp2px(context, 5f)
        mLimitLine.l = DashPathEffect(floatArrayOf(dashedOn, dashedOff), 0f)

        // add limit line
        (getCachedView(R.id.mBarChart) as BarChart?)?.axisLeft?.b(mLimitLine)
    }

    var onValueSelectedListener: d_2? = null

    private var viewCache: HashMap<Int, View>? = null
    /**
     * Lazy id-to-view cache. A null result is not kept, so the view is searched for again on the
     * next call.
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
