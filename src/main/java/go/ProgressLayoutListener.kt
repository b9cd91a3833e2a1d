package go

/**
 * Told when a MyRoundProgressBar has played to its end.
 */
fun interface ProgressLayoutListener {
    /**
     * This is a fun interface, so Kotlin callers may pass a lambda.
     */
    fun onLayoutFinished()
}
