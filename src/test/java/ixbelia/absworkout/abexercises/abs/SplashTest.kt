package ixbelia.absworkout.abexercises.abs

import android.os.Environment
import android.os.Looper
import ixbelia.absworkout.abexercises.abs.ui.MainActivity
import ixbelia.absworkout.abexercises.abs.ui.SplashActivity
import ixbelia.absworkout.abexercises.abs.ui.activity.NewUserGuideActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowStatFs
import prefs.AppSp
import user.SetupSp
import java.time.Duration

/**
 * Which screen the splash opens on the first and on a later launch.
 */
@RunWith(RobolectricTestRunner::class)
class SplashTest {

    /** Starts the splash, lets its progress bar run out, and returns the activity it opened. */
    private fun nextScreen(): String? {
        // A device with free storage: the splash stops at a warning below 10 MB.
        ShadowStatFs.registerStats(Environment.getDataDirectory(), 100_000, 50_000, 50_000)
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().windowFocusChanged(true).get()
        // This loop polls for up to 20 s of real time, advancing the main looper 100 ms each round
        // while background threads run.
        val deadline = System.currentTimeMillis() + 20_000
        var next = shadowOf(splash).nextStartedActivity
        while (next == null && System.currentTimeMillis() < deadline) {
            Thread.sleep(100)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            next = shadowOf(splash).nextStartedActivity
        }
        return next?.component?.className
    }

    /**
     * The first launch opens the guide; once the guide has opened (it writes its flags behind its
     * licence check, which fails here, so the test writes them as it does), the next launch opens
     * MainActivity.
     */
    @Test
    fun secondLaunchAfterGuideOpensMain() {
        assertEquals(NewUserGuideActivity::class.java.name, nextScreen())
        // Each nextScreen() call builds a new splash, and these flags persist into it within this
        // test.
        SetupSp.hasCompletedSetup = true
        AppSp.isFirstOpen = false
        assertEquals(MainActivity::class.java.name, nextScreen())
    }
}
