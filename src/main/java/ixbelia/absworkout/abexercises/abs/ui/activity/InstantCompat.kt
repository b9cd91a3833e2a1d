package ixbelia.absworkout.abexercises.abs.ui.activity

/**
 * Time spans in milliseconds used by the guide's stage rows: M a day, W a week.
 */
object InstantCompat {
    /**
     * 86,400,000 ms.
     */
    const val M = 24L * 60 * 60 * 1000
    /**
     * 604,800,000 ms.
     */
    const val W = 7 * M
}
