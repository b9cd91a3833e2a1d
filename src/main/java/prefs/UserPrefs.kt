package prefs

import com.chibatching.kotpref.KotprefModel

/**
 * The user's player settings that the player's rotate button keeps (app.util.DailyClickListener
 * case 9): orientation 1 portrait, 0 landscape. Missing from the first commit; written from that
 * caller.
 */
object UserPrefs : KotprefModel() {
    /**
     * Portrait (1) until the rotate button changes it.
     */
    var orientation by intPref(1)
}
