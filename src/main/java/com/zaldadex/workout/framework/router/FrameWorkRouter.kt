/*
 * Declares the intents and launches that shared screens need from the app. Methods returning
 * Intent let the caller start the screen, while the launch methods return nothing. Only the two
 * @Route methods name their target activity here. @RouteParam labels each extra argument with a
 * string key.
 */
package com.zaldadex.workout.framework.router

import android.app.dly.DailyNewSettingActivity
import android.content.Context
import android.content.Intent
import androidx.lifecycle.data.vo.ActionListVo
import androidx.lifecycle.data.vo.WorkoutVo
import app.workout.WorkoutInstructionActivity
import route.Route
import route.RouteParam

/**
 * The routes the shared screens ask the app for; the app's route interface names the app's own
 * targets.
 */
interface FrameWorkRouter {

    fun getSplashIntent(context: Context): Intent

    fun getMainIntent(context: Context): Intent

    /**
     * This is the same target as the plain getMainIntent, plus the page the main screen is opened
     * from.
     */
    fun getMainIntent(context: Context, @RouteParam("main_from_page") mainFromPage: String): Intent

    fun getCaloriesDetailIntent(context: Context): Intent

    fun getWorkoutDataDetailIntent(context: Context): Intent

    @Route(DailyNewSettingActivity::class)
    fun getDailySettingIntent(context: Context): Intent

    @Route(WorkoutInstructionActivity::class)
    fun getWorkoutInstructionIntent(context: Context): Intent

    /**
     * Takes the workout's id and day as keyed parameters.
     */
    fun getExerciseIntent(
        context: Context,
        @RouteParam("workout_id") workoutId: Long,
        @RouteParam("workout_day") workoutDay: Int
    ): Intent

    /**
     * Starts the main screen itself rather than returning an Intent for the caller.
     */
    fun launchMain(context: Context, @RouteParam("main_from_page") mainFromPage: String)

    fun launchActionInfo(
        context: Context,
        @RouteParam("workout_data") workoutData: WorkoutVo,
        @RouteParam("action_data") actionData: ActionListVo
    )
}
