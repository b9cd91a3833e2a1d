/*
 * Runs as one of BillingClientWrapper's client tasks: a failed connection reaches the listener's
 * onInitFailed, a ready client is asked for the owned in-app purchases, and the answer goes to the
 * listener either as a list or as a "code # text" error.
 */
package app.billing

import android.content.Context
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.QueryPurchasesParams
import listener.QueryResultListener

/** Queries the owned one-time purchases once the billing client is ready (iap/QueryPurchaseAction). */
class QueryPurchaseTask(
    private val wrapper: BillingClientWrapper,
    private val context: Context,
    private val listener: QueryResultListener
) : BillingClientWrapper.ClientTask {
    override fun onError(msg: String) = listener.onInitFailed(msg)

    override fun onClientReady(client: BillingClient) {
        val params = QueryPurchasesParams.newBuilder().setProductType(BillingClient.ProductType.INAPP).build()
        client.queryPurchasesAsync(params) { result, purchases ->
            if (result.responseCode == BillingClient.BillingResponseCode.OK) {
                // Copies the purchases into a new ArrayList, so the listener gets a list of its
                // own.
                listener.onQueryPurchaseResult(ArrayList<Purchase>(purchases))
            } else {
                listener.onError(BillingClientWrapper.describe(result.responseCode, result.debugMessage))
            }
        }
    }
}
