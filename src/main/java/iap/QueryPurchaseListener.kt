/*
 * Forwards billing query callbacks to an optional delegate and logs them. When a purchase result
 * arrives, it also syncs the stored purchase data. Null and pending purchases are dropped, and the
 * rest become one list of product ids. That list is saved through PurchaseManager only when its
 * string form differs from the saved one.
 */
package iap

import android.util.Log
import com.android.billing.data.PurchaseData
import com.android.billingclient.api.Purchase
import listener.QueryResultListener
import billing.PurchaseManager

class QueryPurchaseListener(private val delegate: QueryResultListener?): QueryResultListener {
    override fun onInitFailed(s: String?) {
        Log.e("IapManager", "initFailed: $s")
        delegate?.onInitFailed(s)
    }
    override fun onError(s: String?) {
        Log.e("IapManager", "error: $s")
        delegate?.onError(s)
    }

    override fun onQueryPurchaseResult(purchases: ArrayList<Purchase>?) {
        Log.w("IapManager", "onQueryPurchaseResult: $purchases")
        delegate?.onQueryPurchaseResult(purchases)
        // A null list leaves the saved data alone; an empty list saves an empty product list
        // whenever the saved list is not already empty.
        if (purchases != null) {
            val lp = PurchaseManager.loadPurchaseData()
            val curPurchaseDataList = lp.purchaseList
            Log.w("IapManager", "onQueryPurchaseResult curPurchaseDataList: $curPurchaseDataList")
            var newPurchaseDataList = ArrayList<Purchase>()
            // A missing purchaseState falls back to PURCHASED, so such purchases are kept.
            purchases.forEach { purchase ->
                // A raw purchase state of 4 marks a pending purchase
                if (purchase != null && org.json.JSONObject(purchase.originalJson)
                        .optInt("purchaseState", Purchase.PurchaseState.PURCHASED) != 4
                ) {
                    newPurchaseDataList.add(purchase)
                }
            }
            // Products keep purchase order, so a reordering alone also counts as a change.
            val t = ArrayList<String>()
            newPurchaseDataList.forEach { purchase ->
                t.addAll(purchase.products)
            }
            Log.w("IapManager", "onQueryPurchaseResult newPurchaseDataList: $t")
            // Compares string forms: saved [a, b] against [a, b] skips the save, while [b, a]
            // triggers one.
            if (curPurchaseDataList.toString() != t.toString()) {
                Log.w("IapManager", "updateIapPurchaseList")
                PurchaseManager.savePurchaseData(
                    PurchaseData(t)
                )
            }
        }
    }
}
