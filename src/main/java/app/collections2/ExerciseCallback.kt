package app.collections2

import support.util.ExtraPair

/**
 * Map helpers under the name StatusCodeNames calls: builds a HashMap from the project's
 * ExtraPair entries (kotlin's hashMapOf for ExtraPair).
 */
object ExerciseCallback {
    @JvmStatic
    fun <K, V> hashMapOf(vararg pairs: ExtraPair<K, V>): HashMap<K, V> {
        // Sized to the number of pairs; with a repeated key, the last pair's value wins.
        val map = HashMap<K, V>(pairs.size)
        for (pair in pairs) map[pair.first] = pair.second
        return map
    }
}
