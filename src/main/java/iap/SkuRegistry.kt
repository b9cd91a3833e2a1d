/*
 * Shared lists of in-app and subscription skus; addSkus appends only new skus to the in-app list.
 */
package iap

object SkuRegistry {
    val inAppSkus: ArrayList<String> = ArrayList()
    val subscriptionSkus: ArrayList<String> = ArrayList()

    fun addSkus(vararg skus: String) {
        skus.forEach {
            if (!inAppSkus.contains(it)) {
                inAppSkus.add(it)
            }
        }
    }
}
