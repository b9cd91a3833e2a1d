package app.dialogs

/** Told to show fresh data, e.g. by the daily drink card once its button has logged a cup. */
fun interface ViewRefresher {
    /**
     * A fun interface, so callers can pass a lambda, as DetailFragment does.
     */
    fun refresh()
}
