package com.zaldadex.workout.framework.feature.me

import android.widget.TextView
import android.widget.Toast
import app.base.ToolbarActivity
import app.billing.BillingClientWrapper
import billing.PurchaseManager
import com.android.billingclient.api.BillingClient
import com.zaldadex.workout.iap.model.SkuDetail
import errors.IapError
import iap.PurchaseCallback
import iap.SkuPurchaseListener
import iap.SkuRegistry
import ixbelia.absworkout.abexercises.abs.R

/**
 * Remove ads (the Me tab's row): offers the one-time purchase through BillingClientWrapper. Ads go
 * only when billing reports the purchase (SkuPurchaseListener stores it, RemoveAdsCallback closes
 * the screen); a failed flow answers that nothing was bought.
 */
class RemoveAdsActivity : ToolbarActivity() {

    /** The purchase callback that, on success, shows the toast in this screen and closes it. */
    open class RemoveAdsCallback(@JvmField val activity: RemoveAdsActivity) : PurchaseCallback {
        override fun onSuccess() = activity.finish()

        /**
         * On an error the screen stays open with the toast.
         */
        override fun onError(error: IapError?) =
            Toast.makeText(activity, R.string.remove_ads_unavailable, Toast.LENGTH_SHORT).show()

        /**
         * Cancelling leaves the screen open and shows nothing.
         */
        override fun onCancel() {}
    }

    override fun getLayoutResId(): Int = R.layout.activity_remove_ads

    override fun initViews() {
        setupToolbar()
        setToolbarTitle(R.string.me_remove_ads)
        findViewById<TextView>(R.id.removeAdBtn).setOnClickListener {
            // The listed product (PurchaseManager.skuDetails), else the registered sku alone.
            val sku = SkuRegistry.inAppSkus[0]
            // When the product's details are not loaded, a bare SkuDetail with only the sku and
            // type is bought. An empty inAppSkus makes the [0] above throw.
            val detail = PurchaseManager.skuDetails[sku] ?: SkuDetail(sku, BillingClient.ProductType.INAPP, null, 0, null, null, null, null)
            // In this lambda `this` is the activity, which starts the billing flow.
            BillingClientWrapper.getInstance().purchase(this, detail, SkuPurchaseListener(detail, RemoveAdsCallback(this)))
        }
    }
}
