package result

/**
 * What the result screen's list reports to its host: its action button was clicked
 * (ButtonClickListener case 8).
 */
interface ResultListener {
    /**
     * Takes no arguments; the host decides what the click does.
     */
    fun onActionClick()
}
