/*
 * Receives a purchase outcome: success, an error with an optional IapError, or cancellation.
 */
package iap

import errors.IapError

interface PurchaseCallback {
    fun onSuccess()
    fun onError(error: IapError?)
    fun onCancel()
}
