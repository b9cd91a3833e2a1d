package app.action

import android.view.animation.Animation
import androidx.appcompat.app.AppCompatActivity
import session.ActionSession

/**
 * The activity that hosts the player's screens: it holds the workout being played (session),
 * gives the screens their switch animations, and says whether the player runs on its own
 * (isActive) and whether the voice coach speaks (isAttached).
 */
abstract class ActionHost : AppCompatActivity() {
    /**
     * Null until the host sets it; screens must check before use.
     */
    @JvmField
    var session: ActionSession? = null

    abstract fun getTransition(direction: Int, enter: Boolean): Animation?

    abstract fun isActive(): Boolean

    /**
     * False keeps the voice coach silent.
     */
    abstract fun isAttached(): Boolean
}
