/*
 * Draws a row of rounded bars, one per page of the attached ViewPager's adapter, lighting each bar
 * up to the selected index. Setting the pager or calling select redraws it.
 */
package ixbelia.absworkout.abexercises.abs.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import androidx.viewpager.widget.ViewPager

/**
 * The guide's step indicator: one bar per page of viewPager, bars up to the selected one lit.
 */
class NewUserGuideFlagView(context: Context, attrs: AttributeSet?) : View(context, attrs) {
    var viewPager: ViewPager? = null
        set(value) {
            field = value
            invalidate()
        }

    var selected = 0
        private set

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)

    fun select(index: Int) {
        selected = index
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        val count = viewPager?.adapter?.count ?: return
        if (count == 0) return
        // The gap between bars equals the view's height; width 300, height 10 and 3 pages leave
        // bars of (300 − 20) / 3 ≈ 93 px.
        val gap = height.toFloat()
        val barWidth = (width - gap * (count - 1)) / count
        for (i in 0 until count) {
            paint.color = if (i <= selected) 0xFFFF6B00.toInt() else 0x33FFFFFF
            val left = i * (barWidth + gap)
            canvas.drawRoundRect(left, 0f, left + barWidth, height.toFloat(), gap / 2, gap / 2, paint)
        }
    }
}
