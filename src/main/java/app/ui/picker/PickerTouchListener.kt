package app.ui.picker

import android.annotation.SuppressLint
import android.view.MotionEvent
import android.view.View

/**
 * Keeps the bottom sheet from taking the drag while a wheel in this row is turned.
 */
class PickerTouchListener : View.OnTouchListener {
    @SuppressLint("ClickableViewAccessibility")
    override fun onTouch(v: View, event: MotionEvent): Boolean {
        // Keeps the parent from intercepting for the whole gesture and lets go on up or cancel.
        v.parent?.requestDisallowInterceptTouchEvent(event.action != MotionEvent.ACTION_UP && event.action != MotionEvent.ACTION_CANCEL)
        // Returns false so the wheel still gets the touch.
        return false
    }
}
