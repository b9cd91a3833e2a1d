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
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/**
 * The Me tab's remove-ads row opens the purchase screen; buying there ends unpaid and ads stay.
 * Only the test's own call marks the product owned: then the ad places skip and the row goes.
 */
@RunWith(RobolectricTestRunner::class)
class RemoveAdsTest {

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    @Test
    fun purchaseEndsUnpaidUntilTheTestOwnsIt() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        idle()
        val tabs = main.supportFragmentManager.findFragmentById(R.id.fl_container) as MainTabsFragment
        tabs.bottomBar.getChildAt(MainTabsFragment.THIRD_TAB).performClick()
        idle()
        val me = tabs.childFragmentManager.fragments.single { it.isVisible } as ToolbarFragment
        me.mContainerView.findViewById<View>(R.id.me_remove_ad).performClick()
        val intent = shadowOf(main).nextStartedActivity
        assertEquals(RemoveAdsActivity::class.java.name, intent.component?.className)

        val screen = Robolectric.buildActivity(RemoveAdsActivity::class.java, intent).setup().get()
        screen.findViewById<View>(R.id.removeAdBtn).performClick()
        idle()
        assertEquals(main.getString(R.string.remove_ads_unavailable), ShadowToast.getTextOfLatestToast())
        assertTrue(PurchaseManager.isNotPurchased(SkuRegistry.inAppSkus[0]))
        assertFalse(ActivityUtils.shouldSkipAds(screen))

        PurchaseManager.addPurchase(SkuRegistry.inAppSkus[0])
        assertTrue(ActivityUtils.shouldSkipAds(main))
        assertNotNull(me.mContainerView.getRow(R.id.me_remove_ad))
        me.refreshRemoveAdsRow()
        assertNull(me.mContainerView.getRow(R.id.me_remove_ad))
    }
}
