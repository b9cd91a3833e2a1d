package dialog

/** Told whether the user confirmed a dialog (GotoSettingsDialog) or left it. */
interface DialogListener {
    fun onConfirm()
    /**
     * Called whenever the dialog closes without confirming, including back or an outside tap.
     */
    fun onCancel()
}
