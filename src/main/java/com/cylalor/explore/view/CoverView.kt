package com.cylalor.explore.view

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import com.bumptech.glide.Glide

/**
 * The cover image of an explore card, loaded from its address over the card's background colour.
 */
class CoverView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    AppCompatImageView(context, attrs) {

    init {
        // Fills the card, cropping the image but keeping its proportions.
        scaleType = ScaleType.CENTER_CROP
    }

    /** Loads the cover from its address; an empty address clears it. */
    fun setImage(url: String?) {
        if (url.isNullOrEmpty()) {
            // Clears instead of skipping, so an earlier cover does not stay on screen.
            setImageDrawable(null)
        } else {
            Glide.with(context).load(url).into(this)
        }
    }
}
