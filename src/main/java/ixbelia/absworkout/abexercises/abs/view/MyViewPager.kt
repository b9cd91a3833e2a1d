package ixbelia.absworkout.abexercises.abs.view

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ViewConfiguration
import androidx.viewpager.widget.ViewPager
import kotlin.math.abs

class MyViewPager(context: Context, attrs: AttributeSet?) : ViewPager(context, attrs) {
    private var lastRawX = 0f
    private var lastRawY = 0f
    private val touchSlop by lazy { ViewConfiguration.get(context).scaledTouchSlop }
    private val mTouchSlop: Int get() = touchSlop.toInt()
    private var scanScroll = true

    /** false turns user swiping off; the pages then change only from code. */
    fun setScanScroll(enabled: Boolean) {
        scanScroll = enabled
    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        if (!scanScroll) return false
        try {
            when (ev.action) {
                MotionEvent.ACTION_DOWN -> {
                    lastRawX = ev.rawX
                    lastRawY = ev.rawY
                }
                MotionEvent.ACTION_MOVE -> {
                    val curRawX = ev.rawX
                    val curRawY = ev.rawY

                    val deltaX = curRawX - lastRawX
                    val deltaY = curRawY - lastRawY
                    // Take over mostly horizontal drags that exceed the touch slop
                    if (abs(deltaX) > abs(deltaY) && abs(deltaX) > mTouchSlop) {
                        return true
                    }
                }
            }
            return super.onInterceptTouchEvent(ev)
        } catch (e: IllegalArgumentException) {
            e.printStackTrace()
        }
        return false
    }

    override fun onTouchEvent(ev: MotionEvent?): Boolean {
        if (!scanScroll) return false
        return try {
            super.onTouchEvent(ev)
        } catch (e: IllegalArgumentException) {
            e.printStackTrace()
            false
        }
    }
}
