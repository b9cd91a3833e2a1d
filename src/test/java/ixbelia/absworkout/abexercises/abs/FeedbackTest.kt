/*
 * Reaches the Me tab through MainActivity and checks the intents its rows start. Feedback opens
 * the feedback screen, which is built from the captured intent; typed text padded with spaces is
 * sent as a multi-attachment send intent whose body begins with the trimmed text followed by a
 * blank line. After sending, the screen finishes and FeedbackSender.pendingFeedback is set. Rate
 * us starts a view intent on the app's store page.
 */
package ixbelia.absworkout.abexercises.abs

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.EditText
import app.bodyfat.guide.MainTabsFragment
import app.bodyfat.guide.ToolbarFragment
import com.zaldadex.workout.framework.feature.me.FeedbackActivity
import feedback.FeedbackSender
import ixbelia.absworkout.abexercises.abs.ui.MainActivity
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Me tab: Feedback opens the feedback screen, whose Send mails the typed text; Rate us opens the store page. */
@RunWith(RobolectricTestRunner::class)
class FeedbackTest {

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * Returns the main screen together with the Me tab's fragment; single throws unless exactly
     * one child fragment is visible after the tab click.
     */
    private fun meTab(): Pair<MainActivity, ToolbarFragment> {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        idle()
        val tabs = main.supportFragmentManager.findFragmentById(R.id.fl_container) as MainTabsFragment
        tabs.bottomBar.getChildAt(MainTabsFragment.THIRD_TAB).performClick()
        idle()
        // The visible child fragment is the tab just selected, since it is read only after the
        // click and the idle.
        return main to tabs.childFragmentManager.fragments.single { it.isVisible } as ToolbarFragment
    }

    @Test
    fun meTabFeedbackSendsEmailIntentWithText() {
        val (main, me) = meTab()
        me.mContainerView.findViewById<View>(R.id.me_feedback).performClick()
        val intent = shadowOf(main).nextStartedActivity
        assertEquals(FeedbackActivity::class.java.name, intent.component!!.className)

        val screen = Robolectric.buildActivity(FeedbackActivity::class.java, intent).setup().get()
        screen.findViewById<EditText>(R.id.et_feedback).setText("  more plank days  ")
        screen.findViewById<View>(R.id.btn_send).performClick()
        idle()

        // The send intent is started by the feedback screen, not by the main screen.
        val mail = shadowOf(screen).nextStartedActivity
        assertEquals(Intent.ACTION_SEND_MULTIPLE, mail.action)
        assertArrayEquals(arrayOf("feedback@example.com"), mail.getStringArrayExtra(Intent.EXTRA_EMAIL))
        // The trimmed text must be followed by a blank line, so the body holds more text after it.
        assertTrue(mail.getStringExtra(Intent.EXTRA_TEXT)!!.startsWith("more plank days\n\n"))
        assertTrue(screen.isFinishing)
        // Set once the feedback has been handed to a mail app.
        assertTrue(FeedbackSender.pendingFeedback)
    }

    /** This version shows no star dialog: the Me tab's Rate us row opens the app's store page. */
    @Test
    fun meTabRateUsOpensStorePage() {
        val (main, me) = meTab()
        me.mContainerView.findViewById<View>(R.id.me_rate_us).performClick()
        val store = shadowOf(main).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, store.action)
        // The store page is addressed by the app's package name.
        assertEquals("https://play.google.com/store/apps/details?id=ixbelia.absworkout.abexercises.abs", store.dataString)
    }
}
