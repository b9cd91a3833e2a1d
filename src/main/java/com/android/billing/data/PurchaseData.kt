package com.android.billing.data

/**
 * The skus of the purchases owned, as billing/PurchaseManager stores them in preferences; empty means
 * nothing bought.
 */
data class PurchaseData(val purchaseList: List<String> = ArrayList())
