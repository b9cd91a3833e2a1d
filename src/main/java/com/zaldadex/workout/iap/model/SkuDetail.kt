/*
 * Holds one product's display and pricing fields as an immutable value. The secondary constructor
 * takes the same fields plus a ProductDetails and, instead of a JSON string, fills originalJson
 * with that object's toString() output, so callers need not build the text themselves.
 */
package com.zaldadex.workout.iap.model

import androidx.annotation.Keep
import com.android.billingclient.api.ProductDetails

@Keep
data class SkuDetail(
    val sku: String,
    val type: String?,
    val price: String?,
    val priceAmountMicros: Long,
    val priceCurrencyCode: String?,
    val title: String?,
    val description: String?,
    val originalJson: String?
) {
    /** Built from a billing product's details (billing/PurchaseManager); ProductDetails' text carries its JSON. */
    constructor(sku: String, type: String?, price: String?, priceAmount: Long, priceCurrency: String?, title: String?, description: String?, skuDetails: ProductDetails) :
        this(sku, type, price, priceAmount, priceCurrency, title, description, skuDetails.toString())
}
