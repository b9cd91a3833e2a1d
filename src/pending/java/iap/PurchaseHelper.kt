/*
 * A lazily created singleton whose companion starts billing queries and picks an offer token from
 * product details. queryPurchases requests details for each non-empty registered sku list, then
 * schedules a QueryPurchaseAction named "queryPurchase". getOfferToken first looks for an offer
 * tagged with the sku. Next, if asked, it takes the first single-phase offer. Otherwise, for
 * subscriptions, it picks the offer that holds the cheapest pricing phase.
 */
package iap

import android.content.Context
import app.billing.BillingClientWrapper
import app.compat.AppUtils
import com.android.billingclient.api.BillingClient
import config.ActionConfig
import plan.PlanChecks
import product.ProductDetailsResponse

class PurchaseHelper {
    companion object {
        @Volatile
        private var instance: PurchaseHelper? = null

        /**
         * Double-checked locking: the volatile field lets the unlocked read see a fully built
         * instance, and the second check inside the lock stops two threads from each creating one.
         */
        fun getInstance(): PurchaseHelper =
            instance ?: synchronized(this) {
                instance ?: PurchaseHelper().also { instance = it }
            }

        fun queryPurchases(context: Context) {
            if (SkuRegistry.inAppSkus.isNotEmpty()) {
                BillingClientWrapper.getInstance()
                    .querySkuDetails(context, SkuRegistry.inAppSkus, BillingClient.ProductType.INAPP, AppUtils())
            }
            if (SkuRegistry.subscriptionSkus.isNotEmpty()) {
                BillingClientWrapper.getInstance().querySkuDetails(
                    context,
                    SkuRegistry.subscriptionSkus,
                    BillingClient.ProductType.SUBS, AppUtils()
                )
            }
            PlanChecks.schedule("queryPurchase", QueryPurchaseAction(context), 23)
        }

        fun getOfferToken(
            response: ProductDetailsResponse,
            sku: String?,
            returnFirst: Boolean
        ): String {
            if (sku != null) {
                val d = response.productDetails?.find { it.tags.contains(sku) }
                if (d != null) {
                    return d.offerToken
                }
            }
            if (returnFirst) {
                val d = response.productDetails?.find { it.pricingPhases.pricingPhaseList.size == 1 }?.offerToken
                if (d != null) {
                    return d
                }
            }
            // Example: offer A has phases of 0 and 4990000 micros and offer B has 2990000, so A
            // wins on its 0 phase; the strict comparison keeps the earlier offer on ties.
            var lowPrice: Long = Long.MAX_VALUE
            var offerToken = ""
            if (response.productType == BillingClient.ProductType.SUBS) {
                response.productDetails?.takeIf { it.isNotEmpty() }?.forEach { detail ->
                    detail.pricingPhases.pricingPhaseList.forEach { phase ->
                        if (phase.priceMicros < lowPrice) {
                            offerToken = detail.offerToken
                            lowPrice = phase.priceMicros
                        }
                    }
                }
            }
            // Stays empty when no earlier rule matched and the type is not SUBS or the detail list
            // is null or empty.
            return offerToken
        }
    }
}
