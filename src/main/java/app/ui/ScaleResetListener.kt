package app.ui

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.widget.ImageView

/**
 * Restores the target's scale once the animation ends.
 */
internal class ScaleResetListener(private val target: ImageView) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        target.animate().setListener(null)
        target.animate().scaleX(1f).scaleY(1f).setDuration(120).start()
    }
}
