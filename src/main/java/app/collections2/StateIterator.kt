/*
 * Drives a lazily computed iteration through an integer state, where a subclass's computeNext
 * fills nextValue one element at a time. State 1 means a value is ready, 2 means one must be
 * computed, 3 means iteration is over and 4 marks computeNext as running.
 */
package app.collections2

import java.util.NoSuchElementException

abstract class StateIterator<T> : Iterator<T> {
    @JvmField
    var state: Int = 2

    @JvmField
    var nextValue: T? = null

    final override fun hasNext(): Boolean {
        // State 4 is set while computeNext runs; re-entering is rejected
        kotlin.require(state != 4)
        // Maps state 1 to true and state 3 to false. Any other state, normally 2, runs computeNext
        // and returns true only if computeNext left the state at 1.
        val stepB = state - 1
        return if (stepB != 0) {
            if (stepB != 2) {
                state = 4
                computeNext()
                if (state == 1) true else false
            } else {
                false
            }
        } else {
            true
        }
    }

    final override fun next(): T {
        if (!hasNext()) {
            throw NoSuchElementException()
        }
        @Suppress("UNCHECKED_CAST")
        val tmp = nextValue as T
        state = 2
        return tmp
    }

    abstract fun computeNext()
}
