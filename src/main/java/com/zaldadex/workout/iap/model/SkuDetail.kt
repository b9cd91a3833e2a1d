package com.zaldadex.workout.iap.model

import androidx.annotation.Keep

/**
 * Holds one product's price data. priceAmountMicros is the price times 1,000,000, so 1990000 means
 * 1.99.
 */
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
)
