package delegate

import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

/**
 * A view binding made on first use from its owner (an activity or a fragment) and kept.
 */
class ViewBindingDelegate<in R, out T>(private val viewBinder: (R) -> T) : ReadOnlyProperty<R, T> {
    private var binding: Any? = null

    /**
     * If viewBinder returns null, nothing is cached and the next read calls it again.
     */
    @Suppress("UNCHECKED_CAST")
    override fun getValue(thisRef: R, property: KProperty<*>): T =
        (binding ?: viewBinder(thisRef).also { binding = it }) as T
}
