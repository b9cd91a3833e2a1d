package app.delegate

import androidx.fragment.app.Fragment
import kotlin.reflect.KProperty

/** Builds a fragment's view holder from its view on first use and keeps it. */
class FragmentViewBindingDelegate<T>(private val bind: (Fragment) -> T) {
    private var binding: T? = null

    /**
     * Built on the first read, which must come after the fragment's view exists.
     */
    operator fun getValue(thisRef: Fragment, property: KProperty<*>): T =
        binding ?: bind(thisRef).also { binding = it }
}
