package user

import com.chibatching.kotpref.KotprefModel

/**
 * Whether the user finished the first set-up, or left it half way.
 */
object SetupSp : KotprefModel() {
    var hasCompletedSetup by booleanPref(false)
    /**
     * Both default to false: a fresh install reads as neither finished nor pending.
     */
    var setupPending by booleanPref(false)
}
