/*
 * Stores purchased product ids in the private SharedPreferences file "iap_sp", as JSON under
 * "purchase_data" with a "purchaseList" array. It also keeps product price details in memory.
 * addPurchase and isNotPurchased both go through loadPurchaseData, which yields an empty
 * PurchaseData for a missing, empty or malformed value. updateSkuDetails turns billing
 * ProductDetails into SkuDetail entries keyed by product id.
 */
package billing

import android.content.Context
import android.content.SharedPreferences
import com.android.billing.data.PurchaseData
import com.zaldadex.workout.iap.model.SkuDetail
import config.ActionConfig
import org.json.JSONArray
import org.json.JSONObject
import com.android.billingclient.api.ProductDetails
import java.util.concurrent.ConcurrentHashMap

object PurchaseManager {
    /**
     * ActionConfig.load() supplies the Context for getSharedPreferences; it runs once, on first
     * access to the preferences.
     */
    val contextLazy = lazy { ActionConfig.load() }

    fun isNotPurchased(sku: String): Boolean {
        val data = loadPurchaseData()
        // An unreadable store reads as empty, so every sku then counts as not purchased.
        return !data.purchaseList.contains(sku)
    }

    fun loadPurchaseData(): PurchaseData {
        val jsonString = getPreferences().getString("purchase_data", "")
        if (jsonString.isNullOrEmpty()) {
            return PurchaseData()
        }
        return try {
            val json = JSONObject(jsonString)
            val purchaseListJson: JSONArray = json.getJSONArray("purchaseList")
            val purchaseList: MutableList<String> = mutableListOf()
            for (i in 0 until purchaseListJson.length()) {
                val item = purchaseListJson.getString(i)
                purchaseList.add(item)
            }
            PurchaseData(purchaseList)
        } catch (e: Exception) {
            e.printStackTrace()
            PurchaseData()
        }
    }

    fun addPurchase(sku: String) {
        val purchaseData = loadPurchaseData()
        val currentList = purchaseData.purchaseList.toMutableList()
        // A sku already listed causes no write.
        if (currentList.contains(sku)) return
        currentList.add(sku)
        val newData = PurchaseData(purchaseList = currentList)
        savePurchaseData(newData)
    }

    fun savePurchaseData(purchaseData: PurchaseData) {
        try {
            val purchaseList = purchaseData.purchaseList
            if (purchaseList.isEmpty()) {
                // An empty list is stored as an empty string, which loadPurchaseData reads back as
                // empty data.
                getPreferences().edit().putString("purchase_data", "").apply()
                return
            }
            val json = JSONObject()
            val jsonArray = JSONArray()
            for (item in purchaseList) {
                jsonArray.put(item)
            }
            json.put("purchaseList", jsonArray)
            // apply() updates the in-memory preferences at once and writes to disk in the
            // background.
            getPreferences().edit().putString("purchase_data", json.toString()).apply()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun getPreferences(): SharedPreferences {
        return contextLazy.value.getSharedPreferences("iap_sp", Context.MODE_PRIVATE)
    }

    fun updateSkuDetails(list: ArrayList<ProductDetails>) {
        list.forEach { row ->
            val sku = row.productId
            val skuType = row.productType
            var price = ""
            var amount = 0L
            var currency = ""

            // One-time products read their single offer; any other type reads the first
            // subscription offer.
            if (skuType == "inapp") {
                val oneTimePurchaseOfferDetails = row.oneTimePurchaseOfferDetails
                if (oneTimePurchaseOfferDetails != null) {
                    price = oneTimePurchaseOfferDetails.formattedPrice ?: ""
                    amount = oneTimePurchaseOfferDetails.priceAmountMicros
                    currency = oneTimePurchaseOfferDetails.priceCurrencyCode ?: ""
                }

            } else {
                val productDetailsList = row.subscriptionOfferDetails
                val productDetails = productDetailsList?.firstOrNull()
                val subscriptionOfferDetailsList = productDetails?.pricingPhases

                // 取第一个价格不为 0 的阶段
                val phase = subscriptionOfferDetailsList?.pricingPhaseList?.firstOrNull {
                    it.priceAmountMicros != 0L
                }
                if (phase != null) {
                    price = phase.formattedPrice
                    amount = phase.priceAmountMicros
                    currency = phase.priceCurrencyCode
                }
            }

            val title = row.title
            val desc = row.description


            val skuDetail = SkuDetail(
                sku = sku,
                type = skuType,
                price = price,
                priceAmount = amount,
                priceCurrency = currency,
                title = title,
                description = desc,
                skuDetails = row
            )
            // A later entry with the same product id replaces the earlier one.
            skuDetails[sku] = skuDetail
        }
    }

    /**
     * Entries are added or replaced here, never removed.
     */
    val skuDetails = ConcurrentHashMap<String, SkuDetail>()
}
