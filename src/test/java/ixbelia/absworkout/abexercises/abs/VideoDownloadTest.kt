package ixbelia.absworkout.abexercises.abs

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import app.bodyfat.guide.DoActionFragment
import app.bodyfat.guide.MainTabsFragment
import app.instruction.StageIndexFragment
import app.instruction.WorkoutActivity
import app.util2.AppHelpers
import app.workout2.WorkoutDataLoader
import config.ActionConfig
import downloader.DownloaderConfig
import fileserver.LocalFileServer
import workoutloader.WorkoutManager
import ixbelia.absworkout.abexercises.abs.router.AppRouter
import ixbelia.absworkout.abexercises.abs.ui.MainActivity
import ixbelia.absworkout.abexercises.abs.ui.activity.ExerciseActivity
import ixbelia.absworkout.abexercises.abs.ui.activity.VideoDownloadActivity
import java.io.File
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream
import java.nio.file.Files
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import settings.AppSettings
import workout.WorkoutDataInitializer

/**
 * The Workouts tab menu's download row opens the video download page; its download button fetches
 * the plan's exercise videos from the file server into the app's video folder, and the page's
 * progress reaches done; the player then plays the downloaded video. A video the server lacks
 * (404) ends the download as failed. The workout-data zip follows its unzip rules.
 */
@RunWith(RobolectricTestRunner::class)
class VideoDownloadTest {

    /**
     * The server serves files from this folder under their relative paths, such as video/<id> and
     * api/workout/download.
     */
    private val root = Files.createTempDirectory("videos").toFile()
    private val server = LocalFileServer(root)

    private var workoutId = -1L
    private var planPath: Any? = null

    /** Stops the server and gives the plan back its own path, so the next test's tabs load as the app's. */
    @After
    fun stopServer() {
        server.stop()
        // A plan that had no path gets its entry removed rather than set to null.
        if (planPath == null) WorkoutDataLoader.pathMap.remove(workoutId) else WorkoutDataLoader.pathMap[workoutId] = planPath
        // Clearing the cache makes the next test load plan data through the restored path.
        WorkoutDataLoader.dataCache.clear()
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * Opens the download page the way the Workouts tab menu does (request 1133) for the plan, whose
     * exercise videos the server holds except those named in missing, and presses its download
     * button; returns the page when its download has ended, with the plan's video names.
     */
    private fun downloadFromMenu(missing: Int): Pair<VideoDownloadActivity, List<String>> {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        idle()
        val tabs = activity.supportFragmentManager.findFragmentById(R.id.fl_container) as MainTabsFragment
        val tab = tabs.childFragmentManager.fragments.single { it.isVisible } as WorkoutActivity
        // The workout id is read from the first stage fragment's startTime.
        workoutId = (tab.stageFragments[0] as StageIndexFragment).startTime
        // The plan's asset path is a blank hidden string (AppInitializer.kt addPath(decode("", ""), 100001L)):
        // the test names the bundled plan file in its place, as PlayerTest does.
        planPath = WorkoutDataLoader.pathMap[workoutId]
        WorkoutDataLoader.pathMap[workoutId] = WorkoutDataInitializer.PLAN_PATH
        // Drops cached data so the plan loads from the path just set.
        WorkoutDataLoader.dataCache.remove(workoutId)
        // Video names are the distinct action ids over all the plan's days.
        val names = AppSettings.getInstance().loadDays(activity, workoutId, false)
            .flatMap { it.dayList }.map { "" + it.actionId }.distinct()
        // Needing more names than missing ones keeps at least one video served.
        assertTrue(names.size > missing)
        File(root, "video").mkdirs()
        // The first `missing` names are left off the server, so requests for them get 404.
        names.drop(missing).forEach { File(root, "video/$it").writeText("video $it") }
        DownloaderConfig.baseUrl = server.baseUrl

        // open_more shows a popup whose first row is the download row.
        tab.toolbar!!.menu.performIdentifierAction(R.id.open_more, 0)
        idle()
        val popup = shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow
        (popup.contentView as ViewGroup).getChildAt(0).performClick()
        idle()
        val started = shadowOf(activity).nextStartedActivityForResult
        assertEquals(1133, started.requestCode)
        val page = Robolectric.buildActivity(VideoDownloadActivity::class.java, started.intent).setup().get()
        page.findViewById<View>(R.id.btn_download).performClick()
        // The status turns to downloading as soon as the button is clicked.
        assertEquals(VideoDownloadActivity.STATUS_DOWNLOADING, page.getStatus())
        val end = System.currentTimeMillis() + 20000
        // Waits up to 20 s, idling so main-thread callbacks can update the status.
        while (page.getStatus() == VideoDownloadActivity.STATUS_DOWNLOADING && System.currentTimeMillis() < end) {
            Thread.sleep(50)
            idle()
        }
        // Returns even on timeout. Callers then check the final status.
        return page to names
    }

    @Test
    fun menuDownloadFetchesPlanVideosAndPlayerUsesThem() {
        val (page, names) = downloadFromMenu(0)
        assertEquals(VideoDownloadActivity.STATUS_DOWNLOADED, page.getStatus())
        assertEquals(100, page.getBinding().progressBar.progress)
        names.forEach { assertEquals("video $it", ActionConfig.getVideoFile(page, it).readText()) }
        // Opened again, the page finds the videos on the phone and shows them downloaded.
        val again = Robolectric.buildActivity(VideoDownloadActivity::class.java, page.intent).setup().get()
        assertEquals(VideoDownloadActivity.STATUS_DOWNLOADED, again.getStatus())

        // The player's first exercise finds its downloaded video and plays it (decoded into the cache).
        val intent = AppRouter.getExerciseIntent(page, workoutId, 0)
        val player = Robolectric.buildActivity(ExerciseActivity::class.java, intent).setup().get()
        idle() // the ready countdown runs out into the first exercise
        assertTrue(player.currentFragment is DoActionFragment)
        val id = "" + player.session!!.currentAction!!.actionId
        val played = ActionConfig.getDecodedVideoFile(player, id)
        val end = System.currentTimeMillis() + 10000
        // The decoded copy is written off the main thread, so this waits up to 10 s until it is
        // non-empty.
        while (!(played.isFile && played.length() > 0) && System.currentTimeMillis() < end) {
            Thread.sleep(50)
            idle()
        }
        // The decoded file must hold exactly the text the server sent.
        assertEquals("video $id", played.readText())
    }

    /** The server answers 404 for one video: the batch ends with an error and the page offers the download again. */
    @Test
    fun failedDownloadShowsDownloadAgain() {
        val (page, names) = downloadFromMenu(1)
        assertEquals(VideoDownloadActivity.STATUS_NOT_DOWNLOADED, page.getStatus())
        assertEquals(View.VISIBLE, page.findViewById<View>(R.id.btn_download).visibility)
        // With one name missing, names[0] got 404 and was never saved.
        assertFalse(ActionConfig.getVideoFile(page, names[0]).exists())
        // names[1] was fetched, and it stays on the phone after the batch fails.
        assertTrue(ActionConfig.getVideoFile(page, names[1]).exists())
    }

    /**
     * The unzip rules of the workout-data download (the zip fetched from the server's
     * /api/workout/download): a complete zip unpacks into the workout's version folder and succeeds;
     * an entry leading out of that folder, or a zip lacking the workout's parts, fails with the
     * code's own error.
     */
    @Test
    fun workoutZipUnzipRules() {
        val app = RuntimeEnvironment.getApplication()
        DownloaderConfig.baseUrl = server.baseUrl
        // The same file is rewritten for every case and served from /api/workout/download.
        val zip = File(root, "api/workout/download").apply { parentFile!!.mkdirs() }
        val cases = listOf(
            listOf("workout", "language", "wimages/", "mimages/") to "success",
            listOf("workout", "../escape") to "ZipThread error:Found Zip Path Traversal Vulnerability",
            listOf("workout") to "download success,but file is error",
        )
        // Each case uses its own id, 200001 + i, so one case's files cannot satisfy another's
        // checks.
        cases.forEachIndexed { i, (entries, expected) ->
            ZipOutputStream(zip.outputStream()).use { out ->
                entries.forEach { out.putNextEntry(ZipEntry(it)); if (!it.endsWith("/")) out.write(it.toByteArray()); out.closeEntry() }
            }
            var outcome: String? = null
            WorkoutManager.getInstance().downloadWorkout(app, 200001L + i, 1, false, false)
                .addProgressCallback(object : WorkoutManager.DownloadCallback {
                    override fun onSuccess() { outcome = "success" }
                    override fun onError(error: String) { outcome = error }
                    override fun onProgress(percent: Int) {}
                })
            val end = System.currentTimeMillis() + 10000
            while (outcome == null && System.currentTimeMillis() < end) {
                Thread.sleep(50)
                idle()
            }
            // startsWith, because an error message may carry more text after the code's own words.
            assertTrue("$entries: $outcome", outcome!!.startsWith(expected))
        }
        // The first, complete zip unpacked "workout" with its own name as content into version 1's
        // folder.
        assertEquals("workout", File(AppHelpers.getPetDir(app, 200001L, 1), "workout").readText())
        // Where "../escape" from case 1 (workout 200002) would have landed; it must not exist.
        assertFalse(File(AppHelpers.getWorkoutsDir(app), "200002/escape").exists())
    }
}
