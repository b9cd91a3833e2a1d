/*
 * Runs on every frame of the water animator and moves the level text so its vertical constraint
 * bias follows the animated percent of the view's height.
 */
package wateranim

import android.animation.ValueAnimator
import androidx.constraintlayout.widget.ConstraintLayout
import ixbelia.absworkout.abexercises.abs.R
import ixbelia.absworkout.abexercises.abs.view.DrinkWaterAnimView

/** Moves the level text with the animated progress (percent of the view's height). */
class WaterLevelUpdateListener(val view: DrinkWaterAnimView) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        val text = view.findCachedView(R.id.wt_level) ?: return
        val params = text.layoutParams as ConstraintLayout.LayoutParams
        // An animated value of 40 gives bias 0.4, placing the text 40 percent down its
        // constraints. The value must be an Int, or the cast throws.
        params.verticalBias = (animation.animatedValue as Int) / 100f
        text.layoutParams = params
    }
}
