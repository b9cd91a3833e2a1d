/*
 * Lists every language by name in LocaleHolder.allLanguages order, so a row's position is its
 * index in that list. The current locale starts checked. A tap on another language updates
 * LocaleHolder and stores the choice, and every tap closes the screen.
 */
package com.zaldadex.workout.framework.feature.me

import android.widget.ArrayAdapter
import android.widget.ListView
import app.base.ToolbarActivity
import app.language.LocaleHolder
import config.ActionConfig
import ixbelia.absworkout.abexercises.abs.R

/**
 * Language options (the Me tab's row): one choice among LocaleHolder.allLanguages. The choice is
 * kept (ActionConfig.saveLocale) and applies to every screen opened after it.
 */
class LanguageSetActivity : ToolbarActivity() {

    override fun getLayoutResId(): Int = R.layout.activity_language_set

    override fun initViews() {
        setupToolbar()
        setToolbarTitle(R.string.me_language)
        val languages = LocaleHolder.allLanguages
        val list = findViewById<ListView>(R.id.language_list)
        list.choiceMode = ListView.CHOICE_MODE_SINGLE
        list.adapter = ArrayAdapter(this, android.R.layout.simple_list_item_single_choice, languages.map { it.name })
        // The index is -1 when no language matches the current locale; then no row starts checked.
        val current = languages.indexOfFirst { it.locale == LocaleHolder.currentLocale }
        if (current >= 0) {
            list.setItemChecked(current, true)
        }
        list.setOnItemClickListener { _, _, position, _ ->
            val language = languages[position]
            // Tapping the language already in use changes nothing and leaves languageChanged as it
            // was.
            if (language.locale != LocaleHolder.currentLocale) {
                LocaleHolder.currentLocale = language.locale
                LocaleHolder.languageChanged = true
                ActionConfig.saveLocale(language.locale)
            }
            // The screen finishes after any tap, whether or not the language changed.
            finish()
        }
    }
}
