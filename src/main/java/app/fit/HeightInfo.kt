/*
 * Mutable height reading with its time; both default to 0.
 */
package app.fit

data class HeightInfo(var height: Int = 0, var time: Long = 0)
