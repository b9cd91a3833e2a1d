package app.ui.picker

/** Told the date chosen in a BirthdayPickerDialog (epoch millis), or that it was left. */
interface DateSelectionListener {
    /**
     * timestamp keeps the time of day of the birthday the dialog opened with.
     */
    fun onDateSelected(timestamp: Long)
    fun onCancel()
}
