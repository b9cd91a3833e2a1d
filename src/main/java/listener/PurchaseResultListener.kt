package listener

import com.android.billingclient.api.Purchase

/** Answers a purchase flow (iap/SkuPurchaseListener); a failure message reads "code # text". */
interface PurchaseResultListener {
    /**
     * purchases may be null.
     */
    fun onPurchaseSuccess(purchases: MutableList<Purchase>?)
    fun onPurchaseFailed(s: String?)
    /**
     * Setup of the billing client failed before any flow began.
     */
    fun onInitFailed(s: String?)
}
