/*
 * Declares a source that returns a nullable list of float samples for a range of long bounds and
 * reports a duration as a long.
 */
package data.chart

interface SampleSource
{
    fun samplesBetween(startIncl: Long, endExcl: Long): List<Float>?
    fun duration(): Long
}
