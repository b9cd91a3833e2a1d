package app.zip

import java.util.concurrent.ConcurrentHashMap

object PlayerConstants {
    val maxStreams = 0

    init {
        ConcurrentHashMap<String, Any>()
    }
}
