/*
 * Mutable weight reading with its time; both default to 0.
 */
package app.fit

data class WeightInfo(var weight: Float = 0f, var time: Long = 0)
