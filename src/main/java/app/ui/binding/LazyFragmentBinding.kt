package app.ui.binding

import androidx.fragment.app.Fragment
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

/** A fragment's view binding, made by bind from the fragment's view on first use and kept while that view lives. */
class LazyFragmentBinding<T>(private val bind: (Fragment) -> T) : ReadOnlyProperty<Fragment, T> {
    private var value: T? = null
    private var view: Any? = null

    override fun getValue(thisRef: Fragment, property: KProperty<*>): T {
        // Binds again whenever the fragment's view is a different object, so a recreated view
        // never gets the old binding.
        if (value == null || view !== thisRef.view) {
            view = thisRef.view
            value = bind(thisRef)
        }
        return value!!
    }
}
