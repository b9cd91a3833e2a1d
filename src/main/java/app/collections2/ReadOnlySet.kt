/*
 * A set base class whose size is recomputed through computeSize on every read.
 */
package app.collections2

import java.util.AbstractSet

abstract class ReadOnlySet<E> : AbstractSet<E>() {
    abstract fun computeSize(): Int

    final override val size: Int
        get() = computeSize()
}
