package listeners

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.app.Activity

/**
 * Ends the first-reminder screen once its content has slid out of view.
 */
class ReminderModeListener(private val activity: Activity) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        // Finishing only after the slide keeps the screen from vanishing halfway.
        activity.finish()
    }
}
