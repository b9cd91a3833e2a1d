package ixbelia.absworkout.abexercises.abs

import ads.SplashAdManager
import android.view.View
import app.ads.AdConfigManager
import app.ads.FullScreenAdManager
import app.remoteconfig.FlagCache
import utils.AdSwitch
import workout.config.AdConfig
import android.content.Intent
import android.os.Environment
import android.os.Looper
import app.bodyfat.guide.DetailFragment
import app.bodyfat.guide.MainTabsFragment
import ixbelia.absworkout.abexercises.abs.ui.MainActivity
import ixbelia.absworkout.abexercises.abs.ui.SplashActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowStatFs
import prefs.AppSp
import user.SetupSp
import java.time.Duration

/**
 * The ad places of the start: a later launch's splash requests its ad (app-open, then the three
 * interstitials), the AdMob stand-in answers each with no fill, the splash drops its loader and
 * opens the main screen; there, leaving the default tab finds no ad to show and switches tabs.
 */
@RunWith(RobolectricTestRunner::class)
class AdsTest {

    @Test
    fun noFillSplashAdLetsStartAndTabSwitchGoOn() {
        // A later launch with setup already done, the start this test follows up to the splash's
        // ad request.
        AppSp.isFirstOpen = false
        SetupSp.hasCompletedSetup = true
        // Gives the data directory a StatFs answer of 100,000 blocks with 50,000 free and 50,000
        // available; a shadow with no registered entry has no numbers to report.
        ShadowStatFs.registerStats(Environment.getDataDirectory(), 100_000, 50_000, 50_000)
        val adManager = SplashAdManager.getInstance()
        // The manager is a process-wide singleton: clearing it first means loadTime and adLoader
        // below come from this launch only.
        adManager.destroy(RuntimeEnvironment.getApplication())

        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().windowFocusChanged(true).get()
        // The request ran (its time is kept) and its no-fill answer dropped the loader: no ad held.
        assertNotEquals(0L, adManager.loadTime)
        assertNull(adManager.adLoader)
        assertFalse(adManager.hasAd(splash))

        // Each pass sleeps 100 ms of real time for work off the main thread and advances the main
        // looper by 100 ms for posted delays, for at most 20 s.
        val deadline = System.currentTimeMillis() + 20_000
        var next: Intent? = shadowOf(splash).peekNextStartedActivity()
        while (next == null && System.currentTimeMillis() < deadline) {
            Thread.sleep(100)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            next = shadowOf(splash).peekNextStartedActivity()
        }
        assertEquals(MainActivity::class.java.name, next?.component?.className)
        // Takes off the queue the intent that was only peeked above.
        shadowOf(splash).nextStartedActivity

        val main = Robolectric.buildActivity(MainActivity::class.java, next).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val tabs = main.supportFragmentManager.findFragmentById(R.id.fl_container) as MainTabsFragment
        // Child 0 is the Daily tab (DetailFragment, checked below); reaching it means leaving the
        // default tab.
        tabs.bottomBar.getChildAt(0).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // No interstitial was shown in between: no screen started, the tab switched at once.
        assertNull(shadowOf(main).peekNextStartedActivity())
        assertTrue(tabs.childFragmentManager.fragments.single { it.isVisible } is DetailFragment)
    }

    /** The remote config answering nothing keeps the ad switches and flags at their defaults; a held full-screen ad counts for an hour. */
    @Test
    fun adRulesFollowRemoteDefaultsAndAdAge() {
        assertTrue(AdSwitch.isEnabled())
        assertTrue(AdConfigManager.getInstance().isAdEnabled())
        val flags = FlagCache()
        flags.loadFlags()
        // With defaultEnabled true all five flags load as 1; with it false only the first three
        // drop to 0, while the last two stay 1.
        assertEquals(listOf(1, 1, 1, 1, 1), listOf(flags.firstFlag, flags.secondFlag, flags.thirdFlag, flags.fourthFlag, flags.fifthFlag))
        flags.defaultEnabled = false
        flags.loadFlags()
        assertEquals(listOf(0, 0, 0, 1, 1), listOf(flags.firstFlag, flags.secondFlag, flags.thirdFlag, flags.fourthFlag, flags.fifthFlag))

        val ads = FullScreenAdManager()
        ads.secondaryAd = View(RuntimeEnvironment.getApplication())
        ads.loadTime = System.currentTimeMillis()
        // With false as the first argument, no ad is reported even for one loaded this instant.
        assertFalse(ads.isAdAvailable(false, null))
        assertTrue(ads.isAdAvailable(true, null))
        // Moving loadTime back by the expiry plus 1 ms puts the ad just past its age limit; the
        // check then reports none and also clears secondaryAd.
        ads.loadTime -= AdConfig.getAdExpireMillis() + 1
        assertFalse(ads.isAdAvailable(true, null))
        assertNull(ads.secondaryAd)
    }
}
