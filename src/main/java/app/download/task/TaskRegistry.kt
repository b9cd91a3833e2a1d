package app.download.task

import androidx.datastore.preferences.protobuf.n_2
import java.util.concurrent.ConcurrentHashMap

class TaskRegistry : n_2 {
    companion object {
        @JvmField
        val instance = lazy { TaskRegistry() }
    }
    /**
     * Wraps an empty HashMap, so the cache starts empty and is created on first access.
     */
    @JvmField
    val cache = lazy { ConcurrentHashMap<String, String>(HashMap())  }
}
