package app.language

import java.util.Locale

class Language(val name: String, val code: String, val locale: Locale)
