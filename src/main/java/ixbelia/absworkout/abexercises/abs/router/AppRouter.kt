/*
 * Provides the app's single router object, which hands every navigation call to a proxy built by
 * RouterProxyFactory from one of two route interfaces. The interface is chosen from
 * WorkoutPrefs.tabTitle once, when the object is first touched, so later changes to that
 * preference do not switch routers in the running process. Each method either returns an Intent or
 * launches a screen by passing its arguments unchanged to the proxy.
 */
package ixbelia.absworkout.abexercises.abs.router

import android.app.dly.DailyNewSettingActivity
import android.content.Context
import android.content.Intent
import androidx.lifecycle.data.vo.ActionListVo
import androidx.lifecycle.data.vo.WorkoutVo
import androidx.lifecycle.helper.ui.ActionInfoActivity
import app.workout.WorkoutInstructionActivity
import router.RouterProxyFactory
import route.Route
import route.RouteParam
import workout.config.WorkoutPrefs
import app.log.LogRouter
import strings.StringDecoder
import ixbelia.absworkout.abexercises.abs.ui.MainActivity
import ixbelia.absworkout.abexercises.abs.ui.SplashActivity
import ixbelia.absworkout.abexercises.abs.ui.activity.ExerciseActivity
import ixbelia.absworkout.abexercises.abs.ui.activity.MyCaloriesDetailActivity
import ixbelia.absworkout.abexercises.abs.ui.activity.MyWorkoutDataDetailActivity

/**
 * Example: a tabTitle of 0 gives a proxy for IAppRouter, while 1 or any other value gives one for
 * IAAppRouter.
 */
object AppRouter : IAppRouter {

    // The stored preference selects which route interface the proxy is built for.
    private val proxy: IAppRouter = RouterProxyFactory.create(
        if (WorkoutPrefs.tabTitle == 0) IAppRouter::class.java else IAAppRouter::class.java
    )

    @Route(SplashActivity::class)
    override fun getSplashIntent(context: Context): Intent = proxy.getSplashIntent(context)

    @Route(MainActivity::class)
    override fun getMainIntent(context: Context): Intent = proxy.getMainIntent(context)

    override fun getMainIntent(
        context: Context,
        @RouteParam("main_from_page") mainFromPage: String
    ): Intent = proxy.getMainIntent(context, mainFromPage)

    @Route(MyCaloriesDetailActivity::class)
    override fun getCaloriesDetailIntent(
        context: Context
    ): Intent = proxy.getCaloriesDetailIntent(context)

    @Route(MyWorkoutDataDetailActivity::class)
    override fun getWorkoutDataDetailIntent(
        context: Context
    ): Intent = proxy.getWorkoutDataDetailIntent(context)

    /**
     * IAppRouter does not declare this method, so it overrides FrameWorkRouter directly, as
     * getWorkoutInstructionIntent and launchActionInfo also do.
     */
    @Route(DailyNewSettingActivity::class)
    override fun getDailySettingIntent(
        context: Context
    ): Intent = proxy.getDailySettingIntent(context)

    @Route(WorkoutInstructionActivity::class)
    override fun getWorkoutInstructionIntent(
        context: Context
    ): Intent = proxy.getWorkoutInstructionIntent(context)

    @Route(ExerciseActivity::class)
    override fun getExerciseIntent(
        context: Context,
        @RouteParam("workout_id") workoutId: Long,
        @RouteParam("workout_day") workoutDay: Int
    ): Intent = proxy.getExerciseIntent(context, workoutId, workoutDay)

    @Route(MainActivity::class)
    override fun launchMain(
        context: Context,
        @RouteParam("main_from_page") mainFromPage: String
    ): Unit = proxy.launchMain(context, mainFromPage)

    @Route(ActionInfoActivity::class)
    override fun launchActionInfo(
        context: Context,
        @RouteParam("workout_data") workoutData: WorkoutVo,
        @RouteParam("action_data") actionData: ActionListVo
    ): Unit = proxy.launchActionInfo(
        context, workoutData, actionData
    )

    /**
     * Only logs a decoded string through LogRouter, but calling it also forces the object, and
     * with it the proxy choice, to initialise if that has not happened yet.
     */
    fun init() {
        LogRouter.broadcaster.log(StringDecoder.decode("Km8ZdDdyQWkJaXQ=", "23ZXGuse"))
    }
}
