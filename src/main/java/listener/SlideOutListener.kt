package listener

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import ixbelia.absworkout.abexercises.abs.ui.activity.VideoSpeedActivity

/** Closes the speed screen once its sub page has slid out (down in portrait, right in landscape). */
class SlideOutListener(private val activity: VideoSpeedActivity) : AnimatorListenerAdapter() {

    override fun onAnimationEnd(animation: Animator) {
        // Finishing only after the slide keeps the page from vanishing halfway.
        activity.finish()
    }
}

/** The portrait slide-out uses the same listener. */
typealias ExerciseFragment = SlideOutListener
