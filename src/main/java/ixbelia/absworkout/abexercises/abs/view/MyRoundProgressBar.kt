/*
 * A ring view whose orange arc grows with progress over max; play animates progress up to max and
 * then tells the listener. Setting progress or max invalidates the view, so the next draw shows
 * the new pair.
 */
package ixbelia.absworkout.abexercises.abs.view

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import go.ProgressLayoutListener

/**
 * A ring that fills from 0 to max when played, then tells its ProgressLayoutListener.
 */
class MyRoundProgressBar(context: Context, attrs: AttributeSet?) : View(context, attrs) {
    object Constants {
        const val DEFAULT_VALUE = 0
    }

    private var max = 100
    var progress = Constants.DEFAULT_VALUE
        set(value) {
            field = value
            invalidate()
        }
    private var progressLayoutListener: ProgressLayoutListener? = null
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { style = Paint.Style.STROKE }
    private val oval = RectF()

    fun setMax(max: Int) {
        this.max = max
        invalidate()
    }

    fun getProgressLayoutListener(): ProgressLayoutListener? = progressLayoutListener

    fun setProgressLayoutListener(listener: ProgressLayoutListener?) {
        progressLayoutListener = listener
    }

    /** Fills the ring step by step, about half a second a step. */
    fun play() {
        val animator = ValueAnimator.ofInt(progress, max)
        // Half a second per remaining step: progress 0 to max 100 runs 50 s. The floor of one step
        // keeps a full ring running 500 ms, so the end callback still fires.
        animator.duration = 500L * (max - progress).coerceAtLeast(1)
        // Each frame goes through the progress setter, which invalidates and so redraws the arc.
        animator.addUpdateListener { progress = it.animatedValue as Int }
        animator.addListener(object : android.animation.AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: android.animation.Animator) {
                progressLayoutListener?.onLayoutFinished()
            }
        })
        animator.start()
    }

    override fun onDraw(canvas: Canvas) {
        val stroke = width / 12f
        paint.strokeWidth = stroke
        oval.set(stroke, stroke, width - stroke, height - stroke)
        paint.color = 0x33FFFFFF
        canvas.drawArc(oval, 0f, 360f, false, paint)
        paint.color = 0xFFFF6B00.toInt()
        // The arc is skipped when max is zero or below, so there is no division by it. It starts
        // at the top (-90°), so progress 25 of 100 sweeps 90° to three o'clock.
        if (max > 0) canvas.drawArc(oval, -90f, 360f * progress / max, false, paint)
    }
}
