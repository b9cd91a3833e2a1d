/*
 * Receives height sync results; onHeightReceived is called when the Fit value wins.
 */
package app.fit

interface HeightSyncCallback {
    fun onSyncDone()
    fun onHeightReceived(info: HeightInfo)
}
