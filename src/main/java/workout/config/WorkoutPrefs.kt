/*
 * Declares the workout settings as delegated properties of a PreferenceModel singleton. Each
 * property has a default value, and most also pass a numeric id to their delegate; the two keyed
 * flags take decoded key strings instead. getPreferenceKey supplies the decoded name of the store,
 * and the update methods assign through the delegates.
 */
package workout.config

import strings.StringDecoder
import prefs.PreferenceModel

object WorkoutPrefs : PreferenceModel(0) {

    var flagByKey by keyedBooleanPref(StringDecoder.decode("PGUOdWc=", "eiMx6iwP"), false)
    var tabTitle by intPref(0, 2131951986)
    var soundEnabled by booleanPref(true, 2131951978)
    var vibrateEnabled by booleanPref(false, 2131951953)
    var unitPreference by intPref(0, 2131952443)
    var tagLine by stringPref(2131952445)
    var showHints by booleanPref(false, 2131951956)
    var difficultyLevel by intPref(0, 2131952444)
    var textValue by stringPref(2131951994, shouldOverwriteResId = true)
    var flagValue by booleanPref(false, 2131951957, shouldOverwriteResId = true)
    var reminderEnabled by keyedBooleanPref(
        StringDecoder.decode("X2ELUz9vFlJQc01sM1AocgNpG3McbyBEIWE4b2c=", "HT6k0jAt"),
        false
    )
    var reminderMode by intPref(2, 2131951868)
    var keepScreenOn by intPref(0, 2131952359, shouldOverwriteResId = true)
    var autoStart by booleanPref(true, 2131952231)
    var countdownEnabled by booleanPref(false, 2131951952)
    var shortcutEnabled by booleanPref(false, 2131951958)
    var legacyMode by booleanPref(false, 2131951959)
    /** The daily step goal the Daily step card shows (PedometerManager.PedometerUtils.setGoal). */
    var stepGoal by intPref(6000)

    /**
     * The write goes through the intPref delegate, so whatever storage PreferenceModel does
     * applies here as well; i is not range-checked.
     */
    fun updateReminderMode(i: Int) {
        reminderMode = i
    }

    fun updateDifficultyLevel(i: Int) {
        difficultyLevel = i
    }

    override fun getPreferenceKey(): String {
        return StringDecoder.decode("VnAIXyRw", "POaxAUox")
    }
}
