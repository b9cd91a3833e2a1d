/*
 * Renders the launch path to PNG files. SplashActivity is started as on a later launch with enough
 * free storage, and the activity it starts next is awaited. MainActivity is then built from that
 * intent, and save draws each screen's decor view into a bitmap. Native graphics mode and the
 * fixed 360x640dp xhdpi qualifier give the drawings a known pixel size.
 */
package ixbelia.absworkout.abexercises.abs

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Environment
import android.os.Looper
import ixbelia.absworkout.abexercises.abs.ui.MainActivity
import ixbelia.absworkout.abexercises.abs.ui.SplashActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowStatFs
import prefs.AppSp
import user.SetupSp
import java.io.File
import java.io.FileOutputStream
import java.time.Duration

/**
 * The start command: launches SplashActivity, follows it into the activity it starts and saves
 * target/screenshots/splash.png and main.png.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class ScreenshotTest {

    /**
     * Draws the window's decor view at its laid-out size, so the activity must be visible and
     * measured, since a zero width or height makes createBitmap throw. The path is relative to the
     * working directory, and PNG ignores the quality value of 100.
     */
    private fun save(activity: Activity, name: String) {
        val root = activity.window.decorView
        val bmp = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bmp))
        val out = File("target/screenshots/$name.png").apply { parentFile!!.mkdirs() }
        FileOutputStream(out).use { bmp.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("screenshot: ${out.absolutePath} ${bmp.width}x${bmp.height}")
    }

    @Test
    fun splashThenMainScreen() {
        // A later launch on a device with free storage.
        AppSp.isFirstOpen = false
        SetupSp.hasCompletedSetup = true
        // 50,000 free blocks keeps the splash past its low-storage warning.
        ShadowStatFs.registerStats(Environment.getDataDirectory(), 100_000, 50_000, 50_000)
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().visible().windowFocusChanged(true).get()
        shadowOf(Looper.getMainLooper()).idle()
        save(splash, "splash")

        // Waits up to 20 seconds of real time, each round sleeping 100 ms and advancing the
        // looper's clock by 100 ms; peeking leaves the intent in place for the check below.
        val deadline = System.currentTimeMillis() + 20_000
        var next: Intent? = shadowOf(splash).peekNextStartedActivity()
        while (next == null && System.currentTimeMillis() < deadline) {
            Thread.sleep(100)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            next = shadowOf(splash).peekNextStartedActivity()
        }
        assertEquals(MainActivity::class.java.name, next?.component?.className)
        val main = Robolectric.buildActivity(MainActivity::class.java, next).setup().visible().get()
        shadowOf(Looper.getMainLooper()).idle()
        save(main, "main")
    }
}
