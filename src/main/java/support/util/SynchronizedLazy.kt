package support.util

import app.compat.AppUtils
import java.io.Serializable

internal class SynchronizedLazy<out T>(initializer: () -> T) : Lazy<T>,
    Serializable {
    private var initializer: (() -> T)? = initializer
    @Volatile private var storedValue: Any? = AppUtils.UNINITIALIZED_VALUE
    private val lock = this

    override val value: T
        get() {
            val _v1 = storedValue
            if (_v1 !== AppUtils.UNINITIALIZED_VALUE) {
                @Suppress("UNCHECKED_CAST")
                return _v1 as T
            }

            return synchronized(lock) {
                val _v2 = storedValue
                if (_v2 !== AppUtils.UNINITIALIZED_VALUE) {
                    @Suppress("UNCHECKED_CAST") (_v2 as T)
                } else {
                    val typedValue = initializer!!()
                    storedValue = typedValue
                    initializer = null
                    typedValue
                }
            }
        }

    override fun isInitialized(): Boolean = storedValue !== AppUtils.UNINITIALIZED_VALUE

    override fun toString(): String = if (isInitialized()) value.toString() else "Lazy value not initialized yet."

}
