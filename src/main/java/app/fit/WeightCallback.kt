/*
 * Single-method callback that takes a WeightInfo; WeightSyncHandler implements it.
 */
package app.fit

fun interface WeightCallback {
    fun syncWeight(info: WeightInfo)
}
