/*
 * Outcome listener for SyncWorkoutsTask: success, an error with a message, or cancel.
 */
package app.fit

interface InsertCallback {
    fun onSuccess()
    fun onError(msg: String)
    fun onCancel()
}
