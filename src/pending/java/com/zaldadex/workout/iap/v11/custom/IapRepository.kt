/*
 * Wraps an IabHelper billing helper. Construction starts setup, and a successful setup triggers an
 * inventory query for the in-app and subscription SKUs from IapConfig. The query result is
 * compared with the purchase SKUs and SKU details kept in PurchaseStore, which are rewritten only
 * when they differ, and BillingEvent(2) is then posted on the EventBus. startPurchase stores the
 * callback and launches a "subs" or "inapp" flow, and onIabPurchaseFinished records a successful
 * SKU and posts BillingEvent(0). consumePurchase consumes a matching in-app purchase from the last
 * query on a worker thread, then removes the stored SKU and queries again.
 */
package com.zaldadex.workout.iap.v11.custom

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Handler
import android.util.Log
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import ud.EventLogger
import app.shared.core.framework.Drawables
import app.shared.core.framework.Ids
import app.shared.core.framework.Strings
import app.shared.core.iap.PurchaseCallback
import app.shared.core.iap.billing.BillingEvent
import app.shared.core.iap.billing.ConsumeRunnable
import app.shared.core.iap.billing.IabHelper
import app.shared.core.iap.billing.IabInventory
import app.shared.core.iap.billing.IabPurchase
import app.shared.core.iap.billing.IabResult
import app.shared.core.iap.billing.IabSkuDetails
import app.shared.core.iap.data.IapConfig
import app.shared.core.iap.data.PurchaseStore
import app.shared.core.iap.error.IapError
import app.shared.core.iap.state.PurchaseState
import com.zaldadex.workout.framework.feature.me.RemoveAdsActivity
import com.zaldadex.workout.iap.model.SkuDetail
import app.fit.SingleLiveEvent
import app.util.CommonUtils
import org.greenrobot.eventbus.EventBus

/**
 * Serves as its own listener for setup, inventory and purchase completion, so every helper
 * callback lands here and shares the three lists below.
 */
class IapRepository(applicationContext: Context) : IabHelper.OnIabSetupFinishedListener,
    IabHelper.QueryInventoryFinishedListener,
    IabHelper.OnIabPurchaseFinishedListener {

    private val applicationContext: Context = applicationContext
    private var setupFinished = false
    private val appContext = applicationContext
    /**
     * Created with the key from IapConfig at construction; setup itself is started by setupBilling
     * from init.
     */
    private var billingHelper = IabHelper(
        appContext,
        IapConfig.getPublicKey()
    )

    /**
     * Set by startPurchase and read by onIabPurchaseFinished; each startPurchase replaces it, so
     * only the latest caller is notified.
     */
    private var purchaseCallback: PurchaseCallback? = null

    /**
     * Cached copies of PurchaseStore data; while empty, onQueryInventoryFinished reloads them from
     * PurchaseStore before comparing.
     */
    private var localSkuDetailsList = arrayListOf<IabSkuDetails>()
    private var localPurchaseSkus = arrayListOf<String>()
    /**
     * Rebuilt on each successful inventory query; consumePurchase searches only this list, so it
     * finds nothing before the first query completes.
     */
    private var cloudIapPurchaseList = arrayListOf<IabPurchase>()

    companion object {
        // Shared by all instances; each new repository overwrites it with its own context's debug
        // flag.
        private var debugEnabled = false

        fun isDebugEnabled(): Boolean {
            return debugEnabled
        }
    }

    val purchaseLiveData: SingleLiveEvent<PurchaseState> by lazy { SingleLiveEvent<PurchaseState>() }

    init {
        // Set before setupBilling so the flag is ready before any setup callback runs.
        debugEnabled = CommonUtils.isDebug(appContext)
        setupBilling()
    }

    fun setupBilling() {
        // setupFinished turns true only on a successful onIabSetupFinished, so until then each
        // call invokes startSetup again.
        if (setupFinished) {
            return
        }
        try {
            billingHelper.startSetup(this);

            val logEnabled = CommonUtils.isDebug(appContext)

            billingHelper.checkNotDisposed();
            // debugLog and debugTag are assigned after startSetup returns; the tag differs from
            // the "IAP" tag used by log().
            billingHelper.debugLog = logEnabled;
            billingHelper.debugTag = "log_iap";
        } catch (e: Exception) {
            // Exceptions are only printed, so constructing the repository never fails because of
            // billing setup.
            e.printStackTrace()
        }
    }

    fun queryInventory() {
        // Does nothing until setup has succeeded; consumePurchase relies on it to refresh state
        // after a consume.
        if (!setupFinished) {
            return
        }
        try {
            val skus = IapConfig.getInAppSkus()
            val skus2 = IapConfig.getSubsSkus()
            // Uses the same arguments as the query in onIabSetupFinished; results arrive in
            // onQueryInventoryFinished.
            billingHelper.queryInventoryAsync(
                true,
                skus,
                skus2,
                this
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * 初始化结束
     */
    override fun onIabSetupFinished(e1: IabResult?) {
        log("onIabSetupFinished")
        // A null or failed result leaves setupFinished false, which keeps queryInventory a no-op.
        if (e1 != null && e1.isSuccess()) {
            setupFinished = true
            try {

                val skus = IapConfig.getInAppSkus()
                val skus2 = IapConfig.getSubsSkus()
                billingHelper.queryInventoryAsync(
                    true,
                    skus,
                    skus2,
                    this
                )
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * 查询结束，一般设置onIabSetupFinished成功后会自动调用
     */
    override fun onQueryInventoryFinished(e1: IabResult?, inventory: IabInventory?) {

        log("onQueryInventoryFinished")

        // A failed result or null inventory returns before any cached state changes, so
        // PurchaseStore keeps its values and no BillingEvent is posted.
        if (e1 == null || !e1.isSuccess()) {
            return
        }

        if (inventory == null) {
            return
        }

        // Purchases are rebuilt only for SKUs listed in IapConfig; inventory entries for other
        // SKUs are ignored, and a SKU listed as both in-app and subscription is added twice.
        cloudIapPurchaseList.clear()
        val skuDetails = arrayListOf<IabSkuDetails>()
        for (productId in IapConfig.getInAppSkus()) {
            val skuDetail = inventory.skuMap[productId];
            if (skuDetail != null) {
                skuDetails.add(skuDetail)
            }
            val purchase = inventory.purchaseMap[productId];
            if (purchase != null) {
                cloudIapPurchaseList.add(purchase)
            }
        }

        for (productId in IapConfig.getSubsSkus()) {
            val skuDetail = inventory.skuMap[productId];
            if (skuDetail != null) {
                skuDetails.add(skuDetail)
            }
            val purchase = inventory.purchaseMap[productId];
            if (purchase != null) {
                cloudIapPurchaseList.add(purchase)
            }
        }

        if (localPurchaseSkus.size == 0) {
            // The cast needs the stored skus list to be an ArrayList at runtime, otherwise it
            // throws ClassCastException.
            localPurchaseSkus = PurchaseStore.getPurchaseRecord().skus as ArrayList<String>
        }

        // Example: cloud [b, a] and local [a, c] have equal sizes, so both are sorted in place to
        // [a, b] and [a, c]; index 1 differs and the store is rewritten with [a, b].
        var purchaseUpdate = cloudIapPurchaseList.size != localPurchaseSkus.size
        // 在数量相等的情况下，需要再次判断id是否一样
        if (!purchaseUpdate) {
            cloudIapPurchaseList.sortBy { it.sku }
            localPurchaseSkus.sort()
            for (index in cloudIapPurchaseList.indices) {
                if (cloudIapPurchaseList[index].sku != localPurchaseSkus[index]) {
                    purchaseUpdate = true;
                    break;
                }
            }
        }
        if (purchaseUpdate) {
            // The same list instance is cleared and refilled from the cloud list before saving.
            localPurchaseSkus.clear()
            for (purchase in cloudIapPurchaseList) {
                localPurchaseSkus.add(purchase.sku)
            }
            PurchaseStore.savePurchaseSkus(
                localPurchaseSkus
            )
            log("onQueryInventoryFinished update iap purchase")
        } else {
            log("onQueryInventoryFinished not update iap purchase")
        }

        if (localSkuDetailsList.size == 0) {
            // Reloaded on every query while PurchaseStore also holds nothing.
            localSkuDetailsList = PurchaseStore.getSkuDetailsList()
        }

        // 判断skuDetail是否有变化，主要是判断price字段
        var skuDetailUpdate = skuDetails.size != localSkuDetailsList.size;
        if (!skuDetailUpdate) {
            // Prices are compared as text after sorting by text, so "$10.00" sorts before "$2.99";
            // a changed title or description with unchanged prices leaves the stored list as it
            // was.
            skuDetails.sortBy { it.price }
            localSkuDetailsList.sortBy { it.price }
            for (index in skuDetails.indices) {
                if (skuDetails[index].price != localSkuDetailsList[index].price) {
                    skuDetailUpdate = true;
                    break;
                }
            }
        }
        if (skuDetailUpdate) {
            // Replaces the cache with the freshly built list rather than copying into it.
            localSkuDetailsList = skuDetails;
            PurchaseStore.saveSkuDetailsList(localSkuDetailsList)
            log("onQueryInventoryFinished update sku detail");
        } else {
            log("onQueryInventoryFinished not update sku detail");
        }

        // Posted after every successful query, whether or not anything was saved.
        EventBus.getDefault().post(BillingEvent(2));

        log("onQueryInventoryFinished update")
    }

    private fun log(msg: String) {
        // Checks the debug flag on each call instead of reading debugEnabled.
        if (CommonUtils.isDebug(appContext)) {
            Log.d("IAP", msg)
        }
    }

    /**
     * 购买结束（购买中取消）
     */
    override fun onIabPurchaseFinished(e1: IabResult?, purchase: IabPurchase?) {
        log("onIabPurchaseFinished")
        // A null result always reports failure to the callback.
        if (e1 == null) {
            purchaseCallback?.onFailure(
                IapError("onIabPurchaseFinished result null")
            )
            return
        }
        if (purchase == null) {
            // Responses equal to -1005 return silently; any other response reports e1.message, and
            // a null callback means no one hears about it.
            if (e1.response != -1005) {
                purchaseCallback?.onFailure(
                    IapError("onIabPurchaseFinished ${e1.message}")
                )
            }
            return
        }
        if (e1.isSuccess()) {
            // The SKU is recorded before any UI work, so it is stored even if the code below
            // throws.
            PurchaseStore.addPurchasedSku(purchase.sku);
            (purchaseCallback as RemoveAdsActivity.RemoveAdsCallback?)?.apply {
                EventLogger.logEvent(activity, "removead_success", "")
                val my_content = activity.findViewById<RelativeLayout>(Ids.containerView) as ViewGroup;
                CommonUtils.showToast(
                    activity,
                    my_content,
                    activity.getString(Strings.toast_join_pro_success),
                    Drawables.icon_toast_success
                );

                // The finish is posted on the remove-ad button, so the activity closes 3000 ms
                // after the toast; both views must exist in that activity's layout.
                activity.findViewById<TextView>(Ids.removeAdBtn).postDelayed(
                    {
                        activity.finish();
                    },
                    3000
                );
            }
            // Posted on every successful purchase, even when there is no callback.
            EventBus.getDefault().post(BillingEvent(0));
        } else {
            if (e1.response != -1005) {
                purchaseCallback?.onFailure(
                    IapError("onIabPurchaseFinished ${e1.message}")
                )
            }
        }

    }

    fun startPurchase(
        activity: Activity,
        augmentedSkuDetails: SkuDetail,
        REQUEST_CODE: Int,
        purchaseCallback: PurchaseCallback?
    ) {
        // Stored before launching so onIabPurchaseFinished can reach it; if launching throws, the
        // failure goes to this same callback.
        this.purchaseCallback = purchaseCallback;

        val sku =
            augmentedSkuDetails.sku;
        log("startPurchase sku = $sku")
        try {
            // The type is chosen by membership in the configured subscription SKUs; any other SKU,
            // including one not configured at all, is launched as "inapp".
            if (IapConfig.getSubsSkus().contains(sku)) {
                billingHelper.launchPurchaseFlow(
                    activity,
                    sku,
                    "subs",
                    null,
                    REQUEST_CODE,
                    this,
                    ""
                )
            } else {
                billingHelper.launchPurchaseFlow(
                    activity,
                    sku,
                    "inapp",
                    null,
                    REQUEST_CODE,
                    this,
                    ""
                )
            }

        } catch (e: Exception) {
            e.printStackTrace()
            purchaseCallback?.onFailure(
                IapError("launchBillingFlow - ${e.message}")
            )
        }

    }

    fun handleActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        try {
            // Forwards the activity result to the helper; exceptions are only printed, so the
            // caller gets no signal.
            billingHelper.handleActivityResult(requestCode, resultCode, data)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }


    // 消耗品的消费方法
    fun consumePurchase(sku: String) {
        // Only in-app purchases whose SKU matches are consumed; with no match nothing happens and
        // no feedback is given.
        for (iapPurchase in cloudIapPurchaseList) {
            if (iapPurchase.itemType != "inapp") {
                continue;
            }
            if (iapPurchase.sku == sku) {
                val listener = object : IabHelper.OnConsumeFinishedListener {
                    override fun onConsumeFinished(purchase: IabPurchase?, result: IabResult?) {
                        // On success the stored SKU is removed, BillingEvent(1) is posted and
                        // inventory is queried again, which rebuilds cloudIapPurchaseList; on
                        // failure there is only a log entry and a toast.
                        if (result!!.isSuccess()) {
                            // 消灭成功，删除本地的消费品记录
                            PurchaseStore.removePurchasedSku(sku);

                            log(
                                "consume ${purchase!!.sku}"
                            )
                            Toast.makeText(
                                appContext,
                                "清除成功 ${purchase.sku}",
                                Toast.LENGTH_LONG
                            ).show()
                            EventBus.getDefault().post(BillingEvent(1));
                            queryInventory()
                        } else {
                            log(
                                "consume failed ${result.message}"
                            )
                            Toast.makeText(
                                appContext,
                                "清除失败 ${purchase!!.sku}",
                                Toast.LENGTH_LONG
                            ).show()
                        }
                    }
                }
                // These checks run on the calling thread before flagStartAsync marks the helper
                // busy and the worker thread starts.
                billingHelper.checkNotDisposed()
                billingHelper.checkSetupDone("consume")
                val purchases = arrayListOf<IabPurchase>()
                purchases.add(iapPurchase)
                // The no-argument Handler binds to the calling thread's Looper and throws if that
                // thread has none, so consumePurchase must run on a Looper thread such as the main
                // thread.
                val handler = Handler()
                billingHelper.flagStartAsync("consume")
                // The loop does not stop after a match, so each matching purchase starts its own
                // thread with a one-element list.
                Thread(ConsumeRunnable(billingHelper, purchases, listener, handler)).start()
            }
        }

    }
}
