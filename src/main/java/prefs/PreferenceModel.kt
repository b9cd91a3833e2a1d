package prefs

import com.chibatching.kotpref.KotprefModel

/**
 * A Kotpref store named by getPreferenceKey(), whose entries are keyed by string resources or by
 * plain keys.
 */
abstract class PreferenceModel(private val mode: Int) : KotprefModel() {
    abstract fun getPreferenceKey(): String

    /**
     * The file name comes from the subclass, so two models with the same key share one file.
     */
    override val kotprefName: String
        get() = getPreferenceKey()

    override val kotprefMode: Int
        get() = mode

    /**
     * Key comes first and default second, the reverse of the inner booleanPref call.
     */
    protected fun keyedBooleanPref(key: String, default: Boolean) = booleanPref(default, key)

    protected fun stringPref(key: Int, shouldOverwriteResId: Boolean? = null) = stringPref("", key)

    protected fun booleanPref(default: Boolean, key: Int, shouldOverwriteResId: Boolean?) = booleanPref(default, key)

    protected fun intPref(default: Int, key: Int, shouldOverwriteResId: Boolean?) = intPref(default, key)
}
