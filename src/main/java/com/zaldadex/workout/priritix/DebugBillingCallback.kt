package com.zaldadex.workout.priritix

import android.app.Activity
import android.widget.Toast
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ConsumeResponseListener
import com.android.billingclient.api.Purchase

/** Reports on DebugActivity's "remove pay" row whether one purchase was consumed. */
class DebugBillingCallback(private val activity: Activity, private val purchase: Purchase) : ConsumeResponseListener {
    override fun onConsumeResponse(result: BillingResult, purchaseToken: String) {
        val ok = result.responseCode == BillingClient.BillingResponseCode.OK
        activity.runOnUiThread {
            Toast.makeText(activity, "${purchase.products} ${if (ok) "consumed" else result.debugMessage}", Toast.LENGTH_SHORT).show()
        }
    }
}
