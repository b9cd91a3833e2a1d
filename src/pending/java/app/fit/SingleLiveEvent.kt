package app.fit

import android.util.Log
import androidx.lifecycle.r_2
import androidx.lifecycle.y_2
import androidx.lifecycle.z_2
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Each value set is delivered at most once, so it is not replayed when observers re-subscribe
 * after a configuration change.
 */
class SingleLiveEvent<T> : y_2<T>() {

    private val pending = AtomicBoolean(false)

    override fun d(owner: r_2, observer: z_2<in T>) {
        // A count above zero means an observer is already registered. Only one observer will
        // consume each value.
        if (c > 0) {
            Log.w("SingleLiveEvent", "Multiple observers registered but only one will be notified of changes.")
        }

        // Observe the internal MutableLiveData
        super.d(owner, { t ->
            if (pending.compareAndSet(true, false)) {
                observer.a(t)
            }
        })

    }

    override fun h(t: T?) {
        // The flag is set before publishing, so the wrapped observer sees it.
        pending.set(true)
        super.h(t)
    }
    
}
