package com.cylalor.explore.view

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import com.bumptech.glide.Glide

/**
 * The round icon of an explore row: an image loaded from its address over a gradient background.
 */
class IconView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    AppCompatImageView(context, attrs) {

    /** Loads the icon from its address; an empty address clears it. */
    fun setImage(url: String?) {
        if (url.isNullOrEmpty()) {
            // Clears instead of skipping, so an earlier icon does not stay on screen.
            setImageDrawable(null)
        } else {
            Glide.with(context).load(url).into(this)
        }
    }

    /** Sets a left-to-right gradient of these colours as the background. */
    fun setGradient(colors: IntArray) {
        // Colours run left to right in array order and replace any earlier background.
        background = GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, colors).apply {
            // Oval, so the gradient fills a circle when the view is square.
            shape = GradientDrawable.OVAL
        }
    }
}
