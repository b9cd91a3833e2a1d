package ixbelia.absworkout.abexercises.abs.view

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.TextView
import app.dialogs.ViewRefresher
import app.listeners.DialogClickListener
import com.zaldadex.workout.waterplan.data.WaterData
import ixbelia.absworkout.abexercises.abs.R

/**
 * The daily water card: today's cups, read again on each refresh.
 */
class DailyDrinkView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {

    /**
     * Created and added before init runs, because init's refresh writes to it.
     */
    private val tvCups = TextView(context).also {
        addView(it, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER))
    }

    init {
        // The first fill is shown without the fade.
        refresh(false)
        // a tap on the card logs one cup (the listener's last case)
        setOnClickListener(DialogClickListener(this, 11))
    }

    /** Set by the host; told to refresh once the card's button has logged a cup while the water
     * module is on (app.listeners.DialogClickListener). */
    @JvmField
    var refresher: ViewRefresher? = null

    /** Shows today's cups again; animate fades the number in. */
    fun refresh(animate: Boolean) {
        // Today's count is read from WaterData on every call, so the card follows changes made
        // elsewhere.
        tvCups.text = context.getString(R.string.x_cups, WaterData.todayCups(context).toString())
        if (animate) {
            // Starts fully transparent, then fades to opaque over 300 ms.
            tvCups.alpha = 0f
            tvCups.animate().alpha(1f).setDuration(300).start()
        }
    }

    companion object {
        const val INIT_MARKER = 0
        const val stable = 0
    }
}
