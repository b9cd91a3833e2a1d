/*
 * Declares the app's route contract on top of FrameWorkRouter, binding screen methods to activity
 * classes through @Route and naming their arguments through @RouteParam. AppRouter builds its
 * proxy from this interface when WorkoutPrefs.tabTitle is 0. The get methods hand back an Intent
 * for the caller to use.
 */
package ixbelia.absworkout.abexercises.abs.router

import android.content.Context
import android.content.Intent
import com.zaldadex.workout.framework.router.FrameWorkRouter
import route.Route
import route.RouteParam
import ixbelia.absworkout.abexercises.abs.ui.MainActivity
import ixbelia.absworkout.abexercises.abs.ui.SplashActivity
import ixbelia.absworkout.abexercises.abs.ui.activity.ExerciseActivity
import ixbelia.absworkout.abexercises.abs.ui.activity.MyCaloriesDetailActivity
import ixbelia.absworkout.abexercises.abs.ui.activity.MyWorkoutDataDetailActivity

interface IAppRouter : FrameWorkRouter {

    @Route(SplashActivity::class)
    override fun getSplashIntent(context: Context): Intent

    @Route(MainActivity::class)
    override fun getMainIntent(context: Context): Intent

    override fun getMainIntent(
        context: Context,
        @RouteParam("main_from_page") mainFromPage: String
    ): Intent

    @Route(MyCaloriesDetailActivity::class)
    override fun getCaloriesDetailIntent(
        context: Context
    ): Intent

    @Route(MyWorkoutDataDetailActivity::class)
    override fun getWorkoutDataDetailIntent(
        context: Context
    ): Intent

    @Route(ExerciseActivity::class)
    override fun getExerciseIntent(
        context: Context,
        @RouteParam("workout_id") workoutId: Long,
        @RouteParam("workout_day") workoutDay: Int
    ): Intent

    /**
     * Declared with no return type, so it returns Unit; unlike the get methods it gives the caller
     * no Intent back.
     */
    @Route(MainActivity::class)
    override fun launchMain(
        context: Context,
        @RouteParam("main_from_page") mainFromPage: String
    )
}
