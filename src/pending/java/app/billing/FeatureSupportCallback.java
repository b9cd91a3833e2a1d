/*
 * Handles the asynchronous answer to a feature-support query and turns it into a yes/no for a
 * listener plus a log line. handleResponse casts the response to FeatureSupportMessage. It picks a
 * billing result from the flag that matches the stored feature name and records it through
 * logFeature. It reports false only when that result's code is -2. A null response goes to the
 * listener's onFailure instead, and so do errors passed to onError. The context serves only as the
 * target for BillingLogger.log calls.
 */
package app.billing;

import android.content.Context;

import androidx.activity.d0_2;
import androidx.datastore.preferences.protobuf.f_2;

import app.util.NumberFormatter;

import com.google.android.gms.internal.play_billing.zzb;

import app.me.ResultListener;

import callbacks.FeatureListener;

import callbacks.BillingResponseCallback;

import client.FeatureSupportMessage;

public final class FeatureSupportCallback implements BillingResponseCallback {
    public final BillingLogger owner;
    public final Context context;
    public final FeatureListener listener;
    /**
     * Key that the switch in handleResponse matches on; the constructor fixes it to "fff" rather
     * than taking it as a parameter, so choosing another feature means changing that assignment.
     */
    public final String feature;

    /**
     * The listener arrives as a ResultListener but is stored in a FeatureListener field, so
     * ResultListener must be a FeatureListener subtype.
     */
    public FeatureSupportCallback(BillingLogger owner, ResultListener listener, Context context) {
        this.owner = owner;
        feature = "fff";
        this.listener = listener;
        this.context = context;
    }

    @Override
    public void onError(String errorInfo) {
        // The error text is forwarded unchanged, and no log entry is written here, unlike the
        // null-response path at the end of handleResponse.
        listener.onFailure(errorInfo);
    }

    @Override
    public void handleResponse(f_2 _response) {
        boolean result;
        com.android.billingclient.api.a_2 billingResult;
        FeatureListener featureListener = this.listener;
        Context _ctx = this.context;
        if (_response != null) {
            // A non-null response of any other type throws ClassCastException here.
            FeatureSupportMessage response = (FeatureSupportMessage) _response;
            // Only a response code of -2 is reported as unsupported.
            result = true;
            // On an OK response each case picks b_2.i when the feature's flag is set, otherwise a
            // result specific to that feature. A name matching no case logs a warning through
            // zzb.zzk and falls back to b_2.t.
            if (response.isOk()) {
                // Every branch of the switch, default included, overwrites this value.
                billingResult = com.android.billingclient.api.b_2.a;
                switch (this.feature) {
                    case "subscriptions":
                        billingResult = response.isSubscriptions
                                ? com.android.billingclient.api.b_2.i
                                : com.android.billingclient.api.b_2.l;
                        // logFeature takes two numbers per feature along with the chosen result;
                        // the second number runs 1 to 14 across the branches, with 1 used by the
                        // default.
                        response.logFeature(9, 2, billingResult);
                        break;
                    case "subscriptionsUpdate":
                        billingResult = response.isSubscriptionsUpdate
                                ? com.android.billingclient.api.b_2.i
                                : com.android.billingclient.api.b_2.m;
                        response.logFeature(10, 3, billingResult);
                        break;
                    case "priceChangeConfirmation":
                        billingResult = response.isPriceChangeConfirmation
                                ? com.android.billingclient.api.b_2.i
                                : com.android.billingclient.api.b_2.n;
                        response.logFeature(35, 4, billingResult);
                        break;
                    case "bbb":
                        billingResult = response.isBbb
                                ? com.android.billingclient.api.b_2.i
                                : com.android.billingclient.api.b_2.s;
                        response.logFeature(30, 5, billingResult);
                        break;
                    case "aaa":
                        billingResult = response.isAaa
                                ? com.android.billingclient.api.b_2.i
                                : com.android.billingclient.api.b_2.o;
                        response.logFeature(31, 6, billingResult);
                        break;
                    case "ddd":
                        billingResult = response.isDdd
                                ? com.android.billingclient.api.b_2.i
                                : com.android.billingclient.api.b_2.q;
                        response.logFeature(21, 7, billingResult);
                        break;
                    case "ccc":
                        billingResult = response.isCcc
                                ? com.android.billingclient.api.b_2.i
                                : com.android.billingclient.api.b_2.p;
                        response.logFeature(19, 8, billingResult);
                        break;
                    case "eee":
                        billingResult = response.isCcc
                                ? com.android.billingclient.api.b_2.i
                                : com.android.billingclient.api.b_2.p;
                        response.logFeature(61, 9, billingResult);
                        break;
                    case "fff":
                        // Since the constructor sets feature to "fff", this is the branch taken:
                        // isFff true gives b_2.i, false gives b_2.r.
                        billingResult = response.isFff
                                ? com.android.billingclient.api.b_2.i
                                : com.android.billingclient.api.b_2.r;
                        response.logFeature(20, 10, billingResult);
                        break;
                    case "ggg":
                        billingResult = response.isGggOrHhh
                                ? com.android.billingclient.api.b_2.i
                                : com.android.billingclient.api.b_2.u;
                        response.logFeature(32, 11, billingResult);
                        break;
                    case "hhh":
                        billingResult = response.isGggOrHhh
                                ? com.android.billingclient.api.b_2.i
                                : com.android.billingclient.api.b_2.v;
                        response.logFeature(33, 12, billingResult);
                        break;
                    case "iii":
                        billingResult = response.isIii
                                ? com.android.billingclient.api.b_2.i
                                : com.android.billingclient.api.b_2.x;
                        response.logFeature(60, 13, billingResult);
                        break;
                    case "jjj":
                        billingResult = response.isJjj
                                ? com.android.billingclient.api.b_2.i
                                : com.android.billingclient.api.b_2.y;
                        response.logFeature(66, 14, billingResult);
                        break;
                    default:
                        zzb.zzk("BillingClient", "Unsupported feature: ".concat(this.feature));
                        billingResult = com.android.billingclient.api.b_2.t;
                        response.logFeature(34, 1, billingResult);
                        break;
                }
            } else {
                // When the response is not OK, the result is b_2.j whatever the feature. It goes
                // to response.logger as a failure built with (2, 5) when its code a is nonzero,
                // and as a success built with 5 otherwise.
                billingResult = com.android.billingclient.api.b_2.j;
                if (billingResult.a != 0) {
                    response.logger.logFailure(d0_2.p0(2, 5, billingResult));
                } else {
                    response.logger.logSuccess(d0_2.q0(5));
                }
            }

            // Only the exact code -2 flips the answer; any other code, nonzero ones included,
            // still reports the feature as supported.
            if (billingResult.a == -2) {
                result = false;
            }

            // The listener is optional on this path, so a null one skips notification but the log
            // line below is still written.
            if (featureListener != null) {
                featureListener.onResult(result);
            }

            if (result) {
                BillingLogger.log(_ctx, this.feature + " isFeatureSupported OK");
            } else {
                // For example, with feature "fff" and code -2 this builds "fff isFeatureSupported
                // error:-2 # " followed by BillingLogger.describe(-2).
                String data = NumberFormatter.startBuilder(this.feature, " isFeatureSupported error:")
                        .append(billingResult.a).append(" # ").append(BillingLogger.describe(billingResult.a))
                        .toString();
                BillingLogger.log(_ctx, data);
            }
        } else {
            // A null response skips the cast and logFeature entirely; the listener gets onFailure
            // and the same text is logged.
            featureListener.onFailure("init billing client return null");
            BillingLogger.log(_ctx, "init billing client return null");
        }

    }
}
