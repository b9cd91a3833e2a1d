/*
 * A list base class whose size is recomputed through computeSize on every read, leaving removeAt
 * for subclasses to define.
 */
package app.collections2

import java.util.AbstractList

abstract class ReadOnlyList<E : Any?> : AbstractList<E>() {

    abstract fun computeSize(): Int

    final override val size: Int
        get() = computeSize()

    abstract override fun removeAt(index: Int): E
}
