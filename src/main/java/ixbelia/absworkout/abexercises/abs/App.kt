package ixbelia.absworkout.abexercises.abs

import android.app.Application
import androidx.room.data.db.DaoMaster
import app.fit.GoogleFitManager
import app.fit.WorkoutCallback
import app.fit.WorkoutInfo
import app.ui.AppInitializer
import app.waterplan.WaterPlan
import app.workouts.WorkoutQueries
import com.chibatching.kotpref.Kotpref
import config.ActionConfig
import feedback.FeedbackSender
import iap.SkuRegistry

/**
 * The application: keeps the app context, sets up the Kotpref stores and the workout history
 * database, then the exercise SDK, once per process, on the main thread.
 */
class App : Application() {

    companion object {
        /** The remove-ads product id (the first commit names none). */
        const val REMOVE_ADS_SKU = "remove_ads"
    }

    /**
     * Runs once per process, on the main thread. Kotpref is initialised before any of its stores
     * below is read.
     */
    override fun onCreate() {
        super.onCreate()
        ActionConfig.init(this)
        Kotpref.init(this)
        // FeedbackSender asks the Application for the address feedback goes to.
        FeedbackSender.feedbackEmail = getString(R.string.feedback_email)
        // The one-time remove-ads product (the Me tab's row and the purchase check read inAppSkus[0]).
        SkuRegistry.addSkus(REMOVE_ADS_SKU)
        // The history queries read this session; they answer empty while it is null.
        WorkoutQueries.daoSession = DaoMaster(DaoMaster.OpenHelper(this, "workouts.db").writableDb).newSession()
        // The Fit sync (SyncWorkoutsTask) sends the finished workouts of the history.
        GoogleFitManager.fitCallback = object : WorkoutCallback {
            // The range 0 to Long.MAX_VALUE covers every stored workout. Each row is copied into a
            // new WorkoutInfo list.
            override fun getWorkouts() = WorkoutQueries.queryWorkoutsBetween(0L, Long.MAX_VALUE)
                .mapTo(ArrayList()) { WorkoutInfo(it.workoutId, it.startTime, it.endTime, it.calories) }

            // Nothing follows an insert here.
            override fun onWorkoutsInserted() {}
        }
        // AppInitializer.initSdk requires the Application itself, on the main thread.
        AppInitializer.initSdk(this)
        // The drink reminder: its alarm and screen receivers (nothing while the water module is off).
        WaterPlan.get(this).reminder().start()
        // AppRouter.init() (which only builds the router proxy early; it is built on first use
        // anyway) is not called: AppRouter waits in pending until the screens its routes name
        // compile (ExerciseActivity, MyCaloriesDetailActivity, MyWorkoutDataDetailActivity,
        // DailySettingActivity, WorkoutInstructionActivity).
    }
}
