package app.zip

import app.storage.PairListener
import config.ActionConfig
import java.util.Locale
import strings.StringDecoder

object AudioLocale {
    var locale: Locale = ActionConfig.defaultLocale()
    var enabled = false
    var usingCache = false
    val featureEnabled: Boolean = true
    var configEntry: PairListener<Locale>? = null

    fun getLanguageTag(): String {
        val localeKey = if (locale.language == StringDecoder.decode("", "")) {
            locale.language + "_" + locale.country
        } else if (locale.language == StringDecoder.decode("", "") && AudioLocale.usingCache) {
            StringDecoder.decode("", "")
        } else {
            locale.language
        }
        return localeKey
    }

    val cacheByLanguage = hashMapOf<String, SoundGroup>()
    val cacheByLanguageAlt = hashMapOf<String, SoundGroup>()

    init {
        HashMap<String, Any>()
        HashMap<String, Any>()
    }

    fun getLanguagePrefix(isZip: Boolean): String {
        val suffix = getLanguageTag()
        val code = if (isZip) cacheByLanguage[suffix] else cacheByLanguageAlt[suffix]
        return if (code != null) "0/" else ""
    }

    var prefix = ""

    fun requirePrefix(): String {
        if (prefix.isEmpty()) {
            throw RuntimeException(StringDecoder.decode("", ""))
        }
        return prefix
    }

    fun logEvent(event: String) {
        // Intentionally does nothing.
    }
}
