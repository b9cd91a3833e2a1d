/*
 * A callable object that starts a purchase query through BillingClientWrapper and sends the
 * results to a QueryPurchaseListener, which syncs saved purchase data.
 */
package iap

import android.content.Context
import app.billing.BillingClientWrapper
import app.billing.QueryPurchaseTask
import listener.QueryResultListener

class QueryPurchaseAction(private val context: Context): () -> Any? {
    private val listener: QueryResultListener? = null
    override fun invoke(): Any? {
        BillingClientWrapper.getInstance().run {
            val l = QueryPurchaseListener(listener)
            // Locks on the wrapper instance while it prepares and runs the task, so both steps use
            // the application context.
            synchronized(this) {
                val c = context.applicationContext
                BillingClientWrapper.prepare(c, "queryPurchase")
                execute(c, QueryPurchaseTask(this, c, l))
            }
        }
        return Unit
    }
}
