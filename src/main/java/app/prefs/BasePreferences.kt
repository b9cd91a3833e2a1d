package app.prefs

import com.chibatching.kotpref.KotprefModel

/**
 * A Kotpref store whose file name comes from getPreferenceName().
 */
abstract class BasePreferences : KotprefModel() {
    abstract fun getPreferenceName(): String

    abstract fun isEnabled(): Boolean

    /**
     * Kotpref uses this as the file name, so a new value starts an empty store.
     */
    override val kotprefName: String
        get() = getPreferenceName()
}
