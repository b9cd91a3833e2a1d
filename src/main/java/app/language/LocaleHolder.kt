package app.language

import config.ActionConfig
import java.util.Locale

object LocaleHolder {
    @JvmField
    val english = Language("English", "en", Locale.ENGLISH)
    val french = Language("Français", "fr", Locale.FRENCH)
    val italian = Language("Italiano", "it", Locale.ITALY)
    val german = Language("Deutsch", "de", Locale.GERMANY)
    val spanish = Language("Español", "es", Locale("es"))
    val russian = Language("Русский", "ru", Locale("ru"))
    val portuguese = Language("Português", "pt", Locale("pt"))
    val dutch = Language("Nederlands", "nl", Locale("nl"))
    val swedish = Language("Svenska", "sv", Locale("sv"))
    val polish = Language("Polski", "pl", Locale("pl"))
    val japanese = Language("日本語", "ja", Locale("ja"))
    val korean = Language("한국어", "ko", Locale.KOREA)
    val turkish = Language("Türkçe", "tr", Locale("tr"))
    val danish = Language("Dansk", "da", Locale("da"))
    val arabic = Language("العربية", "ar", Locale("ar"))
    val indonesian = Language("Indonesia", "in_ID", Locale("in", "ID"))
    val persian = Language("فارسی", "fa", Locale("fa"))
    val simplifiedChinese = Language("简体中文", "zh_CN", Locale.SIMPLIFIED_CHINESE)
    val traditionalChinese = Language("繁體中文", "zh_TW", Locale.TAIWAN)
    val bengali = Language("বাংলা", "bn_BD", Locale("bn", "BD"))
    @JvmField
    val allLanguages = arrayListOf(
        english, french, italian, german, spanish, russian, portuguese,
        dutch, swedish, polish, japanese, korean, turkish,
        danish, arabic, indonesian, persian,
        simplifiedChinese, traditionalChinese,
        Language("Tiếng Việt", "vi", Locale("vi")),
        Language("ภาษาไทย", "th", Locale("th")),
        Language("Українська", "uk", Locale("uk")),
        Language("Български", "bg", Locale("bg")),
        Language("Čeština", "cs", Locale("cs")),
        Language("Eλληνικά", "el", Locale("el")),
        Language("हिंदी", "hi", Locale("hi")),
        Language("Hrvatski", "hr", Locale("hr")),
        Language("Magyar", "hu", Locale("hu")),
        Language("Român", "ro", Locale("ro")),
        Language("Српски", "sr", Locale("sr")),
        Language("עברית", "iw", Locale("iw")),  // Classic Java code for Hebrew
        Language("Norsk", "nb", Locale("nb")), // Norwegian Bokmål
        Language("Malay", "ms", Locale("ms")),
        Language("Suomi", "fi", Locale("fi")),
        Language("Lietuvių kalba", "lt", Locale("lt")),
        Language("Slovenský", "sk", Locale("sk")),
        Language("Filipino", "fil", Locale("fil")),
        Language("اردو", "ur", Locale("ur")),
        bengali, Language("বাংলা", "bn_IN", Locale("bn", "IN")),
    )

    @JvmField
    var selectedLanguages: MutableList<Language> = ArrayList()

    // Default locale read when the holder is first loaded.
    @JvmField
    var currentLocale: Locale = ActionConfig.defaultLocale()

    val locale: Locale
        get() = currentLocale

    @JvmField
    var languageChanged = false

    // Whether the app shows its content (exercise texts) in a language the user chose rather than
    // the device's; customLocale is that language, languages those it may be, defaultLanguage the
    // fallback.
    @JvmField
    var useCustomLanguage = false
    val customLocale: Locale
        get() = currentLocale
    val languages: List<Language>
        get() = selectedLanguages
    val defaultLanguage: Language
        get() = english
}
