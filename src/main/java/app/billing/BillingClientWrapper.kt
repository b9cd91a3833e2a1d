package app.billing

import android.app.Activity
import android.content.Context
import android.util.Log
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.QueryProductDetailsParams
import com.zaldadex.workout.iap.model.SkuDetail
import listener.PurchaseResultListener

/**
 * The app's holder of Play Billing's client (missing from the first commit; written from its callers
 * in iap/). It connects the served billing library for each task; where no store service is
 * installed (as under Robolectric) the connection fails and the task gets the error, so nothing is
 * bought.
 */
class BillingClientWrapper {

    /** A task run once the client is connected (QueryPurchaseTask, a purchase flow). */
    interface ClientTask {
        fun onError(msg: String)
        fun onClientReady(client: BillingClient)
    }

    /**
     * Only the listener of the latest purchase() call hears onPurchasesUpdated; starting a second
     * purchase replaces the first one's listener.
     */
    private var purchaseListener: PurchaseResultListener? = null

    companion object {
        /**
         * One shared instance, so every caller shares purchaseListener too.
         */
        private val instance = BillingClientWrapper()

        @JvmStatic
        fun getInstance(): BillingClientWrapper = instance

        @JvmStatic
        fun prepare(context: Context, tag: String) = log(context, "prepare $tag")

        @JvmStatic
        fun log(context: Context, msg: String) {
            Log.i("IapManager", msg)
        }

        /** The message form SkuPurchaseListener reads: "code # text". */
        fun describe(code: Int, text: String?) = "$code # $text"
    }

    fun execute(context: Context, task: ClientTask) {
        // Each call builds and connects a new client. The application context keeps the client
        // from holding on to an activity.
        val client = BillingClient.newBuilder(context.applicationContext)
            .setListener { result, purchases -> onPurchasesUpdated(result, purchases) }
            .enablePendingPurchases()
            .build()
        client.startConnection(object : BillingClientStateListener {
            override fun onBillingSetupFinished(result: BillingResult) {
                // Only an OK setup reaches the task; any other code goes to onError as "code #
                // text".
                if (result.responseCode == BillingClient.BillingResponseCode.OK) {
                    task.onClientReady(client)
                } else {
                    task.onError(describe(result.responseCode, result.debugMessage))
                }
            }

            // A disconnect is reported through onError as well, and it may come after
            // onClientReady has already run.
            override fun onBillingServiceDisconnected() = task.onError("service disconnected")
        })
    }

    /** Queries the owned purchases (DebugActivity's "remove pay" row); the answer goes to listener. */
    fun queryPurchase(context: Context, listener: listener.QueryResultListener) =
        execute(context, QueryPurchaseTask(this, context, listener))

    /** Consumes purchase so it can be bought again; the result goes to callback. */
    fun ackOrConsumePurchase(context: Context, purchase: com.android.billingclient.api.Purchase, callback: com.android.billingclient.api.ConsumeResponseListener) =
        execute(context, object : ClientTask {
            // A failure here is only logged, and callback is then never called.
            override fun onError(msg: String) = log(context, msg)
            override fun onClientReady(client: BillingClient) = client.consumeAsync(
                com.android.billingclient.api.ConsumeParams.newBuilder().setPurchaseToken(purchase.purchaseToken).build(), callback)
        })

    /** Starts buying skuDetail; the outcome goes to listener (SkuPurchaseListener). */
    fun purchase(activity: Activity, skuDetail: SkuDetail, listener: PurchaseResultListener) {
        purchaseListener = listener
        execute(activity, object : ClientTask {
            override fun onError(msg: String) = listener.onInitFailed(msg)

            override fun onClientReady(client: BillingClient) {
                // A null type falls back to a one-time (INAPP) product.
                val product = QueryProductDetailsParams.Product.newBuilder()
                    .setProductId(skuDetail.sku).setProductType(skuDetail.type ?: BillingClient.ProductType.INAPP).build()
                client.queryProductDetailsAsync(QueryProductDetailsParams.newBuilder().setProductList(listOf(product)).build()) { result, details ->
                    if (details.isEmpty()) {
                        listener.onPurchaseFailed(describe(result.responseCode, result.debugMessage))
                        return@queryProductDetailsAsync
                    }
                    val params = BillingFlowParams.ProductDetailsParams.newBuilder().setProductDetails(details[0]).build()
                    // The details callback may run off the main thread, so the flow is launched on
                    // the UI thread.
                    activity.runOnUiThread {
                        val launched = client.launchBillingFlow(activity, BillingFlowParams.newBuilder().setProductDetailsParamsList(listOf(params)).build())
                        // Only a failed launch is reported here; the purchase's own outcome
                        // arrives through onPurchasesUpdated.
                        if (launched.responseCode != BillingClient.BillingResponseCode.OK) {
                            listener.onPurchaseFailed(describe(launched.responseCode, launched.debugMessage))
                        }
                    }
                }
            }
        })
    }

    /**
     * purchases may be null and is passed on as it is. With no listener set yet, the update is
     * dropped.
     */
    private fun onPurchasesUpdated(result: BillingResult, purchases: MutableList<com.android.billingclient.api.Purchase>?) {
        if (result.responseCode == BillingClient.BillingResponseCode.OK) {
            purchaseListener?.onPurchaseSuccess(purchases)
        } else {
            purchaseListener?.onPurchaseFailed(describe(result.responseCode, result.debugMessage))
        }
    }
}
