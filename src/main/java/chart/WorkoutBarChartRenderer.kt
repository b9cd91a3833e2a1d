/*
 * Draws the week's bars and day labels. Any set that is not a WorkoutBarDataSet, or is a shadow
 * set, goes to the library's own drawing. drawHighlighted skips the highlight when the set turns
 * it off. drawValues runs after the library's values and writes one label per entry below the
 * chart content.
 */
package chart

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import com.github.mikephil.charting.animation.ChartAnimator
import com.github.mikephil.charting.charts.BarChart
import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet
import com.github.mikephil.charting.renderer.BarChartRenderer
import com.github.mikephil.charting.utils.ViewPortHandler

/**
 * Draws WorkoutChartView's week: the days outside the data set's min..max range in its empty
 * colour, each day's label (the data set's formatter applied to x) under its bar, the highlighted
 * day's label in the highlight text colour and a small triangle under it.
 */
class WorkoutBarChartRenderer(
    context: Context,
    chart: BarChart?,
    animator: ChartAnimator?,
    viewPortHandler: ViewPortHandler?
) : BarChartRenderer(chart, animator, viewPortHandler) {
    var bottomTextColor = 0
    var bottomHighlightTextColor = 0
    private val density = context.resources.displayMetrics.density
    private val labelPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        textAlign = Paint.Align.CENTER
        // Labels are 12sp. scaledDensity includes the user's font scale, so at density 2 and font
        // scale 1 the text is 24 px.
        textSize = 12 * context.resources.displayMetrics.scaledDensity
    }
    private val indicatorPaint = Paint(Paint.ANTI_ALIAS_FLAG)

    override fun drawDataSet(c: Canvas, set: IBarDataSet, barWidth: Float) {
        if (set !is WorkoutBarDataSet || set.isShadow) {
            super.drawDataSet(c, set, barWidth)
            return
        }
        for (i in 0 until set.entryCount) {
            val e = set.getEntryForIndex(i)
            // The range is inclusive. With minIndex 1 and maxIndex 3, days 1 to 3 get the data
            // colour and days 4 to 7 get emptyColor.
            mRenderPaint.color = if (e.x >= set.minIndex && e.x <= set.maxIndex) set.color else set.emptyColor
            c.drawRect(barBounds(e, barWidth), mRenderPaint)
        }
    }

    override fun drawHighlighted(c: Canvas, indices: Array<Highlight>?) {
        // Only the first highlight's data set decides. A null or empty array leaves set null, so
        // the library draws as usual.
        val set = indices?.firstOrNull()?.let { mChart.data?.getDataSetByIndex(it.dataSetIndex) }
        if (set is WorkoutBarDataSet && !set.showHighlight) return
        super.drawHighlighted(c, indices)
    }

    override fun drawValues(c: Canvas) {
        super.drawValues(c)
        // The last non-shadow WorkoutBarDataSet supplies the labels. Without one, only the
        // library's values are drawn.
        val set = mChart.data?.dataSets?.lastOrNull { it is WorkoutBarDataSet && !it.isShadow } as WorkoutBarDataSet?
            ?: return
        // drawText puts the baseline at y, so the labels sit 8dp below the content plus one text
        // height. At density 2 with 24 px text, that is bottom + 40 px.
        val y = mViewPortHandler.contentBottom() + 8 * density + labelPaint.textSize
        for (i in 0 until set.entryCount) {
            val e = set.getEntryForIndex(i)
            val x = mChart.xToPixel(e.x)
            val highlighted = e.x == set.highlightIndex
            // A colour of 0 was not set: grey labels, the highlighted one in the bars' highlight colour.
            labelPaint.color = if (highlighted && set.showHighlight) {
                if (bottomHighlightTextColor != 0) bottomHighlightTextColor else set.highLightColor
            } else {
                if (bottomTextColor != 0) bottomTextColor else Color.GRAY
            }
            c.drawText(set.valueFormatter.getFormattedValue(e.x) ?: "", x, y, labelPaint)
            if (highlighted && set.showBottomIndicator) {
                val half = 4 * density
                val top = y + 6 * density
                indicatorPaint.color = set.highLightColor
                c.drawPath(Path().apply {
                    moveTo(x, top)
                    lineTo(x - half, top + half)
                    lineTo(x + half, top + half)
                    close()
                }, indicatorPaint)
            }
        }
    }
}
