package anim

import android.animation.ValueAnimator
import android.graphics.Color
import ixbelia.absworkout.abexercises.abs.ui.activity.VideoSpeedActivity

/**
 * Dims the speed screen's background with the animated alpha (0 to 127): type 1 fades it in on
 * open, type 2 fades it out on close.
 */
class AlphaUpdateListener(private val activity: VideoSpeedActivity, private val type: Int) :
    ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(animation: ValueAnimator) {
        // The cast needs an int animator; a float animator throws ClassCastException here. Alpha
        // 127 is about half-opaque black.
        activity.binding.root.setBackgroundColor(Color.argb(animation.animatedValue as Int, 0, 0, 0))
    }
}

/** The fade-out on close is the same listener. */
typealias FadeUpdateListener = AlphaUpdateListener
