package com.zaldadex.workout.waterplan.views

import android.animation.AnimatorSet
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View

/** The water plan's progress circle: fills from the bottom to progress percent. */
class WaveLoadingView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {
    var animatorSet: AnimatorSet? = null
    private var progress = 0
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = 0xFF4FC3F7.toInt() }

    fun setProgress(progress: Int, animate: Boolean?) {
        this.progress = progress.coerceIn(0, 100)
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        canvas.drawRect(0f, height * (100 - progress) / 100f, width.toFloat(), height.toFloat(), paint)
    }
}
