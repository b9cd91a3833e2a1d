package wateranim

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import ixbelia.absworkout.abexercises.abs.view.DrinkWaterAnimView

/** Tells the view's listener when the water has risen. */
class WaterAnimatorListener(val view: DrinkWaterAnimView) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        // Nothing happens when the view has no listener set.
        view.listener?.onAnimationEnd()
    }
}
