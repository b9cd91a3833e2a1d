package ixbelia.absworkout.abexercises.abs

import android.os.Looper
import androidx.room.data.model.Workout
import androidx.test.core.app.ApplicationProvider
import androidx.work.Configuration
import androidx.work.WorkInfo
import androidx.work.WorkManager
import app.workouts.WorkoutQueries
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import sync.DataSync
import java.io.File
import java.nio.file.Files

/**
 * The account sync on WorkManager: the first sync backs the workout history up to the storage
 * stand-in's folder; after the history is cleared on the device, a forced sync brings it back.
 */
@RunWith(RobolectricTestRunner::class)
class SyncTest {

    private fun runSync(app: App, force: Boolean): WorkInfo.State {
        DataSync.sync(app, force)
        val work = WorkManager.getInstance(app)
        val deadline = System.currentTimeMillis() + 20_000
        var state: WorkInfo.State? = null
        while (System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            val info = work.getWorkInfosForUniqueWork(DataSync.WORK_NAME).get().last()
            state = info.state
            if (info.state.isFinished) return info.state
            Thread.sleep(50)
        }
        throw AssertionError("sync did not finish: $state")
    }

    @Test
    fun syncBacksUpAndRestoresWorkoutHistory() {
        val bucket = Files.createTempDirectory("bucket").toFile()
        System.setProperty("firebase.storage.dir", bucket.path)
        val app = ApplicationProvider.getApplicationContext<App>()
        WorkManager.initialize(app, Configuration.Builder().setExecutor { it.run() }.setDefaultProcessName(app.packageName).build())
        val dao = WorkoutQueries.daoSession!!.workoutDao
        val end = System.currentTimeMillis()
        dao.insertOrReplace(Workout(3L, 5, end - 600_000, end, 480, 120, 10, 10, 42.5))

        assertEquals(WorkInfo.State.SUCCEEDED, runSync(app, false))
        assertTrue(File(bucket, "user_data/remote_backup.json").readText().contains(end.toString()))

        dao.deleteAll()
        assertEquals(0, dao.loadAll().size)
        assertEquals(WorkInfo.State.SUCCEEDED, runSync(app, true))
        assertEquals(end, dao.loadAll().single().endTime)
    }
}
