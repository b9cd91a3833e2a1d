/*
 * Wraps an inflated bar chart (mBarChart) that shows one bar per day at x = 1..7. The init block
 * reads styled attributes into the colour and flag fields. If autoInflate is true, it then calls
 * setupChart, which inflates the layout, sets up the axes and renderer, and loads an all-zero
 * week. loadValues builds a data set from seven values plus a background set at targetValue and
 * hands both to applyChartData. It then draws the average limit line and highlights a bar. The
 * fields are read only during these calls, so they must be set before loading. With autoInflate
 * false, setupChart must run before any load method, because mBarChart exists only after
 * inflation.
 */
package androidx.appcompat.widget.chart

import android.content.Context
import android.graphics.Color
import android.graphics.DashPathEffect
import android.graphics.Typeface
import android.util.AttributeSet
import android.util.Log
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import chart.ChartRenderer
import chart.WorkoutBarDataSet
import chart.WorkoutMarkerView
import com.github.mikephil.charting.components.LimitLine
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.components.YAxis
import com.github.mikephil.charting.data.BarData
import com.github.mikephil.charting.data.BarEntry
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet
import com.github.mikephil.charting.listener.OnChartValueSelectedListener
import config.ActionConfig
import kotlinx.android.synthetic.main.layout_workout_chart_view.view.*
import ixbelia.absworkout.abexercises.abs.R
import app.util.CommonUtils

class WorkoutChartView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {

    /**
     * Marker used by applyChartData; when null, a new WorkoutMarkerView is built each time a
     * marker is needed.
     */
    private var chartMarker: WorkoutMarkerView? = null
    /**
     * Receives the inner chart's selection events, which setupChart forwards to it when they
     * arrive.
     */
    var onValueSelectedListener: OnChartValueSelectedListener? = null
    /**
     * The value last passed to setCharAverageLine; it is 0 when no line is drawn.
     */
    var averageValue = 0f
    /**
     * The height given to every bar of the background set in loadValues, so it must be set before
     * loadValues is called.
     */
    var targetValue = 0f
    /**
     * Sum of the seven values from the last loadValues. applyChartData adds a marker only when
     * this is above zero. loadEmptyValues does not reset it.
     */
    var totalValue = 0f

    var emptyColor: Int = Color.parseColor("#88FFD4B3")

    var highLightColor: Int = Color.parseColor("#FF7000")

    var triangleColor: Int = Color.parseColor("#FF7000")

    var dataColor: Int = Color.parseColor("#FFA000")

    var shadowColor: Int = Color.parseColor("#EEEEEE")

    /**
     * Cannot be set by attributes; it is used only for the background set in loadValues.
     */
    var shadowHighLightColor: Int = Color.parseColor("#EEEEEE")

    var showBottomIndicator = true
    var markerColor: Int = 0
    /**
     * When false, init skips setupChart and the caller must call it before using the chart.
     */
    var autoInflate = true

    var markerSupportDecimal: Boolean = false
    var showMaxMarkerDefault = true
    /**
     * Passed to ChartRenderer in setupChart. When false, loadValues turns on today highlighting
     * for every load.
     */
    var highLightTodayOnly = true
    var showShadow = false

    /**
     * setCharAverageLine uses this only when it is negative as an Int, which is true for colours
     * with alpha at least 0x80. The default 0 falls back to the colour resource.
     */
    var averageLineColor: Int = 0
    var bottomTextColor: Int = 0
    var bottomHighlightTextColor: Int = 0

    var showMarker = false

    /**
     * Attributes are read in the order the TypedArray reports their indices, and only the
     * attributes present in XML are visited.
     */
    init {
        attrs?.let {
            val typedArray = context.obtainStyledAttributes(it, CommonUtils.LINE_CHART_ATTRS)
            val indexCount = typedArray.indexCount;
            if (indexCount > 0) {
                for (i in 0 until indexCount) {
                    val index = typedArray.getIndex(i)
                    when (index) {
                        R.styleable.LineChartView_lc_shadow_show -> {
                            showShadow =
                                typedArray.getBoolean(index, false)
                        }

                        R.styleable.LineChartView_lc_default_color -> {
                            emptyColor =
                                typedArray.getColor(index, Color.parseColor("#FFD4B3"))
                        }

                        R.styleable.LineChartView_lc_highlight_color -> {
                            highLightColor =
                                typedArray.getColor(index, Color.parseColor("#FF7000"))
                        }

                        R.styleable.LineChartView_lc_bottom_indicator_color -> {
                            // Defaults to highLightColor as it stands at this point in the loop,
                            // so the result can depend on whether the highlight colour was read
                            // first.
                            triangleColor = typedArray.getColor(index, highLightColor)
                        }

                        R.styleable.LineChartView_lc_line_color -> {
                            dataColor = typedArray.getColor(index, Color.parseColor("#FFA000"))
                        }

                        R.styleable.LineChartView_lc_shadow_color -> {
                            shadowColor = typedArray.getColor(index, Color.parseColor("#EEEEEE"))
                        }

                        R.styleable.LineChartView_lc_marker_color -> {
                            markerColor = typedArray.getColor(index, 0)
                        }
                        R.styleable.LineChartView_lc_average_line_color -> {
                            averageLineColor = typedArray.getColor(index, 0)
                        }

                        R.styleable.LineChartView_lc_bottom_text_color -> {
                            bottomTextColor = typedArray.getColor(index, 0)
                        }

                        R.styleable.LineChartView_lc_bottom_highlight_text_color -> {
                            bottomHighlightTextColor = typedArray.getColor(index, 0)
                        }

                        R.styleable.LineChartView_lc_marker_show -> {
                            showMarker = typedArray.getBoolean(index, false)
                        }

                        R.styleable.LineChartView_lc_auto_inflate -> {
                            autoInflate = typedArray.getBoolean(index, true)
                        }

                        R.styleable.LineChartView_lc_bottom_indicator_show -> {
                            showBottomIndicator = typedArray.getBoolean(index, true)
                        }

                        R.styleable.LineChartView_lc_marker_support_decimal -> {
                            markerSupportDecimal = typedArray.getBoolean(index, false)
                        }

                        R.styleable.LineChartView_lc_max_show -> {
                            showMaxMarkerDefault = typedArray.getBoolean(index, true)
                        }

                        R.styleable.LineChartView_lc_highlight_today -> {
                            highLightTodayOnly = typedArray.getBoolean(index, true)
                        }
                    }
                }
            }
            // The TypedArray is released here and is not used again.
            typedArray.recycle()
        }
        // setupChart runs last so the fields it reads, such as showShadow, highLightTodayOnly and
        // the text colours, already hold their attribute values.
        if (autoInflate) {
            setupChart()
        }
    }

    fun setupChart() {

        LayoutInflater.from(context).inflate(R.layout.layout_workout_chart_view, this)
        // The listener field is read when each event fires, so onValueSelectedListener can be set
        // or replaced after setup.
        mBarChart.setOnChartValueSelectedListener(object : OnChartValueSelectedListener {
            override fun onValueSelected(e: Entry?, h: Highlight?) {
                onValueSelectedListener?.onValueSelected(e, h)
            }

            override fun onNothingSelected() {
                onValueSelectedListener?.onNothingSelected()
            }
        })

        mBarChart.setPinchZoom(false)


        mBarChart.setScaleEnabled(false)
        mBarChart.setDescription(null)
        mBarChart.legend.isEnabled = false


        // The bottom text colours are copied into the renderer once. Changing those fields later
        // has no effect unless setupChart runs again.
        val chartRenderer = ChartRenderer(
            context,
            mBarChart,
            mBarChart.animator,
            mBarChart.viewPortHandler,
            highLightTodayOnly
        )
        chartRenderer.bottomTextColor = bottomTextColor
        chartRenderer.bottomHighlightTextColor = bottomHighlightTextColor
        mBarChart.renderer = chartRenderer
        mBarChart.setDrawValueAboveBar(true)
        mBarChart.setDrawBarShadow(showShadow)
        mBarChart.setHighlightPerDragEnabled(false)
        // Shows at most seven x units, which matches the seven daily bars.
        mBarChart.setVisibleXRangeMaximum(7f)

        //xAxis
        mBarChart.xAxis.position = XAxis.XAxisPosition.BOTTOM

        mBarChart.xAxis.apply {
            this.setDrawGridLines(false)
            this.axisLineColor = Color.parseColor("#ff000000")
            this.axisLineWidth = 1f
            this.setDrawAxisLine(false)
            this.setDrawLabels(false)
            this.typeface = Typeface.create("sans-serif", Typeface.NORMAL)
        }

        //axisRight
        mBarChart.axisRight.isEnabled = false

        //axisLeft
        mBarChart.axisLeft.apply {
            this.setDrawGridLines(false)
            this.setDrawAxisLine(false)
            this.setGridDashedLine(DashPathEffect(floatArrayOf(20f, 20f), 0F))
            this.gridLineWidth = 1.2f
            this.setDrawLabels(false)
            this.labelCount = 5
            this.isEnabled = true
        }.apply {
            setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART)
            // A fixed minimum of 0 measures bars and the average line from the baseline. The
            // maximum is set for each load.
            axisMinimum = 0f
        }

        // Today is passed as range start, range end and highlight, so the empty week shows today
        // alone as the current range.
        val currentDay = CommonUtils.getDayOfWeek(System.currentTimeMillis())

        loadEmptyValues(
            currentDay.toFloat(),
            currentDay.toFloat(),
            currentDay
        )
    }

    /**
     * The marker takes effect at the next applyChartData, and only if showMarker is on and
     * totalValue is above zero.
     */
    fun setChartMarker(marker: WorkoutMarkerView?) {
        chartMarker = marker
    }

    /**
     * set2 is added before set1, so it is drawn first, beneath the data. This makes set1 data set
     * index 1 when set2 is given and index 0 otherwise. The highlight calls in loadValues and
     * loadEmptyValues depend on that order.
     */
    fun applyChartData(set1: WorkoutBarDataSet, set2: WorkoutBarDataSet?) {


        var extraTopOffset = 0f
        if (showMarker) {
            if (totalValue > 0f) {
                val markerView = chartMarker ?: WorkoutMarkerView(context)
                markerView.chartView = mBarChart
                markerView.setMarkerColor(markerColor)
                markerView.supportDecimal = markerSupportDecimal
                mBarChart.marker = markerView
                // Leaves 35 units above the bars for the marker. Without a marker the top offset
                // is 0, while 45 is always kept at the bottom.
                extraTopOffset = 35f
            }
        }

        mBarChart.setExtraOffsets(0f, extraTopOffset, 0f, 45f)

        set1.setDrawValues(false)
        set1.setHighlightEnabled(true)
        set1.color = dataColor
        set1.highLightColor = highLightColor
        set1.triangleColor = triangleColor
        set1.shadowColor = shadowColor
        set1.emptyColor = emptyColor
        set1.valueFormatter = WeekdayFormatter()
        val iDataSets = ArrayList<IBarDataSet>()
        set2?.let {
            iDataSets.add(it)
        }
        iDataSets.add(set1)


        val data = BarData(iDataSets)

        // Bar width is in x units, so bars at x = 1..7 each take a quarter of their slot.
        data.barWidth = 0.25f

        // Min and max are recalculated for each set before setData, so the axis range matches the
        // current entries.
        iDataSets.forEach {
            it.calcMinMax()
        }

        mBarChart.setData(data)
    }

    /**
     * Reads only the first seven items of yVals; item i-1 becomes the bar at x = i, and fewer
     * items throw. rangeStart and rangeEnd are inclusive day numbers used for the average.
     * highlightX selects the bar to highlight, with 0 or less meaning none.
     */
    fun loadValues(
        yVals: List<Float>,
        highlightX: Float,
        rangeStart: Float, rangeEnd: Float,

        ) {

        val mBarEntries = ArrayList<BarEntry>()


        var sum = 0f
        var highest = 0f
        // Keeps the first strictly greatest value. For [2,5,5,1,0,0,0], maxIndex is 2 and sum is
        // 13. If every value is 0 or less, maxIndex stays 0.
        var maxIndex = 0f
        for (i in 1..7) {
            val value = yVals[i - 1]
            sum += value
            val barEntry = BarEntry(i.toFloat(), value)
            mBarEntries.add(barEntry)

            if (value > highest) {
                highest = value
                maxIndex = i.toFloat()
            }
        }
        totalValue = sum
        val set1: WorkoutBarDataSet = WorkoutBarDataSet(mBarEntries)

        // Both branches show the bottom indicator; only a negative highlightX turns today
        // highlighting off.
        when {
            highlightX >= 0 -> {
                set1.setShowBottomIndicator(showBottomIndicator)
            }

            else -> {
                set1.setShowBottomIndicator(showBottomIndicator)
                set1.setHighLightToday(false)
            }
        }
        // When highLightTodayOnly is false, this runs after the branch above and turns today
        // highlighting back on.
        if (!highLightTodayOnly){
            set1.setHighLightToday(true)
        }


        set1.rangeStart = rangeStart
        set1.rangeEnd = rangeEnd
        set1.highlightX = highlightX
        // Clears the fixed maximum of 1 set by loadEmptyValues, so the axis scales to the loaded
        // values again.
        mBarChart.axisLeft.resetAxisMaximum()

        val averageEntries = ArrayList<BarEntry>()
        for (i in 1..7) {
            val barEntry = BarEntry(i.toFloat(), targetValue)
            averageEntries.add(barEntry)
        }
        // The background bars all stand at targetValue and go in as set2, so they are drawn behind
        // the real values.
        val averageSet = WorkoutBarDataSet(averageEntries, 0)
        averageSet.setColor(shadowColor)
        averageSet.setHighLightColor(shadowHighLightColor)
        averageSet.setHighlightEnabled(false)
        averageSet.shadowColor = shadowColor
        averageSet.emptyColor = emptyColor
        averageSet.setShowBottomIndicator(showBottomIndicator)


        applyChartData(set1, averageSet)

        if (sum > 0 && rangeEnd >= rangeStart) {
            // The day count is inclusive. With sum 13 and range 1..4, the line sits at 13 / 4 =
            // 3.25. A zero sum or a reversed range removes the line instead.
            val averageDay = sum / (rangeEnd - rangeStart + 1)
            setCharAverageLine(averageDay)

        } else {
            setCharAverageLine(0f)
        }


        if (highlightX > 0f) {
            // Index 1 is set1, because the background set sits at index 0. A highlightX of exactly
            // 0 highlights nothing here, yet it still kept today highlighting above.
            mBarChart.highlightValue(highlightX, 1)
        } else if (showMaxMarkerDefault) {
            mBarChart.highlightValue(maxIndex, 1)
        }
    }

    /**
     * Builds seven zero bars. The three arguments become range start, range end and highlight x.
     * No background set is added.
     */
    fun loadEmptyValues(currentDay: Float, currentDay1: Float, currentDay2: Int) {

        val mBarEntries = ArrayList<BarEntry>()

        for (i in 1..7) {
            val barEntry = BarEntry(i.toFloat(), 0F)
            mBarEntries.add(barEntry)
        }
        val set1: WorkoutBarDataSet = WorkoutBarDataSet(mBarEntries)
        set1.setShowBottomIndicator(showBottomIndicator)
        set1.rangeStart = currentDay
        set1.rangeEnd = currentDay1
        set1.highlightX = currentDay2.toFloat()

        // With every bar at 0, a fixed maximum of 1 gives the axis a non-empty range. loadValues
        // resets it.
        mBarChart.axisLeft.mAxisMaximum = 1f
        applyChartData(set1, null)

        setCharAverageLine(0f)
        // Index 0 is set1, because applyChartData received no second set.
        mBarChart.highlightValue(currentDay2.toFloat(), 0)

    }

    /**
     * All existing limit lines on the left axis are removed first, so at most one average line is
     * shown. An average of 0 only clears them.
     */
    fun setCharAverageLine(average: Float) {
        averageValue = average
        mBarChart.axisLeft.limitLines.clear()
        if (average == 0f) {
            return
        }
        mBarChart.axisLeft.setDrawLimitLinesBehindData(true)
        val averageLimitLine = LimitLine(average)
        averageLimitLine.disableDashedLine()
        if (averageLineColor < 0) {
            averageLimitLine.lineColor = averageLineColor
        } else {
            averageLimitLine.lineColor = ContextCompat.getColor(context, R.color.daily_chart_average_line_color)
        }

        averageLimitLine.lineWidth = 0.5f
        val d1 = ActionConfig.dpToPx(context, 5f)
        val d2 = ActionConfig.dpToPx(context, 5f)
        // Applies a dash pattern of 5 dp on and 5 dp off, converted to pixels by
        // ActionConfig.dpToPx.
        averageLimitLine.enableDashedLine(d1, d2, 0f)

        // add a limitline
        val limitLines = mBarChart.axisLeft.limitLines
        limitLines.add(averageLimitLine)

        if (limitLines.size > 6) {
            Log.e(
                "MPAndroiChart",
                "Warning! You have more than 6 LimitLines on your axis, do you really want that?"
            )
        }
    }

}
