package com.cylalor.explore.view

import android.content.Context
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.TextView
import uiutil.DisplayUtils

/** One row of a card's sub-list in the explore page: a thumbnail, a name and a short text. */
class SubNodeView(context: Context) : LinearLayout(context) {
    val thumbnailView = CoverView(context)
    val nameView = TextView(context)
    val shortContentView = TextView(context)

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
        addView(thumbnailView)
        val texts = LinearLayout(context)
        texts.orientation = VERTICAL
        texts.addView(nameView)
        texts.addView(shortContentView)
        // Width 0 with weight 1: the texts take whatever width the thumbnail leaves.
        addView(texts, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
        // A 35dp thumbnail until a caller sets another size.
        setIconSize(35)
    }

    /** Makes the thumbnail a square of this many dp. */
    fun setIconSize(sizeDp: Int) {
        val size = DisplayUtils.dpToPxInt(context, sizeDp)
        val lp = LayoutParams(size, size)
        // An 8dp gap on the end side, so the texts stay apart in right-to-left layouts too.
        lp.marginEnd = DisplayUtils.dpToPxInt(context, 8)
        // New params replace the old ones, so any size set earlier is dropped.
        thumbnailView.layoutParams = lp
    }
}
