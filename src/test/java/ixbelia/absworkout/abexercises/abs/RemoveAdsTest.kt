package ixbelia.absworkout.abexercises.abs

import android.os.Looper
import android.view.View
import app.bodyfat.guide.MainTabsFragment
import app.bodyfat.guide.ToolbarFragment
import app.ui.ActivityUtils
import billing.PurchaseManager
import com.zaldadex.workout.framework.feature.me.RemoveAdsActivity
import iap.SkuRegistry
import ixbelia.absworkout.abexercises.abs.ui.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowToast

/**
 * The Me tab's remove-ads row opens the purchase screen; buying there ends unpaid and ads stay.
 * Only the test's own call marks the product owned: then the ad places skip and the row goes.
 */
@RunWith(RobolectricTestRunner::class)
class RemoveAdsTest {

    /**
     * Runs everything queued on the main looper up to now.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** PurchaseManager keeps the first test's context (a lazy in an object): start each test unpaid. */
    @Before
    fun unpaid() = PurchaseManager.savePurchaseData(com.android.billing.data.PurchaseData())

    @Test
    fun purchaseEndsUnpaidUntilTheTestOwnsIt() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        idle()
        val tabs = main.supportFragmentManager.findFragmentById(R.id.fl_container) as MainTabsFragment
        // THIRD_TAB is the Me tab.
        tabs.bottomBar.getChildAt(MainTabsFragment.THIRD_TAB).performClick()
        idle()
        // Only the shown tab is visible among the tab fragments.
        val me = tabs.childFragmentManager.fragments.single { it.isVisible } as ToolbarFragment
        me.mContainerView.findViewById<View>(R.id.me_remove_ad).performClick()
        val intent = shadowOf(main).nextStartedActivity
        assertEquals(RemoveAdsActivity::class.java.name, intent.component?.className)

        val screen = Robolectric.buildActivity(RemoveAdsActivity::class.java, intent).setup().get()
        screen.findViewById<View>(R.id.removeAdBtn).performClick()
        idle()
        assertEquals(main.getString(R.string.remove_ads_unavailable), ShadowToast.getTextOfLatestToast())
        // The billing library found no store service (BILLING_UNAVAILABLE, 3): the flow ended unpaid.
        assertTrue(ShadowLog.getLogsForTag("IapManager").any { it.msg.startsWith("initFailed: 3 #") })
        // A failed purchase leaves the screen open.
        assertFalse(screen.isFinishing)
        assertTrue(PurchaseManager.isNotPurchased(SkuRegistry.inAppSkus[0]))
        assertFalse(ActivityUtils.shouldSkipAds(screen))

        // This call is what marks the product owned.
        PurchaseManager.addPurchase(SkuRegistry.inAppSkus[0])
        assertTrue(ActivityUtils.shouldSkipAds(main))
        // Ads are skipped at once, but the row stays until refreshRemoveAdsRow rebuilds it.
        assertNotNull(me.mContainerView.getRow(R.id.me_remove_ad))
        me.refreshRemoveAdsRow()
        assertNull(me.mContainerView.getRow(R.id.me_remove_ad))
    }

    /** Billing's "already owned" answer counts as bought and closes the screen; a cancel buys nothing. */
    @Test
    fun alreadyOwnedCountsAsBoughtCancelDoesNot() {
        val app = androidx.test.core.app.ApplicationProvider.getApplicationContext<App>()
        val screen = Robolectric.buildActivity(RemoveAdsActivity::class.java, android.content.Intent(app, RemoveAdsActivity::class.java)).setup().get()
        val sku = SkuRegistry.inAppSkus[0]
        val detail = com.zaldadex.workout.iap.model.SkuDetail(sku, "inapp", null, 0, null, null, null, null)
        // The listener is built directly, so failures can be fed in as the billing flow would
        // report them, as "code # message".
        val listener = iap.SkuPurchaseListener(detail, RemoveAdsActivity.RemoveAdsCallback(screen))
        // A cancel (code 1) buys nothing and keeps the screen open.
        listener.onPurchaseFailed("1 # User canceled")
        assertTrue(PurchaseManager.isNotPurchased(sku))
        assertFalse(screen.isFinishing)
        // "Already owned" (code 7) is stored as a purchase and closes the screen.
        listener.onPurchaseFailed("7 # Item already owned")
        assertFalse(PurchaseManager.isNotPurchased(sku))
        assertTrue(screen.isFinishing)
    }
}
