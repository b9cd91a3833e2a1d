package com.zaldadex.workout.instruction.ui

import android.app.Activity
import android.content.Context
import app.billing.BillingClientWrapper
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.Purchase
import com.zaldadex.workout.iap.model.SkuDetail
import listener.PurchaseResultListener
import org.greenrobot.eventbus.EventBus
import workoutevent.PurchaseEvent

/**
 * Buys a locked workout template (one algorithm, or all) through Play Billing
 * (BillingClientWrapper) and posts the outcome as a PurchaseEvent. The first commit does not hold
 * the product ids, so each constant is its own name.
 */
class TemplatePurchaseManager private constructor() {

    /** from: the page code the purchase starts on (204: the download screen). */
    fun purchase(activity: Activity, template: String, context: Context, from: Int) {
        val sku = SkuDetail(template, BillingClient.ProductType.INAPP, null, 0, null, null, null, null)
        BillingClientWrapper.getInstance().purchase(activity, sku, object : PurchaseResultListener {
            override fun onPurchaseSuccess(purchases: MutableList<Purchase>?) = post(true)
            override fun onPurchaseFailed(s: String?) = post(false)
            override fun onInitFailed(s: String?) = post(false)
        })
    }

    private fun post(success: Boolean) = EventBus.getDefault().post(PurchaseEvent(success))

    companion object {
        const val TEMPLATE_ALGO = "TEMPLATE_ALGO"
        const val TEMPLATE_ALL = "TEMPLATE_ALL"

        @JvmStatic
        val instance = TemplatePurchaseManager()
    }
}
