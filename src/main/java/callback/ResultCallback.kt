package callback

/**
 * The result screen's list callback for its other action (SwitchClickListener case 7).
 */
interface ResultCallback {
    /**
     * Run when case 7 of the result list's click listener fires.
     */
    fun onAction()
}
