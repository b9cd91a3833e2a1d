package ixbelia.absworkout.abexercises.abs

import android.accounts.Account
import android.app.Activity
import android.content.Intent
import androidx.activity.d0_2
import androidx.appcompat.app.AlertDialog
import android.content.DialogInterface
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.browser.customtabs.CustomTabsIntent
import androidx.core.lg.view.FacebookFindDataActivity
import app.backup.FacebookLoginConfig
import app.bodyfat.guide.MainTabsFragment
import app.bodyfat.guide.ToolbarFragment
import app.login.LoginBottomSheetDialog
import app.sp.SpInfo
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.auth.api.signin.internal.zbn
import com.zaldadex.workout.framework.utils.SyncMergeUtils
import ixbelia.absworkout.abexercises.abs.ui.MainActivity
import org.junit.Assert.assertNull
import org.robolectric.Robolectric
import org.robolectric.shadows.ShadowDialog
import androidx.room.data.model.Workout
import androidx.test.core.app.ApplicationProvider
import androidx.work.Configuration
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.impl.WorkManagerImpl
import app.workouts.WorkoutQueries
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import sync.DataSync
import com.zaldadex.workout.framework.data.WorkoutSp
import com.zaldadex.workout.framework.model.putString
import java.io.File
import java.nio.file.Files

/**
 * The account sync on WorkManager: the first sync backs the workout history up to the storage
 * stand-in's folder; after the history is cleared on the device, a forced sync brings it back.
 */
@RunWith(RobolectricTestRunner::class)
class SyncTest {

    /** No account stays signed in for the tests after this one. */
    @After
    fun signOut() = zbn.zbc(ApplicationProvider.getApplicationContext<App>()).zbd()

    /** WorkManager on this test's App, its jobs run at once (a test before may have set it up on its own App). */
    private fun initWork(app: App) {
        // Clears the instance an earlier test may have set up. Calling initialize on an already
        // set-up WorkManager throws.
        WorkManagerImpl.setDelegate(null)
        // The executor runs each job on the calling thread instead of a pool.
        WorkManager.initialize(app, Configuration.Builder().setExecutor { it.run() }.setDefaultProcessName(app.packageName).build())
    }

    /** A fresh folder for the storage stand-in's bucket. */
    private fun newBucket(): File = Files.createTempDirectory("bucket").toFile().also { System.setProperty("firebase.storage.dir", it.path) }

    /**
     * Opens the main screen on its third tab and returns the activity with the tab's visible
     * fragment. single() fails unless exactly one child fragment is visible.
     */
    private fun meTab(): Pair<MainActivity, ToolbarFragment> {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val tabs = main.supportFragmentManager.findFragmentById(R.id.fl_container) as MainTabsFragment
        tabs.bottomBar.getChildAt(MainTabsFragment.THIRD_TAB).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        return main to tabs.childFragmentManager.fragments.single { it.isVisible } as ToolbarFragment
    }

    /**
     * force is passed straight through. The restore in the first test depends on force being true.
     */
    private fun runSync(app: App, force: Boolean): WorkInfo.State {
        DataSync.sync(app, force)
        return awaitSync(app)
    }

    /**
     * Polls for up to 20 s, idling the main looper each round so steps that post to it can go on.
     */
    private fun awaitSync(app: App): WorkInfo.State {
        val work = WorkManager.getInstance(app)
        val deadline = System.currentTimeMillis() + 20_000
        var state: WorkInfo.State? = null
        while (System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            // Earlier runs of the unique work stay listed, so the newest, last() one is the run
            // just enqueued.
            val info = work.getWorkInfosForUniqueWork(DataSync.WORK_NAME).get().last()
            state = info.state
            if (info.state.isFinished) return info.state
            Thread.sleep(50)
        }
        // On timeout, the last state seen is reported.
        throw AssertionError("sync did not finish: $state")
    }

    @Test
    fun syncBacksUpAndRestoresWorkoutHistory() {
        val bucket = newBucket()
        val app = ApplicationProvider.getApplicationContext<App>()
        initWork(app)
        val dao = WorkoutQueries.daoSession!!.workoutDao
        val end = System.currentTimeMillis()
        // Ends now and starts 600 000 ms (10 minutes) earlier. The backup is found by this end
        // time.
        dao.insertOrReplace(Workout(3L, 5, end - 600_000, end, 480, 120, 10, 10, 42.5))

        assertEquals(WorkInfo.State.SUCCEEDED, runSync(app, false))
        // The backup file, named by d0_2.G(), must hold the end time as text.
        assertTrue(File(bucket, d0_2.G()).readText().contains(end.toString()))

        // With the table emptied first, the row found after the forced sync can only come from the
        // backup.
        dao.deleteAll()
        assertEquals(0, dao.loadAll().size)
        assertEquals(WorkInfo.State.SUCCEEDED, runSync(app, true))
        // single() also proves the restore added no duplicate row.
        assertEquals(end, dao.loadAll().single().endTime)
    }

    /** Me tab: the account row's sheet signs in with Google, the sync backs up and the row shows it; sign out, clear, sign in again restores. */
    @Test
    fun meTabSignInBacksUpAndSignInAgainRestores() {
        val bucket = newBucket()
        val app = ApplicationProvider.getApplicationContext<App>()
        initWork(app)
        val dao = WorkoutQueries.daoSession!!.workoutDao
        val end = System.currentTimeMillis()
        dao.insertOrReplace(Workout(3L, 5, end - 600_000, end, 480, 120, 10, 10, 42.5))

        val (main, me) = meTab()
        val account = GoogleSignInAccount.fromAccount(Account("user@example.com", "com.google"))

        fun signInAndSync() {
            me.mContainerView.findViewById<View>(R.id.setting_account).performClick()
            (ShadowDialog.getLatestDialog() as LoginBottomSheetDialog).findViewById<View>(R.id.bg_google)!!.performClick()
            // Google's sign-in screen is an outside service: the test's own call records the account as that screen does.
            val signIn = shadowOf(main).nextStartedActivityForResult
            // Records the account as signed in before the sign-in result arrives, so the result
            // handler finds it.
            zbn.zbc(app).zbe(GoogleSignInOptions.DEFAULT_SIGN_IN, account)
            shadowOf(main).receiveResult(signIn.intent, Activity.RESULT_OK, Intent())
            val deadline = System.currentTimeMillis() + 20_000
            // Right after the result no sync may be listed yet, hence lastOrNull. The loop waits
            // for the newest run to finish, up to 20 s.
            while (WorkManager.getInstance(app).getWorkInfosForUniqueWork(DataSync.WORK_NAME).get().lastOrNull()?.state?.isFinished != true) {
                shadowOf(Looper.getMainLooper()).idle()
                if (System.currentTimeMillis() > deadline) throw AssertionError("sync did not finish " + WorkManager.getInstance(app).getWorkInfosForUniqueWork(DataSync.WORK_NAME).get())
                Thread.sleep(50)
            }
            // One more idle lets the Me tab show the finished sync in its status row.
            shadowOf(Looper.getMainLooper()).idle()
        }

        signInAndSync()
        // The backup path is built from the account's email.
        assertTrue(File(bucket, "user_data/user@example.com/remote_backup.json").readText().contains(end.toString()))
        val status = me.mContainerView.findViewById<TextView>(R.id.tv_sync_status)
        assertEquals(app.getString(R.string.me_sync_done), status.text.toString())

        // Log out from the sheet's account panel: the dialog asks to confirm signing out; confirm.
        me.mContainerView.findViewById<View>(R.id.setting_account).performClick()
        (ShadowDialog.getLatestDialog() as LoginBottomSheetDialog).findViewById<View>(R.id.tv_logout)!!.performClick()
        val confirm = ShadowDialog.getLatestDialog() as AlertDialog
        assertEquals(app.getString(R.string.login_logout_confirm), confirm.findViewById<TextView>(android.R.id.message)!!.text.toString())
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // Confirming leaves no signed-in Google account.
        assertNull(GoogleSignIn.getLastSignedInAccount(app))

        dao.deleteAll()
        // Signing in again on an emptied table brings the row back from the backup.
        signInAndSync()
        assertEquals(end, dao.loadAll().single().endTime)
    }

    /** Me tab, signed in with the Fit switch on: Log out → OK asks to sync first; Sync now backs the history up, then signs out. */
    @Test
    fun meTabLogOutWithFitOnSyncsThenSignsOut() {
        val bucket = newBucket()
        val app = ApplicationProvider.getApplicationContext<App>()
        initWork(app)
        val end = System.currentTimeMillis()
        WorkoutQueries.daoSession!!.workoutDao.insertOrReplace(Workout(3L, 5, end - 600_000, end, 480, 120, 10, 10, 42.5))
        // The account is signed in before the tab opens, so the tab starts in its signed-in state.
        zbn.zbc(app).zbe(GoogleSignInOptions.DEFAULT_SIGN_IN, GoogleSignInAccount.fromAccount(Account("user@example.com", "com.google")))

        val (main, me) = meTab()
        // The Fit switch asks Google for the Fit permissions; the user grants them (as in FitTest).
        me.mContainerView.findViewById<View>(R.id.me_fit).performClick()
        // Grants the Fit permissions by answering the latest request-for-result with OK.
        shadowOf(main).receiveResult(shadowOf(main).nextStartedActivityForResult.intent, Activity.RESULT_OK, Intent())
        shadowOf(Looper.getMainLooper()).idle()

        me.mContainerView.findViewById<View>(R.id.setting_account).performClick()
        (ShadowDialog.getLatestDialog() as LoginBottomSheetDialog).findViewById<View>(R.id.tv_logout)!!.performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // With Fit on, confirming the log-out opens a second dialog whose positive button is "sync
        // now".
        val syncNow = (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE)
        assertEquals(app.getString(R.string.sync_now), syncNow.text.toString())
        syncNow.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // Sync now has already enqueued the work, so this only waits for it.
        assertEquals(WorkInfo.State.SUCCEEDED, awaitSync(app))
        assertTrue(File(bucket, "user_data/user@example.com/remote_backup.json").readText().contains(end.toString()))
        // Sign-out happens only after the sync has backed the history up.
        assertNull(GoogleSignIn.getLastSignedInAccount(app))
    }

    /** Me tab: the sheet's Facebook button opens the Facebook data page, whose restore button opens the web login in a Custom Tab and closes the page on return. */
    @Test
    fun meTabFacebookOpensFindDataPageAndWebLogin() {
        // The flag is static and may still be set by an earlier test.
        FacebookLoginConfig.webLoginLaunched = false
        val (main, me) = meTab()
        me.mContainerView.findViewById<View>(R.id.setting_account).performClick()
        (ShadowDialog.getLatestDialog() as LoginBottomSheetDialog).findViewById<View>(R.id.bg_facebook)!!.performClick()

        val started = shadowOf(main).nextStartedActivity
        assertEquals(FacebookFindDataActivity::class.java.name, started.component!!.className)
        val page = Robolectric.buildActivity(FacebookFindDataActivity::class.java, started).setup()
        val text = page.get().findViewById<TextView>(R.id.tv_fb_not_support).text.toString()
        // The notice text is rendered from HTML, so no raw <b> tag may show.
        assertTrue(text.isNotEmpty() && !text.contains("<b>"))
        page.get().findViewById<View>(R.id.btn_positive).performClick()
        val web = shadowOf(page.get()).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, web.action)
        // EXTRA_SESSION marks the intent as a Custom Tabs launch.
        assertTrue(web.hasExtra(CustomTabsIntent.EXTRA_SESSION))
        assertTrue(web.data.toString().startsWith("https://fblogin-test.weblogin.example/login.html?pkg=" + main.packageName))
        // Pausing and resuming stands for coming back from the web login, which closes the page.
        page.pause().resume()
        assertTrue(page.get().isFinishing)
    }

    /** Merge: the value changed last wins; a tie keeps the device's. */
    @Test
    fun mergeKeepsTheNewerValue() {
        assertEquals("remote", SyncMergeUtils.mergeInfo(SpInfo("local", 1L), SpInfo("remote", 2L)).value)
        // Equal timestamps keep the device's value.
        assertEquals("local", SyncMergeUtils.mergeInfo(SpInfo("local", 2L), SpInfo("remote", 2L)).value)
        assertEquals("local", SyncMergeUtils.mergeInfo(SpInfo("local", 3L), SpInfo("remote", 2L)).value)
    }

    /** A last workout stored without calories is backed up like any other. */
    @Test
    fun lastWorkoutWithoutCaloriesStillSyncs() {
        newBucket()
        val app = ApplicationProvider.getApplicationContext<App>()
        initWork(app)
        // The stored last workout has a workout id and day but no calories field.
        WorkoutSp.putString("last_workout", "{\"workoutId\":3,\"day\":5}")
        val end = System.currentTimeMillis()
        WorkoutQueries.daoSession!!.workoutDao.insertOrReplace(Workout(3L, 5, end - 600_000, end, 480, 120, 10, 10, 42.5))
        assertEquals(WorkInfo.State.SUCCEEDED, runSync(app, false))
    }
}
