package views

import android.view.View
import kotlin.reflect.KProperty

/**
 * Finds the view [id] through [finder]; null when the layout has no such view.
 */
class ViewLookup<T, V : View>(private val id: Int, private val finder: T.(Int) -> View?) : (T, KProperty<*>) -> V? {
    /**
     * The cast is unchecked: a view of another type fails where it is used, not here.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(thisRef: T, property: KProperty<*>): V? = thisRef.finder(id) as V?
}
