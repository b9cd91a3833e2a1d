/*
 * Gives code outside KotprefModel access to its context and SharedPreferences. Reads pass the
 * default straight to the preferences. Each write opens its own editor for a single key and ends
 * in save, which commits or applies it.
 */
package com.zaldadex.workout.framework.model

import android.content.Context
import android.content.SharedPreferences
import com.chibatching.kotpref.KotprefModel

/**
 * The Kotpref store members CommonSpData calls: plain reads and writes by key, and each key's
 * update time, kept beside it under the key with a "__udt" suffix.
 */
fun KotprefModel.getContext(): Context = context

fun KotprefModel.getPreferences(): SharedPreferences = preferences

fun KotprefModel.getPrefs(): SharedPreferences = preferences

fun KotprefModel.getInt(key: String, def: Int): Int = preferences.getInt(key, def)

fun KotprefModel.getLong(key: String, def: Long): Long = preferences.getLong(key, def)

fun KotprefModel.getBoolean(key: String, def: Boolean): Boolean = preferences.getBoolean(key, def)

/**
 * A stored null string also comes back as def.
 */
fun KotprefModel.getString(key: String, def: String): String = preferences.getString(key, def) ?: def

/**
 * A key that has never been stamped reads 0. A null key is concatenated as text, giving
 * "null__udt".
 */
fun KotprefModel.getUpdateTime(key: String?): Long = preferences.getLong(key + "__udt", 0L)

/**
 * This stores only the time; the value itself needs a separate put call.
 */
fun KotprefModel.setUpdateTime(commit: Boolean, key: String, time: Long) =
    save(preferences.edit().putLong(key + "__udt", time), commit)

fun KotprefModel.putLong(commit: Boolean, key: String, value: Long) =
    save(preferences.edit().putLong(key, value), commit)

/**
 * With commit left false the write is applied asynchronously.
 */
fun KotprefModel.putString(key: String, value: String?, commit: Boolean = false) =
    save(preferences.edit().putString(key, value), commit)

fun KotprefModel.putInt(key: String, value: Int, commit: Boolean) =
    save(preferences.edit().putInt(key, value), commit)

fun KotprefModel.putBoolean(key: String, value: Boolean, commit: Boolean) =
    save(preferences.edit().putBoolean(key, value), commit)

fun KotprefModel.putFloat(key: String, value: Float, commit: Boolean) =
    save(preferences.edit().putFloat(key, value), commit)

/**
 * commit() writes synchronously and its success result is dropped here. apply() updates memory at
 * once and writes to disk in the background.
 */
private fun save(editor: SharedPreferences.Editor, commit: Boolean) {
    if (commit) editor.commit() else editor.apply()
}
