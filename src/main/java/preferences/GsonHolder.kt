package preferences

import com.google.gson.Gson

/**
 * Holder for [Gson] on Kotpref
 */
object GsonHolder {
    /**
     * Declared nullable, so every caller checks it and throws if it is ever null.
     */
    val gson: Gson? = Gson()
}
