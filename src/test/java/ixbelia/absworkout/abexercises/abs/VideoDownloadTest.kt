package ixbelia.absworkout.abexercises.abs

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import app.bodyfat.guide.MainTabsFragment
import app.instruction.StageIndexFragment
import app.instruction.WorkoutActivity
import app.workout2.WorkoutDataLoader
import config.ActionConfig
import downloader.DownloaderConfig
import fileserver.LocalFileServer
import ixbelia.absworkout.abexercises.abs.ui.MainActivity
import ixbelia.absworkout.abexercises.abs.ui.activity.VideoDownloadActivity
import java.io.File
import java.nio.file.Files
import org.junit.After
import org.junit.Assert.assertEquals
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
 * progress reaches done.
 */
@RunWith(RobolectricTestRunner::class)
class VideoDownloadTest {

    private val root = Files.createTempDirectory("videos").toFile()
    private val server = LocalFileServer(root)

    @After
    fun stopServer() = server.stop()

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    @Test
    fun menuDownloadFetchesPlanVideosFromServer() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        idle()
        val tabs = activity.supportFragmentManager.findFragmentById(R.id.fl_container) as MainTabsFragment
        val tab = tabs.childFragmentManager.fragments.single { it.isVisible } as WorkoutActivity
        val workoutId = (tab.stageFragments[0] as StageIndexFragment).startTime
        // The plan's asset path is a blank hidden string (AppInitializer.kt addPath(decode("", ""), 100001L)):
        // the test names the bundled plan file in its place, as PlayerTest does.
        WorkoutDataLoader.pathMap[workoutId] = WorkoutDataInitializer.PLAN_PATH
        WorkoutDataLoader.dataCache.remove(workoutId)
        val names = AppSettings.getInstance().loadDays(activity, workoutId, false)
            .flatMap { it.dayList }.map { "" + it.actionId }.toSet()
        assertTrue(names.isNotEmpty())
        File(root, "video").mkdirs()
        names.forEach { File(root, "video/$it").writeText("video $it") }
        DownloaderConfig.baseUrl = server.baseUrl

        tab.toolbar!!.menu.performIdentifierAction(R.id.open_more, 0)
        idle()
        val popup = shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow
        (popup.contentView as ViewGroup).getChildAt(0).performClick()
        idle()
        val started = shadowOf(activity).nextStartedActivityForResult
        assertEquals(1133, started.requestCode)
        val page = Robolectric.buildActivity(VideoDownloadActivity::class.java, started.intent).setup().get()
        page.findViewById<View>(R.id.btn_download).performClick()
        val end = System.currentTimeMillis() + 20000
        while (page.getStatus() != VideoDownloadActivity.STATUS_DOWNLOADED && System.currentTimeMillis() < end) {
            Thread.sleep(50)
            idle()
        }
        assertEquals(VideoDownloadActivity.STATUS_DOWNLOADED, page.getStatus())
        assertEquals(100, page.getBinding().progressBar.progress)
        names.forEach { assertEquals("video $it", ActionConfig.getVideoFile(page, it).readText()) }
    }
}
