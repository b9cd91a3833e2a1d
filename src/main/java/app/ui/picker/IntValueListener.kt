package app.ui.picker

/** Told the value chosen in an OptionsDialog, or that it was left. */
interface IntValueListener {
    /**
     * newValue is in seconds, a multiple of 5 from 5 to 180.
     */
    fun onValueSelected(newValue: Int)
    fun onCancel()
}
