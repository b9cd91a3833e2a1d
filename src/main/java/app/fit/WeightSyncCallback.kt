/*
 * Receives weight sync results; onWeightReceived is called when the Fit value wins.
 */
package app.fit

interface WeightSyncCallback {
    fun onSyncDone()
    fun onWeightReceived(info: WeightInfo)
}
