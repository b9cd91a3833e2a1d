/*
 * Callbacks for a purchases query: set-up failure, query error, or the purchases found.
 */
package listener

import com.android.billingclient.api.Purchase

/** Answers a purchases query (iap/QueryPurchaseListener). */
interface QueryResultListener {
    fun onInitFailed(s: String?)
    fun onError(s: String?)
    fun onQueryPurchaseResult(purchases: ArrayList<Purchase>?)
}
