/*
 * Stores any object in preferences as a JSON string under one key, using the shared Gson from
 * GsonHolder. The given Type drives parsing, so generic types keep their arguments. getValue reads
 * and parses the string, putValue writes into an editor the caller owns, and setValue opens its
 * own editor.
 */
package preferences

import android.annotation.SuppressLint
import app.compat.AppUtils.Companion.commitOrApply
import delegate.BasePreferenceDelegate
import java.lang.reflect.Type
import kotlin.reflect.KProperty
import wrapper.WrappedPreferences

/**
 * A delegate based on Gson so that it can handle all kinds of class object similar to JSON
 */
class GsonPreferenceDelegate<T : Any>(
    val type: Type, private val key: String?,
    commitAsync: Boolean
) : BasePreferenceDelegate<T>(commitAsync) {
    /**
     * Always null, so a null key, null preferences, a missing string or JSON that parses to null
     * all read as null.
     */
    val defaultValue: T? = null
    /**
     * Passed to commitOrApply in setValue.
     */
    private val commit = false

    override fun getValue(property: KProperty<*>, preference: WrappedPreferences?): T? {
        // Local copy lets the null check smart-cast the key.
        val key = key
        return if (key != null && preference != null) {
            val json = preference.getString(key, null)
            json?.let {
                val gson = GsonHolder.gson ?: throw IllegalStateException("Gson has not been set to Kotpref")
                gson.fromJson<T>(it, type) ?: defaultValue
            } ?: defaultValue
        } else {
            defaultValue
        }
    }

    override fun getKey(): String? {
        return key
    }

    override fun putValue(property: KProperty<*>, value: T?, editor: WrappedPreferences.WrappedEditor) {
        val gson = GsonHolder.gson ?: throw IllegalStateException("Gson has not been set to Kotpref")
        // Gson turns a null value into the string "null", which getValue later parses back to
        // null.
        val json = gson.toJson(value)
        editor.putString(key, json)
    }

    @SuppressLint("CommitPrefEdits")
    override fun setValue(property: KProperty<*>, value: T?, sharedPreferences: WrappedPreferences) {
        val gson = GsonHolder.gson ?: throw IllegalStateException("Gson has not been set to Kotpref")
        val json = gson.toJson(value)
        sharedPreferences.edit().putString(key, json).commitOrApply(commit)
    }
}
