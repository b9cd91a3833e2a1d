package app.animation2

import android.animation.ValueAnimator
import app.drink.settings.DrinkUnlockFragment

/** Type 1: shows the drink fragment's animated percentage in its percent text. */
class AnimationUpdater(private val fragment: DrinkUnlockFragment, private val type: Int) :
    ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(animation: ValueAnimator) {
        // Skips updates that arrive after the fragment has left its activity.
        if (fragment.isAdded) fragment.binding.dateText.text = "${animation.animatedValue}%"
    }
}
