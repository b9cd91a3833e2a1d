package support.util

import android.util.Log

/**
 * 状态丢失异常
 */
class StateLossException(type: String) : RuntimeException("Warning: Perform this $type action after onSaveInstanceState!") {

    init {
        Log.w("Fragmentation", message)
    }
}
