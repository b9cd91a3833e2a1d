/*
 * Holds a mutable map from SKU string to SkuDetail that can be serialized, and looks up entries by
 * SKU, returning null for unknown keys.
 */
package com.zaldadex.workout.iap.model

import androidx.annotation.Keep
import java.io.Serializable

@Keep
data class SkuData(
    var skuDetailMap: MutableMap<String, SkuDetail> = mutableMapOf()
) : Serializable {

    fun getSkuDetail(sku: String): SkuDetail? {

        return skuDetailMap[sku]
    }
}
