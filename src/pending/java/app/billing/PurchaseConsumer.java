/*
 * Consumes a single purchase once a billing client is handed over, and reports the outcome to a
 * consume listener. onClientReady first rejects a null client or a purchase whose purchaseState is
 * 4. It then takes the purchase token from the purchase JSON and submits a consume call with a
 * 30000 ms timeout and a timeout task. Every result, including the not-ready and failed-submission
 * cases, passes through one anonymous ConsumeListener that turns code 0 into onConsumeSuccess and
 * anything else into onConsumeFailed.
 */
package app.billing;

import android.content.Context;

import androidx.activity.d0_2;

import com.android.billingclient.api.Purchase;
import com.zaldadex.workout.priritix.DebugBillingCallback;

import m5.BillingLogger;
import m5.ConsumeCall;
import m5.ConsumeListener;
import m5.ConsumeRequest;
import m5.ConsumeTimeoutTask;
import m5.FeatureSupportMessage;

import org.json.JSONObject;

import q6.BillingClientListener;
import q6.ConsumeResultListener;

public final class PurchaseConsumer implements BillingClientListener {

    public final Context context;
    public final Purchase purchase;
    public final ConsumeResultListener callback;
    public final BillingClientWrapper billingManager;

    public PurchaseConsumer(BillingClientWrapper billingManager, Purchase purchase, Context context, DebugBillingCallback callback) {
        this.billingManager = billingManager;
        this.purchase = purchase;
        this.context = context;
        this.callback = callback;
    }

    @Override
    public final void onError(String msg) {
        callback.onInitError(msg);
    }

    @Override
    public final void onClientReady(androidx.datastore.preferences.protobuf.f_2 client) {
        Context context = this.context;
        ConsumeResultListener resultListener = callback;
        if (client == null) {
            resultListener.onInitError("init billing client return null");
            BillingClientWrapper.log(context, "init billing client return null");
            return;
        }
        Purchase purchase = this.purchase;
        // only a purchase whose state is not 4 gets consumed
        if (purchase == null || purchase.c.optInt("purchaseState", 1) == 4) {
            resultListener.onConsumeFailed();
            BillingClientWrapper.log(context, "please check the purchase object.");
            return;
        }
        JSONObject purchaseJson = purchase.c;
        // The "token" field is preferred, and "purchaseToken" is used only when "token" is absent.
        String purchaseToken = purchaseJson.optString("token", purchaseJson.optString("purchaseToken"));
        if (purchaseToken == null) {
            throw new IllegalArgumentException("Purchase token must be set");
        }
        ConsumeRequest consumeRequest = new ConsumeRequest();
        consumeRequest.purchaseToken = purchaseToken;
        ConsumeListener consumeListener = new ConsumeListener() {
            @Override
            public final void onConsumeResponse(com.android.billingclient.api.a_2 billingResult) {
                PurchaseConsumer purchaseConsumer = PurchaseConsumer.this;
                // A null result counts as failure, as does any non-zero code. Success and failure
                // are both logged before the callback runs.
                if (billingResult != null && billingResult.a == 0) {
                    BillingClientWrapper.log(purchaseConsumer.context, "consume OK");
                    purchaseConsumer.callback.onConsumeSuccess();
                    return;
                }
                String message = billingResult == null ? "consume error:billingResult == null" : "consume error:" + billingResult.a + " # " + BillingClientWrapper.describeResponseCode(billingResult.a);
                BillingClientWrapper.log(purchaseConsumer.context, message);
                purchaseConsumer.callback.onConsumeFailed();
            }
        };
        FeatureSupportMessage billingClient = (FeatureSupportMessage) client;
        // When the client is not ready, the listener is invoked synchronously on the calling
        // thread instead of through the callback handler.
        if (!billingClient.isReady()) {
            BillingLogger logger = billingClient.logger;
            com.android.billingclient.api.a_2 result = com.android.billingclient.api.b_2.j;
            logger.logEvent(d0_2.p0(2, 4, result));
            consumeListener.onConsumeResponse(result);
            return;
        }
        // A null return means the call was not scheduled, and the client's connection-error result
        // is delivered to the listener directly.
        if (billingClient.submitAsync(new ConsumeCall(billingClient, consumeRequest, consumeListener), 30000L, new ConsumeTimeoutTask(billingClient, consumeRequest, consumeListener), billingClient.getCallbackHandler()) == null) {
            com.android.billingclient.api.a_2 result = billingClient.getConnectionErrorResult();
            billingClient.logger.logEvent(d0_2.p0(25, 4, result));
            consumeListener.onConsumeResponse(result);
        }
    }
}
