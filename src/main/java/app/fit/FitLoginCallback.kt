/*
 * Listener that insertWorkouts notifies when a workout sync succeeds or is cancelled.
 */
package app.fit

interface FitLoginCallback {
    fun onSuccess()
    fun onCancel()
}
