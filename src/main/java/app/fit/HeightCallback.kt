/*
 * Single-method callback that takes a HeightInfo; HeightSyncHandler implements it.
 */
package app.fit

fun interface HeightCallback {
    fun syncHeight(info: HeightInfo)
}
