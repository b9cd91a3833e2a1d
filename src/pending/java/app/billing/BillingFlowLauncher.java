/*
 * Starts a purchase flow for a list of product parameters once a billing client is handed over,
 * and reports failures to a purchase listener. The work happens in onClientReady, in three stages.
 * First it validates the products: the list must not be empty or hold null entries, and the
 * products must share a product type and package name, with play_pass_subs exempt. Next it builds
 * PurchaseFlowParams and runs the client's capability checks, each of which can end the flow with
 * a failure result. Finally it fills a request bundle, submits a buy-intent call bounded by 5000
 * ms, and maps the response code to a success log or an onPurchaseError message.
 */
package app.billing;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.activity.d0_2;

import com.android.billingclient.api.ProxyBillingActivity;
import com.android.billingclient.api.SkuDetails;
import com.zaldadex.workout.framework.feature.me.RemoveAdsActivity;
import com.google.android.gms.internal.play_billing.zzaf;
import com.google.android.gms.internal.play_billing.zzak;
import com.google.android.gms.internal.play_billing.zzb;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CancellationException;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import iap.SkuPurchaseListener;
import m5.BillingLogger;
import m5.BuyIntentCall;
import m5.BuyIntentExtraParamsCall;
import m5.FeatureSupportMessage;
import m5.OnAnimationUpdateListener;
import m5.ProductDetailsResponse;
import m5.PurchaseFlowParams;
import q6.BillingClientListener;
import q6.PurchaseResultListener;

/**
 * Acts as a one-shot listener: it holds the activity, product list and result callback until the
 * client calls back through onError or onClientReady.
 */
public final class BillingFlowLauncher implements BillingClientListener {

    public final Activity activity;
    public final Context context;
    /**
     * Previous-purchase details that are copied into the update parameters when present; the
     * constructor always sets this to null.
     */
    public final PurchaseFlowParams.UpdateParams oldSkuInfo;
    public final PurchaseResultListener callback;
    public final BillingClientWrapper billingManager;
    /**
     * Raw list whose elements are cast to PurchaseFlowParams.ProductParams; the first element
     * fixes the product type and package name that the others are checked against.
     */
    public final ArrayList productParamsList;

    /**
     * The billingManager and productParamsList references are stored as given, and oldSkuInfo is
     * fixed at null.
     */
    public BillingFlowLauncher(BillingClientWrapper billingManager, ArrayList productParamsList, RemoveAdsActivity activity, Context context, SkuPurchaseListener listener) {
        this.billingManager = billingManager;
        this.productParamsList = productParamsList;
        oldSkuInfo = null;
        this.activity = activity;
        this.context = context;
        callback = listener;
    }

    @Override
    public final void onError(String msg) {
        callback.onInitError(msg);
    }

    @Override
    public final void onClientReady(androidx.datastore.preferences.protobuf.f_2 client) {
        // A null client ends here with onInitError; no purchase flow is attempted and no result
        // code is produced.
        if (client == null) {
            callback.onInitError("init billing client return null");
            BillingClientWrapper.log(context, "init billing client return null");
            return;
        }
        PurchaseFlowParams.UpdateParams.Builder oldSkuDetailsParamsBuilder = new PurchaseFlowParams.UpdateParams.Builder();
        oldSkuDetailsParamsBuilder.tokenOptional = true;
        ArrayList productDetailsParamsList = productParamsList;
        ArrayList productDetailsParamsList2 = new ArrayList<>(productDetailsParamsList);
        PurchaseFlowParams.UpdateParams oldSkuInfoLocal = oldSkuInfo;
        // The four update fields are copied onto a fresh builder, and tokenOptional is not set on
        // that builder here.
        if (oldSkuInfoLocal != null) {
            oldSkuDetailsParamsBuilder = new PurchaseFlowParams.UpdateParams.Builder();
            oldSkuDetailsParamsBuilder.oldPurchaseToken = oldSkuInfoLocal.oldPurchaseToken;
            oldSkuDetailsParamsBuilder.prorationMode = oldSkuInfoLocal.prorationMode;
            oldSkuDetailsParamsBuilder.replaceMode = oldSkuInfoLocal.replaceMode;
            oldSkuDetailsParamsBuilder.originalExternalTransactionId = oldSkuInfoLocal.originalExternalTransactionId;
        }
        Activity activity = this.activity;
        PurchaseFlowParams billingFlowParams = new PurchaseFlowParams();
        boolean hasProducts = !productDetailsParamsList2.isEmpty();
        // An empty product list throws instead of reporting through the callback.
        if (!hasProducts) {
            throw new IllegalArgumentException("Details of the products must be provided.");
        }
        PurchaseFlowParams.ProductParams firstParams = (PurchaseFlowParams.ProductParams) productDetailsParamsList2.get(0);
        for (int i = 0; i < productDetailsParamsList2.size(); i++) {
            PurchaseFlowParams.ProductParams productDetailsParams = (PurchaseFlowParams.ProductParams) productDetailsParamsList2.get(i);
            if (productDetailsParams == null) {
                throw new IllegalArgumentException("ProductDetailsParams cannot be null.");
            }
            if (i != 0) {
                ProductDetailsResponse productDetails = productDetailsParams.productDetails;
                // Each product after the first must match the first one's type, unless it is
                // play_pass_subs. For example, first "subs" and second "inapp" throws, while first
                // "subs" and second "play_pass_subs" passes.
                if (!productDetails.productType.equals(firstParams.productDetails.productType) && !productDetails.productType.equals("play_pass_subs")) {
                    throw new IllegalArgumentException("All products should have same ProductType.");
                }
            }
        }
        // optString returns an empty string when the key is absent, so products without a
        // packageName compare equal to each other.
        String packageName = firstParams.productDetails.json.optString("packageName");
        for (PurchaseFlowParams.ProductParams params : (ArrayList<PurchaseFlowParams.ProductParams>) productDetailsParamsList2) {
            // The package check is skipped when either the first product or the current one is
            // play_pass_subs; the first product is also compared against itself, which always
            // passes.
            if (!firstParams.productDetails.productType.equals("play_pass_subs") && !params.productDetails.productType.equals("play_pass_subs")) {
                if (!packageName.equals(params.productDetails.json.optString("packageName"))) {
                    throw new IllegalArgumentException("All products must have the same package name.");
                }
            }
        }
        // The list is known to be non-empty at this point, so hasPackageName reduces to whether
        // the first product's JSON has a non-empty packageName.
        billingFlowParams.hasPackageName = hasProducts && !((PurchaseFlowParams.ProductParams) productDetailsParamsList2.get(0)).productDetails.json.optString("packageName").isEmpty();
        billingFlowParams.obfuscatedAccountId = null;
        billingFlowParams.obfuscatedProfileId = null;
        // In practice this is true only when oldPurchaseToken is non-empty.
        boolean hasOldPurchase = !TextUtils.isEmpty(oldSkuDetailsParamsBuilder.oldPurchaseToken) || !TextUtils.isEmpty(null);
        boolean hasExternalTransactionId = !TextUtils.isEmpty(oldSkuDetailsParamsBuilder.originalExternalTransactionId);
        // Supplying both an old purchase token and an external transaction id is rejected as
        // ambiguous.
        if (hasOldPurchase && hasExternalTransactionId) {
            throw new IllegalArgumentException("Please provide Old SKU purchase information(token/id) or original external transaction id, not both.");
        }
        boolean tokenOptional = oldSkuDetailsParamsBuilder.tokenOptional;
        if (!tokenOptional && !hasOldPurchase && !hasExternalTransactionId) {
            throw new IllegalArgumentException("Old SKU purchase information(token/id) or original external transaction id must be provided.");
        }
        PurchaseFlowParams.UpdateParams updateParams = new PurchaseFlowParams.UpdateParams();
        updateParams.oldPurchaseToken = oldSkuDetailsParamsBuilder.oldPurchaseToken;
        updateParams.prorationMode = oldSkuDetailsParamsBuilder.prorationMode;
        updateParams.replaceMode = oldSkuDetailsParamsBuilder.replaceMode;
        updateParams.originalExternalTransactionId = oldSkuDetailsParamsBuilder.originalExternalTransactionId;
        billingFlowParams.updateParams = updateParams;
        // The SKU list is always empty in this flow, so skuDetails below is taken from an empty
        // list and the later size checks on skuDetailsList do not fire.
        billingFlowParams.skuDetailsList = new ArrayList();
        billingFlowParams.offerPersonalized = false;
        billingFlowParams.productParamsList = zzaf.zzj(productDetailsParamsList2);
        FeatureSupportMessage billingClient = (FeatureSupportMessage) client;
        com.android.billingclient.api.a_2 result;
        launch:
        {
            // This is the one failure branch that logs an event without calling
            // reportBillingResult.
            if (billingClient.broadcastManager == null || ((OnAnimationUpdateListener) billingClient.broadcastManager.receiver).listener == null) {
                BillingLogger logger = billingClient.logger;
                result = com.android.billingclient.api.b_2.z;
                logger.logEvent(d0_2.p0(12, 2, result));
            } else if (!billingClient.isReady()) {
                BillingLogger logger = billingClient.logger;
                result = com.android.billingclient.api.b_2.j;
                logger.logEvent(d0_2.p0(2, 2, result));
                billingClient.reportBillingResult(result);
            } else {
                ArrayList skuDetailsList = new ArrayList();
                skuDetailsList.addAll(billingFlowParams.skuDetailsList);
                List productParams = billingFlowParams.productParamsList;
                SkuDetails skuDetails = (SkuDetails) zzak.zza(skuDetailsList, null);
                PurchaseFlowParams.ProductParams firstProduct = (PurchaseFlowParams.ProductParams) zzak.zza(productParams, null);
                if (skuDetails != null) {
                    throw null;
                }
                ProductDetailsResponse firstDetails = firstProduct.productDetails;
                String productId = firstDetails.productId;
                String productType = firstDetails.productType;
                // The subscription capability check applies only to products of type "subs"; other
                // types pass straight through.
                if (productType.equals("subs") && !billingClient.subscriptionsSupported) {
                    zzb.zzk("BillingClient", "Current client doesn't support subscriptions.");
                    BillingLogger logger = billingClient.logger;
                    result = com.android.billingclient.api.b_2.l;
                    logger.logEvent(d0_2.p0(9, 2, result));
                    billingClient.reportBillingResult(result);
                } else {
                    PurchaseFlowParams.UpdateParams currentUpdateParams = billingFlowParams.updateParams;
                    // Account id, profile id and offerPersonalized are fixed to null or false
                    // above. That leaves the external transaction id, the proration and replace
                    // modes, and hasPackageName to decide the flag. For example, a first product
                    // whose JSON carries a packageName makes hasPackageName true, so noExtraParams
                    // is false and the client must support extra params.
                    boolean noExtraParams = billingFlowParams.obfuscatedAccountId == null && billingFlowParams.obfuscatedProfileId == null && currentUpdateParams.originalExternalTransactionId == null && currentUpdateParams.prorationMode == 0 && currentUpdateParams.replaceMode == 0 && !billingFlowParams.hasPackageName && !billingFlowParams.offerPersonalized;
                    if ((!noExtraParams) && !billingClient.extraParamsSupported) {
                        zzb.zzk("BillingClient", "Current client doesn't support extra params for buy intent.");
                        BillingLogger logger = billingClient.logger;
                        result = com.android.billingclient.api.b_2.f;
                        logger.logEvent(d0_2.p0(18, 2, result));
                        billingClient.reportBillingResult(result);
                    } else if (skuDetailsList.size() > 1 && !billingClient.multiItemSupported) {
                        zzb.zzk("BillingClient", "Current client doesn't support multi-item purchases.");
                        BillingLogger logger = billingClient.logger;
                        result = com.android.billingclient.api.b_2.p;
                        logger.logEvent(d0_2.p0(19, 2, result));
                        billingClient.reportBillingResult(result);
                    } else if (productParams.isEmpty() || billingClient.productDetailsSupported) {
                        Future future;
                        int failureCode;
                        // The two request paths differ in what they send. With extra params
                        // supported, the full bundle goes out and failureCode starts at 78.
                        // Without it, only the product id and type are sent and failureCode starts
                        // at 80.
                        if (billingClient.extraParamsSupported) {
                            Bundle bundle = new Bundle();
                            bundle.putString("playBillingLibraryVersion", billingClient.libraryVersion);
                            // replaceMode wins over prorationMode, and both are written under the
                            // same "prorationMode" key. For example, replaceMode 2 with
                            // prorationMode 1 puts 2, and both at 0 puts nothing.
                            if (currentUpdateParams.replaceMode != 0) {
                                bundle.putInt("prorationMode", currentUpdateParams.replaceMode);
                            } else if (currentUpdateParams.prorationMode != 0) {
                                bundle.putInt("prorationMode", currentUpdateParams.prorationMode);
                            }
                            if (!TextUtils.isEmpty(billingFlowParams.obfuscatedAccountId)) {
                                bundle.putString("accountId", billingFlowParams.obfuscatedAccountId);
                            }
                            if (!TextUtils.isEmpty(billingFlowParams.obfuscatedProfileId)) {
                                bundle.putString("obfuscatedProfileId", billingFlowParams.obfuscatedProfileId);
                            }
                            if (billingFlowParams.offerPersonalized) {
                                bundle.putBoolean("isOfferPersonalizedByDeveloper", true);
                            }
                            if (!TextUtils.isEmpty(null)) {
                                bundle.putStringArrayList("skusToReplace", new ArrayList<>(Arrays.asList(new String[]{null})));
                            }
                            if (!TextUtils.isEmpty(currentUpdateParams.oldPurchaseToken)) {
                                bundle.putString("oldSkuPurchaseToken", currentUpdateParams.oldPurchaseToken);
                            }
                            if (!TextUtils.isEmpty(null)) {
                                bundle.putString("oldSkuPurchaseId", null);
                            }
                            if (!TextUtils.isEmpty(currentUpdateParams.originalExternalTransactionId)) {
                                bundle.putString("originalExternalTransactionId", currentUpdateParams.originalExternalTransactionId);
                            }
                            if (!TextUtils.isEmpty(null)) {
                                bundle.putString("paymentsPurchaseParams", null);
                            }
                            // Client-level settings are copied as plain true flags only when
                            // enabled, so an absent key means disabled.
                            if (billingClient.pendingPurchasesEnabled) {
                                bundle.putBoolean("enablePendingPurchases", true);
                            }
                            if (billingClient.alternativeBillingEnabled) {
                                bundle.putBoolean("enableAlternativeBilling", true);
                            }
                            // SkuDetails entries are not handled by this flow
                            if (!skuDetailsList.isEmpty()) {
                                throw null;
                            }
                            ArrayList<String> additionalSkus = new ArrayList<>(productParams.size() - 1);
                            ArrayList<String> additionalSkuTypes = new ArrayList<>(productParams.size() - 1);
                            ArrayList<String> detailsTokens = new ArrayList<>();
                            ArrayList<String> offerTokens = new ArrayList<>();
                            ArrayList<String> serializedDocIds = new ArrayList<>();
                            // Every product contributes its offer token, even a null one, while
                            // details tokens and serialized doc ids are added only when non-empty.
                            // Products after the first go to additionalSkus, and their types go to
                            // additionalSkuTypes in the same order. For products A, B and C,
                            // productId comes from A and additionalSkus is [B, C].
                            for (int i = 0; i < productParams.size(); i++) {
                                PurchaseFlowParams.ProductParams params = (PurchaseFlowParams.ProductParams) productParams.get(i);
                                ProductDetailsResponse details = params.productDetails;
                                if (!details.detailsToken.isEmpty()) {
                                    detailsTokens.add(details.detailsToken);
                                }
                                offerTokens.add(params.offerToken);
                                if (!TextUtils.isEmpty(details.serializedDocId)) {
                                    serializedDocIds.add(details.serializedDocId);
                                }
                                if (i > 0) {
                                    additionalSkus.add(details.productId);
                                    additionalSkuTypes.add(details.productType);
                                }
                            }
                            bundle.putStringArrayList("SKU_OFFER_ID_TOKEN_LIST", offerTokens);
                            if (!detailsTokens.isEmpty()) {
                                bundle.putStringArrayList("skuDetailsTokens", detailsTokens);
                            }
                            if (!serializedDocIds.isEmpty()) {
                                bundle.putStringArrayList("SKU_SERIALIZED_DOCID_LIST", serializedDocIds);
                            }
                            if (!additionalSkus.isEmpty()) {
                                bundle.putStringArrayList("additionalSkus", additionalSkus);
                                bundle.putStringArrayList("additionalSkuTypes", additionalSkuTypes);
                            }
                            if (bundle.containsKey("SKU_OFFER_ID_TOKEN_LIST") && !billingClient.offerTokensSupported) {
                                BillingLogger logger = billingClient.logger;
                                result = com.android.billingclient.api.b_2.q;
                                logger.logEvent(d0_2.p0(21, 2, result));
                                billingClient.reportBillingResult(result);
                                // Leaving the labeled block skips submission and goes straight to
                                // the shared result handling with the failure result set above.
                                break launch;
                            }
                            if (skuDetails != null) {
                                throw null;
                            }
                            boolean skuPackageNameAdded = false;
                            // skuPackageNameAdded records whether the first product supplied a
                            // package name, which feeds the API version choice below.
                            if (!TextUtils.isEmpty(firstProduct.productDetails.json.optString("packageName"))) {
                                bundle.putString("skuPackageName", firstProduct.productDetails.json.optString("packageName"));
                                skuPackageNameAdded = true;
                            }
                            if (!TextUtils.isEmpty(null)) {
                                bundle.putString("accountName", null);
                            }
                            // A proxy package is forwarded only when the launching activity's
                            // intent carries a non-empty PROXY_PACKAGE extra. Its version name
                            // comes from PackageManager, with a fixed text when the package is not
                            // installed.
                            Intent activityIntent = activity.getIntent();
                            if (activityIntent == null) {
                                zzb.zzk("BillingClient", "Activity's intent is null.");
                            } else if (!TextUtils.isEmpty(activityIntent.getStringExtra("PROXY_PACKAGE"))) {
                                String proxyPackage = activityIntent.getStringExtra("PROXY_PACKAGE");
                                bundle.putString("proxyPackage", proxyPackage);
                                try {
                                    bundle.putString("proxyPackageVersion", billingClient.context.getPackageManager().getPackageInfo(proxyPackage, 0).versionName);
                                } catch (PackageManager.NameNotFoundException e) {
                                    bundle.putString("proxyPackageVersion", "package not found");
                                }
                            }
                            // API version requested for the buy intent
                            int apiVersion = billingClient.skuPackageNameSupported && skuPackageNameAdded ? 15 : billingClient.pendingPurchasesEnabled ? 9 : 6;
                            // Product-details requests override the earlier choice: a non-empty
                            // product list on a client with productDetailsSupported always uses
                            // 17.
                            if (billingClient.productDetailsSupported && !productParams.isEmpty()) {
                                apiVersion = 17;
                            }
                            // The call is submitted with a 5000 ms limit and no timeout task; the
                            // matching wait happens in future.get below.
                            future = billingClient.submitAsync(new BuyIntentExtraParamsCall(billingClient, apiVersion, productId, productType, billingFlowParams, bundle), 5000L, null, billingClient.uiHandler);
                            failureCode = 78;
                        } else {
                            future = billingClient.submitAsync(new BuyIntentCall(billingClient, productId, productType), 5000L, null, billingClient.uiHandler);
                            failureCode = 80;
                        }
                        try {
                            // A null future means the call was never scheduled, and that case is
                            // logged with its own event code.
                            if (future == null) {
                                BillingLogger logger = billingClient.logger;
                                result = com.android.billingclient.api.b_2.j;
                                logger.logEvent(d0_2.p0(25, 2, result));
                                billingClient.reportBillingResult(result);
                            } else {
                                // This blocks the thread that called onClientReady for up to 5000
                                // ms; a timeout lands in the TimeoutException handler.
                                Bundle response = (Bundle) future.get(5000L, TimeUnit.MILLISECONDS);
                                int responseCode = zzb.zzb(response, "BillingClient");
                                String debugMessage = zzb.zzg(response, "BillingClient");
                                // On code 0, ProxyBillingActivity is started with the returned
                                // BUY_INTENT pending intent, and the purchase outcome arrives
                                // later through that activity rather than here.
                                if (responseCode == 0) {
                                    Intent intent = new Intent(activity, ProxyBillingActivity.class);
                                    intent.putExtra("BUY_INTENT", (PendingIntent) response.getParcelable("BUY_INTENT"));
                                    activity.startActivity(intent);
                                    result = com.android.billingclient.api.b_2.i;
                                } else {
                                    zzb.zzk("BillingClient", "Unable to buy item, Error response code: " + responseCode);
                                    result = com.android.billingclient.api.b_2.a(responseCode, debugMessage);
                                    // Whenever a response bundle exists, the logged failure code
                                    // becomes 23; the path-specific 78 or 80 remains only when the
                                    // response is null.
                                    if (response != null) {
                                        failureCode = 23;
                                    }
                                    billingClient.logger.logEvent(d0_2.p0(failureCode, 2, result));
                                    billingClient.reportBillingResult(result);
                                }
                            }
                        } catch (CancellationException | TimeoutException e) {
                            zzb.zzl("BillingClient", "Time out while launching billing flow. Try to reconnect", e);
                            BillingLogger logger = billingClient.logger;
                            result = com.android.billingclient.api.b_2.k;
                            logger.logEvent(d0_2.p0(4, 2, result));
                            billingClient.reportBillingResult(result);
                        } catch (Exception e) {
                            zzb.zzl("BillingClient", "Exception while launching billing flow. Try to reconnect", e);
                            BillingLogger logger = billingClient.logger;
                            result = com.android.billingclient.api.b_2.j;
                            logger.logEvent(d0_2.p0(5, 2, result));
                            billingClient.reportBillingResult(result);
                        }
                    } else {
                        zzb.zzk("BillingClient", "Current client doesn't support purchases with ProductDetails.");
                        BillingLogger logger = billingClient.logger;
                        result = com.android.billingclient.api.b_2.r;
                        logger.logEvent(d0_2.p0(20, 2, result));
                        billingClient.reportBillingResult(result);
                    }
                }
            }
        }
        // Field a of the result is read as the response code, and only 0 counts as success, which
        // is logged but not sent to the callback.
        int resultCode = result.a;
        if (resultCode == 0) {
            BillingClientWrapper.log(context, "startBilling OK");
            return;
        }
        // For a code of 3, the message is "startBilling error:3 # " followed by
        // describeResponseCode(3), and the callback receives it through onPurchaseError.
        String message = "startBilling error:" + resultCode + " # " + BillingClientWrapper.describeResponseCode(resultCode);
        BillingClientWrapper.log(context, message);
        this.callback.onPurchaseError(message);
    }
}
