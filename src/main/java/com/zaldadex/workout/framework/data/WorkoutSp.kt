package com.zaldadex.workout.framework.data

import com.chibatching.kotpref.KotprefModel

/**
 * The workout settings and state kept in preferences.
 */
object WorkoutSp : KotprefModel() {
    /** True once WorkoutDataInitializer has read the workout data. */
    var isDataInitialized by booleanPref(false)

    /** The plan stage (0, 1 or 2) the Workouts tab shows. */
    var workoutPlan by intPref(0)

    /** The body-fat range picked in the new-user guide. */
    var fitnessLevel by stringPref("")

    /**
     * This returns workoutPlan unchecked, so a stored value outside 0..2 passes through as is.
     */
    fun getCurrentStage(): Int = workoutPlan

    /** True once the first workout reminder has been set (SetFirstReminderActivity). */
    var firstReminderSet by booleanPref(false)

    /**
     * Only ever sets the flag to true; nothing here clears it.
     */
    fun markReminderSet() {
        firstReminderSet = true
    }

    /** The rest between exercises in seconds, set in the workout settings. */
    var restTime by intPref(30)

    /** How far the set rest time is from the default 30 s (negative when shorter); the rest screen adds it. */
    fun getExtraRestTime(): Int = restTime - 30

    /** The last part of the "<unit>.<level>.<suffix>" config text that WorkoutTitleProvider builds. */
    var configSuffix by stringPref("")

    /**
     * This is "" until a suffix has been stored.
     */
    fun getSuffix(): String = configSuffix

    /** True once the user has turned the step counter on (PedometerManager); the Daily step card opens its details only then. */
    var pedometerEnabled by booleanPref(false)

    /** True while the user has paused the step counter from the Daily step card (PrefUtils.togglePause). */
    var pedometerPaused by booleanPref(false)
}
