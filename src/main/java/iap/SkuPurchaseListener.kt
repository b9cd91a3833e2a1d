/*
 * Turns billing purchase callbacks for one SkuDetail into PurchaseCallback outcomes. A success is
 * recorded with PurchaseManager only when the sku is non-empty and SkuRegistry lists it as in-app
 * or subscription. Failures are matched by message text. A user cancel maps to onCancel. An
 * already-owned item is recorded and treated as success. Any other failure produces no callback.
 */
package iap

import android.util.Log
import com.zaldadex.workout.iap.model.SkuDetail
import com.android.billingclient.api.Purchase
import errors.IapError
import listener.PurchaseResultListener
import billing.PurchaseManager

class SkuPurchaseListener(
    private val skuDetail: SkuDetail,
    private val listener: PurchaseCallback?
) : PurchaseResultListener {
    override fun onPurchaseSuccess(purchases: MutableList<Purchase>?) {
        if (skuDetail.sku.isEmpty()) {
            Log.i("IapManager", "onPurchaseSuccess but sku is empty")
            return
        }
        // The purchases argument is never inspected; only this listener's sku decides what gets
        // recorded.
        if (!SkuRegistry.subscriptionSkus.contains(skuDetail.sku) && !SkuRegistry.inAppSkus.contains(
                skuDetail.sku
            )
        ) {
            Log.i("IapManager", "onPurchaseSuccess but sku is not correct")
            return
        }
        Log.i("IapManager", "onPurchaseSuccess")
        PurchaseManager.addPurchase(skuDetail.sku)
        listener?.onSuccess()
    }

    override fun onPurchaseFailed(s: String?) {
        Log.i("IapManager", "onPurchaseFailed: $s")
        if (s != null && s.contains("1 # User canceled")) {
            listener?.onCancel()
        } else if (s != null && s.contains("7 # Item already owned")) {
            PurchaseManager.addPurchase(skuDetail.sku)
            listener?.onSuccess()
        }
    }

    override fun onInitFailed(s: String?) {
        Log.i("IapManager", "initFailed: $s")
        // Init failures reach the callback as an IapError with code 3 and the raw message.
        listener?.onError(IapError(3, s))
    }
}
