// Stand-in for kotterknife's bindView delegate (a copy-paste library never published to Maven):
// a lazy property that finds a view by id in an Activity, or in a Fragment's view, on first read.
// Only the receivers the app uses, written from its calls.
package kotterknife

import android.app.Activity
import android.view.View
import androidx.fragment.app.Fragment
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

fun <V : View> Activity.bindView(id: Int): ReadOnlyProperty<Activity, V> =
    Lazy { t: Activity, desc -> t.findViewById<V>(id) ?: viewNotFound(id, desc) }

fun <V : View> View.bindView(id: Int): ReadOnlyProperty<View, V> =
    Lazy { t: View, desc -> t.findViewById<V>(id) ?: viewNotFound(id, desc) }

/**
 * With no fragment view yet this gives the not-found error; kotterknife fails on view!! instead.
 */
fun <V : View> Fragment.bindView(id: Int): ReadOnlyProperty<Fragment, V> =
    Lazy { t: Fragment, desc -> t.view?.findViewById<V>(id) ?: viewNotFound(id, desc) }

private fun viewNotFound(id: Int, desc: KProperty<*>): Nothing =
    throw IllegalStateException("View ID $id for '${desc.name}' not found.")

private class Lazy<T, V>(private val initializer: (T, KProperty<*>) -> V) : ReadOnlyProperty<T, V> {
    private object EMPTY
    private var value: Any? = EMPTY

    override fun getValue(thisRef: T, property: KProperty<*>): V {
        if (value == EMPTY) {
            value = initializer(thisRef, property)
        }
        @Suppress("UNCHECKED_CAST")
        return value as V
    }
}
