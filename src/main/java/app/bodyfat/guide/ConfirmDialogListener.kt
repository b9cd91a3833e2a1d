/*
 * Dialog listener: confirming asks the DetailFragment for the step permission with false, and
 * cancelling does nothing.
 */
package app.bodyfat.guide

import dialog.DialogListener

class ConfirmDialogListener(private val fragment: DetailFragment) : DialogListener {
    override fun onConfirm() {
        fragment.requestStepPermission(false)
    }

    override fun onCancel() {
    }
}
