/*
 * Decides whether a voice name is filtered for the current locale's language. A JSON list of
 * TTSFilterItem entries is read from shared preferences under filterKey. When nothing is stored,
 * only defaultFilter under the default language matches, and any exception yields false.
 */
package com.zj.lib.tts

import android.util.Log

import strings.StringDecoder

import com.google.gson.Gson
import app.language.LocaleHolder
import com.google.gson.reflect.TypeToken

import util.AppUtils

/**
 * 过滤一些特定的句子
 */
class TTSFilter {
    companion object {
        @JvmField
        val filterKey = StringDecoder.decode("", "")

        @JvmField
        val defaultFilter = StringDecoder.decode("", "")

        @JvmStatic
        fun shouldFilter(voice: String) : Boolean {
            val tag = StringDecoder.decode("", "")
            try {
                val locale = LocaleHolder.locale

                // A null sharedPrefs gives a null json, which takes the default branch below.
                val json: String? = AppUtils.INSTANCE.sharedPrefs?.getString(filterKey, "")

                Log.e(tag, StringDecoder.decode("", "") + json)
                Log.e(tag, StringDecoder.decode("", "") + locale.language)
                if (json.isNullOrEmpty()) {
                    // 配置里没有数据使用默认值
                    return voice == defaultFilter && locale.language == LocaleHolder.defaultLanguage.locale.language
                } else {
                    var list: List<TTSFilterItem> = Gson().fromJson(json, object : TypeToken<List<TTSFilterItem>?>() {}.type)

                    // Only the first item whose name equals voice counts, so later duplicates are
                    // ignored.
                    val filterItem: TTSFilterItem? = list.firstOrNull {
                        it.name == voice
                    }

                    if (filterItem != null) {
                        // Compares language codes only, so country variants of one language match
                        // alike.
                        return filterItem.languages.contains(locale.language)
                    } else {
                        return false
                    }
                }
            } catch (e: Exception) {
                // Malformed JSON that Gson cannot parse lands here and the method returns false.
                e.printStackTrace()
            }

            return false
        }
    }

}
