package com.zaldadex.workout.framework.data

import com.chibatching.kotpref.KotprefModel

/**
 * The workout settings and state kept in preferences.
 */
object WorkoutSp : KotprefModel() {
    /** True once WorkoutDataInitializer has read the workout data. */
    var isDataInitialized by booleanPref(false)
}
