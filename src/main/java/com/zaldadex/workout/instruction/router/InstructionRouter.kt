/*
 * Declares the routes this instruction module uses to build the exercise-screen intent for a
 * workout and day, and to open the main screen.
 */
package com.zaldadex.workout.instruction.router

import android.content.Context
import android.content.Intent
import route.RouteParam
import routerapi.RouterService

interface InstructionRouter : RouterService {
    fun getExerciseIntent(
        context: Context,
        @RouteParam("workout_id") workoutId: Long, @RouteParam("workout_day") planDay: Int
    ): Intent

    fun launchMain(context: Context, @RouteParam("main_from_page") page: String)
}
