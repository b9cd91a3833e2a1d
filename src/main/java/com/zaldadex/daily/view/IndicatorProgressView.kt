package com.zaldadex.daily.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View

/** A bar from the start weight to the goal weight, filled up to the current weight, with the values. */
class IndicatorProgressView(context: Context, attrs: AttributeSet?) : View(context, attrs) {
    var unitText = ""
    var startValue = 0f
    var endValue = 0f
    var currentValue = 0f
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { textSize = 36f }

    /**
     * Each setter redraws the bar.
     */
    fun setStart(value: Float) { startValue = value; invalidate() }
    fun setEnd(value: Float) { endValue = value; invalidate() }
    fun setCurrent(value: Float) { currentValue = value; invalidate() }

    /** Share of the way from start to goal (0..1), whichever way the goal lies. */
    fun getProgress(): Float =
        if (endValue == startValue) 0f else ((currentValue - startValue) / (endValue - startValue)).coerceIn(0f, 1f)

    override fun onDraw(canvas: Canvas) {
        val y = height / 2f
        paint.color = Color.LTGRAY
        canvas.drawRect(0f, y - 6, width.toFloat(), y + 6, paint)
        paint.color = Color.parseColor("#FF7000")
        // Fill = width × progress. From start 80 to goal 70, a current of 75 fills half. Past the
        // goal fills fully; away from it, none.
        canvas.drawRect(0f, y - 6, width * getProgress(), y + 6, paint)
        paint.color = Color.DKGRAY
        canvas.drawText("$startValue $unitText", 0f, y - 20, paint)
        // The current label starts where the fill ends.
        canvas.drawText("$currentValue $unitText", width * getProgress(), y + 50, paint)
        // Measured so the goal label ends at the right edge.
        canvas.drawText("$endValue $unitText", width - paint.measureText("$endValue $unitText"), y - 20, paint)
    }
}
