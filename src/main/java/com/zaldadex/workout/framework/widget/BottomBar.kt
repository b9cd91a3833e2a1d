package com.zaldadex.workout.framework.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import app.login.TabItemView

/**
 * The main screen's bottom bar: a row of [TabItemView]s, one selected at a time.
 */
class BottomBar @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs) {

    interface OnTabSelectedListener {
        fun onTabSelected(position: Int, prePosition: Int)

        fun onTabUnselected()

        fun onTabReselected()
    }

    private val tabs = ArrayList<TabItemView>()
    private var listener: OnTabSelectedListener? = null
    /**
     * The starting value 0 matches the first tab added.
     */
    private var currentPosition = 0

    init {
        orientation = HORIZONTAL
    }

    /**
     * Adds a tab at the next position; the first tab starts selected.
     */
    fun addItem(tab: TabItemView): BottomBar {
        // On a change, onTabSelected gets the new and previous positions before currentPosition
        // moves. The old tab is deselected only after onTabUnselected runs.
        tab.setOnClickListener {
            val position = tab.tabPosition
            if (position == currentPosition) {
                listener?.onTabReselected()
            } else {
                listener?.onTabSelected(position, currentPosition)
                tab.isSelected = true
                listener?.onTabUnselected()
                tabs[currentPosition].isSelected = false
                currentPosition = position
            }
        }
        // The position is the child count before addView, so tabs are numbered 0, 1, 2 in the
        // order they were added. This holds only while the bar's children are all tabs.
        tab.setTabPosition(childCount)
        // Zero width with weight 1 gives every tab an equal share of the bar.
        tab.layoutParams = LayoutParams(0, LayoutParams.MATCH_PARENT, 1f)
        addView(tab)
        tabs.add(tab)
        return this
    }

    fun setOnTabSelectedListener(listener: OnTabSelectedListener) {
        this.listener = listener
    }

    /**
     * Selects a tab as a tap on it would, once the bar is laid out.
     */
    fun setCurrentItem(position: Int) {
        // Posted so the click runs after layout. A position with no child does nothing, and the
        // current position fires onTabReselected.
        post { getChildAt(position)?.performClick() }
    }
}
