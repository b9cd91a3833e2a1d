package android.app.dly.data

import android.app.dly.model.DailyCardConfig
import com.chibatching.kotpref.KotprefModel
import com.google.gson.Gson

/**
 * The Daily tab's settings: whether a weight goal is set, and the saved card order.
 */
object DailySp : KotprefModel() {
    var weightGoalSet by booleanPref(false)

    private var cardConfigJson by nullableStringPref(null)

    /** The saved card config, or null when none has been saved. */
    var config: DailyCardConfig?
        get() = cardConfigJson?.let { Gson().fromJson(it, DailyCardConfig::class.java) }
        set(value) {
            // Null clears the saved config; a non-null config is stored as Gson JSON.
            cardConfigJson = value?.let { Gson().toJson(it) }
        }
}
