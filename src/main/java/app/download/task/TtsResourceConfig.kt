/*
 * Shared process-wide settings for TTS downloads: an enable flag, an optional cache helper and the
 * resource URL pattern.
 */
package app.download.task

import app.download.helper.CacheHelper

object TtsResourceConfig {
    @JvmField
    var enabled = false

    var cacheHelper: CacheHelper? = null

    val resourcePattern =
        Regex("https://resource.[-A-Za-z0-9]+.[-A-Za-z0-9]+/(tts|mstts)/")
}
