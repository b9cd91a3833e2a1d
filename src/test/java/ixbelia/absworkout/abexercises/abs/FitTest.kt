package ixbelia.absworkout.abexercises.abs

import android.accounts.Account
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Looper
import android.view.View
import androidx.appcompat.widget.picker.NumberPickerView
import app.bodyfat.guide.MainTabsFragment
import app.bodyfat.guide.ToolbarFragment
import app.fit.GoogleFitManager
import app.fit.HeightInfo
import app.fit.HeightSyncCallback
import app.fit.WeightInfo
import app.fit.WeightSyncCallback
import app.ui.picker.WeightPickerDialog
import app.ui.rows.ToggleRowModel
import app.weight.HealthPreferences
import app.workout2.WorkoutDataLoader
import app.workouts.WorkoutQueries
import ixbelia.absworkout.abexercises.abs.router.AppRouter
import ixbelia.absworkout.abexercises.abs.ui.activity.ExerciseActivity
import ixbelia.absworkout.abexercises.abs.ui.activity.ExerciseResultActivity
import workout.WorkoutDataInitializer
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.auth.api.signin.internal.Storage
import com.google.android.gms.fitness.Fitness
import com.google.android.gms.fitness.data.DataType
import com.google.android.gms.fitness.data.Field
import com.google.android.gms.fitness.request.DataReadRequest
import com.zaldadex.daily.detail.weight.WeightRecordActivity
import ixbelia.absworkout.abexercises.abs.ui.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.util.concurrent.TimeUnit

/** Google Fit: the Me tab's switch connects; a workout played to its result and a recorded weight reach the Fit stand-in and come back. */
@RunWith(RobolectricTestRunner::class)
class FitTest {

    private val app: Context = RuntimeEnvironment.getApplication()
    /**
     * The same account is signed in before each test and used to read Fit's history back.
     */
    private val account = GoogleSignInAccount.fromAccount(Account("user@example.com", "com.google"))

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** The sync runs on the app's own threads; its Fit answers arrive on the main looper. */
    private fun waitFor(done: () -> Boolean) {
        // Up to 250 passes of 20 ms, about 5 s, then the test fails.
        for (i in 0 until 250) {
            idle()
            if (done()) return
            Thread.sleep(20)
        }
        throw AssertionError("timed out")
    }

    @Before
    fun signIn() {
        // Google Sign-In is an outside service: the test's own call signs the user in.
        Storage.getInstance(app).saveDefaultGoogleSignInAccount(account, GoogleSignInOptions.DEFAULT_SIGN_IN)
    }

    @Test
    fun switchConnectsAndWorkoutAndWeightComeBack() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        idle()
        val tabs = main.supportFragmentManager.findFragmentById(R.id.fl_container) as MainTabsFragment
        tabs.bottomBar.getChildAt(MainTabsFragment.THIRD_TAB).performClick()
        idle()
        val me = tabs.childFragmentManager.fragments.single { it.isVisible } as ToolbarFragment

        // A plan day played to its result goes into the history (the result's own Fit sync waits for the switch).
        WorkoutDataLoader.pathMap[100001L] = WorkoutDataInitializer.PLAN_PATH // blank hidden path, see VideoDownloadTest
        WorkoutDataLoader.dataCache.remove(100001L)
        val player = Robolectric.buildActivity(ExerciseActivity::class.java, AppRouter.getExerciseIntent(app, 100001L, 0)).setup().get()
        idle()
        // Next is pressed until the player finishes itself, with no action count needed.
        while (!player.isFinishing) {
            player.findViewById<View>(R.id.action_progress_next_btn).performClick()
            idle()
        }
        // The player may have started more than one screen: the queue is drained up to the result
        // screen's intent, and first() throws if there is none.
        val result = generateSequence { shadowOf(player).nextStartedActivity }
            .first { it.component!!.className == ExerciseResultActivity::class.java.name }
        Robolectric.buildActivity(ExerciseResultActivity::class.java, result).setup()
        // The end time of the stored workout, which the sync must record as its last update.
        val end = WorkoutQueries.getLatestWorkout()!!.endTime
        // The switch asks Google for the Fit permissions; the user grants them; the connect's sync
        // sends the history's workouts to Fit, which stores the end time of the last one sent.
        me.mContainerView.findViewById<View>(R.id.me_fit).performClick()
        val consent = shadowOf(main).nextStartedActivityForResult
        // RESULT_OK with an empty Intent answers the consent request as a user granting it.
        shadowOf(main).receiveResult(consent.intent, Activity.RESULT_OK, Intent())
        idle()
        assertTrue((me.mContainerView.getRow(R.id.me_fit) as ToggleRowModel).checked)

        val fitSp = app.getSharedPreferences("GoogleFit_Sp", Context.MODE_PRIVATE)
        // 0 is the default read when nothing has synced yet; the wait ends once the stored time
        // equals the workout's end.
        waitFor { fitSp.getLong("google_fit_last_update_time", 0) == end }
        val read = DataReadRequest.Builder().read(DataType.TYPE_CALORIES_EXPENDED)
            .setTimeRange(1, System.currentTimeMillis(), TimeUnit.MILLISECONDS).setLimit(1).build()
        val sent = Fitness.getHistoryClient(app, account).readData(read).result
            .getDataSet(DataType.TYPE_CALORIES_EXPENDED).dataPoints.single()
        assertEquals(end, sent.getEndTime(TimeUnit.MILLISECONDS))

        // A weight recorded today goes to Fit; the app's weight read gets it back (as on a new install).
        val screen = Robolectric.buildActivity(WeightRecordActivity::class.java).setup().get()
        screen.findViewById<View>(R.id.btnRecord).performClick()
        val record = ShadowDialog.getLatestDialog() as WeightPickerDialog
        // The picker's values are strings: the index of "70" selects 70.
        record.findViewById<NumberPickerView>(R.id.integerPicker)!!.value = record.integerValues.indexOf("70")
        record.findViewById<View>(R.id.btnPositive)!!.performClick()
        var back: WeightInfo? = null
        val callback = object : WeightSyncCallback {
            override fun onSyncDone() {}
            override fun onWeightReceived(info: WeightInfo) { back = info }
        }
        // Each pass starts a new read with an empty WeightInfo and stops once the callback has
        // received a weight.
        waitFor { GoogleFitManager.readWeight(app, callback, WeightInfo()); idle(); back != null }
        // Weights are floats, compared within 0.05.
        assertEquals(HealthPreferences.getLastInputWeight(), back!!.weight, 0.05f)
    }

    /** Heights go to Fit in metres and come back in whole centimetres; a newer Fit height goes to the app. */
    @Test
    fun heightGoesToFitInMetresAndComesBackInCentimetres() {
        val callback = object : HeightSyncCallback {
            var received: HeightInfo? = null
            override fun onSyncDone() {}
            override fun onHeightReceived(info: HeightInfo) { received = info }
        }
        // One second in the past, so that the second call's time - 1 is older than the height
        // stored here.
        val time = System.currentTimeMillis() - 1000
        GoogleFitManager.readHeight(app, callback, HeightInfo(175, time))
        idle()
        val read = DataReadRequest.Builder().read(DataType.TYPE_HEIGHT)
            .setTimeRange(1, System.currentTimeMillis(), TimeUnit.MILLISECONDS).setLimit(1).build()
        val stored = Fitness.getHistoryClient(app, account).readData(read).result
            .getDataSet(DataType.TYPE_HEIGHT).dataPoints.single()
        // 175 cm / 100 = 1.75 m.
        assertEquals(1.75f, stored.getValue(Field.FIELD_HEIGHT).asFloat(), 0.0001f)

        // An older app height: the Fit one comes to the app, in centimetres.
        GoogleFitManager.readHeight(app, callback, HeightInfo(160, time - 1))
        idle()
        assertEquals(HeightInfo(175, time), callback.received)
    }
}
