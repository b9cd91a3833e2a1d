/*
 * Reads an exercise catalog for the current locale from an app asset, decodes it through Decoder,
 * parses the JSON array into ExerciseVo objects keyed by id, and keeps the result per locale in
 * memory. currentLocaleCode picks the code, which loadActions uses both as the cache key and as
 * the asset file name under the given path. On a cache miss, loadActions decodes the asset and
 * passes the JSON text to parseActions. The shared state is the three concurrent collections on
 * the object; nothing shown fills supportedLocales or fallbackLocales, so other code must fill
 * them before a device locale other than "en" can be chosen.
 */
package app.exercise

import android.content.Context
import android.content.res.AssetManager
import android.os.Build
import android.text.TextUtils
import androidx.activity.d0_2
import config.ActionConfig
import app.language.LocaleHolder
import app.language.Language
import ltd.easyhealth.decode.Decoder
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import java.io.File
import java.io.InputStream
import java.util.Locale
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList

object ExerciseRepository {
    /**
     * Keyed by the code from currentLocaleCode; loadActions stores each value already sorted by
     * NameComparator, and any number of threads can read or write it.
     */
    val cache: MutableMap<String, Map<Int, ExerciseVo>> = ConcurrentHashMap()
    /**
     * Checked before fallbackLocales; both lists return the code unchanged, so a code listed in
     * either gives the same result.
     */
    val supportedLocales: MutableList<String> = CopyOnWriteArrayList<String>()
    val fallbackLocales: MutableList<String> = CopyOnWriteArrayList<String>()

    // Turns the escaped sequences stored in the action data back into plain characters.
    fun unescape(source: String?): String {
        // Null becomes an empty string, so callers always get a non-null result.
        if (source == null) {
            return ""
        }
        // Each replace turns a backslash plus one character into that character, e.g. It\'s
        // becomes It's and a literal backslash-n becomes a line break.
        var source = source.replace("\\n", "\n")
        source = source.replace("\\'", "'")
        source = source.replace("\\’", "’")
        source = source.replace("\\\"", "\"")
        return source
    }

    @JvmStatic
    fun currentLocaleCode(context: Context): String {
        // A custom language is accepted only if some Language in LocaleHolder.languages has the
        // same code; otherwise the default language code is used. This branch never consults
        // supportedLocales or fallbackLocales.
        if (LocaleHolder.useCustomLanguage) {
            val str: String = d0_2.o(LocaleHolder.customLocale)
            var found = false
            val it: Iterator<Language> = LocaleHolder.languages.iterator()
            // Linear search that stops at the first matching code.
            while (true) {
                if (it.hasNext()) {
                    if (it.next().code == str) {
                        found = true
                        break
                    }
                } else {
                    break
                }
            }
            return if (found) str else LocaleHolder.defaultLanguage.code
        }
        var locale: Locale
        // From API 24 the configuration holds a LocaleList, and its first entry is the top user
        // preference; older versions only have the single locale field.
        if (Build.VERSION.SDK_INT >= 24) {
            locale = context.getResources().getConfiguration().getLocales().get(0)
        } else {
            locale = context.getResources().getConfiguration().locale
        }
        var current: String = d0_2.o(locale)
        // Any code starting with zh except exactly zh_CN is folded into zh_TW, e.g. zh_HK becomes
        // zh_TW, before the list checks run.
        if (current.startsWith("zh") && current != "zh_CN") {
            current = "zh_TW"
        }
        if (supportedLocales.contains(current)) {
            return current
        }
        // A code found in neither list falls back to "en".
        return if (fallbackLocales.contains(current)) current else "en"
    }

    fun loadActions(context: Context, path: String): Map<Int, ExerciseVo> {
        val localeCode: String = currentLocaleCode(context)
        val cached: Map<Int, ExerciseVo>? = cache[localeCode]
        // An empty cached map counts as a miss, so the asset is read again.
        if (cached != null && cached.isNotEmpty()) {
            return cached
        }

        var entry: String = localeCode
        // With path "actions" and code "fr" the asset name is actions/fr on Android; an empty path
        // opens the code at the asset root.
        if (path.isNotEmpty()) {
            entry = path + File.separator + localeCode
        }

        var json: String?
        val assets: AssetManager = context.assets
        json = null
        // If Decoder is not loaded, json stays null and an empty map is returned without caching
        // anything.
        if(Decoder.loaded){
            var inputStream: InputStream? =  null
            try {
                inputStream = assets.open(entry)
                // The whole asset is read into memory before decoding; a null result from
                // decodeZipNative leaves json null.
                val zipData: ByteArray? = Decoder.decodeZipNative(inputStream.readBytes())
                if (zipData != null) {
                    json = ActionConfig.bytesToString(zipData)
                }
            } catch (e: Throwable) {
                e.printStackTrace()
            }
            // Closing happens only if open succeeded and assigned the stream.
            inputStream?.let {
                try {
                    inputStream!!.close()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
        

        // Empty results are not cached, so the next call tries the asset again.
        if (json == null || json.isEmpty()) {
            return HashMap()
        }
        val map: Map<Int, ExerciseVo> = parseActions(context, json)
        // The cache keeps a sorted copy; the freshly parsed map is returned as is.
        val entryList: List<Pair<Int, ExerciseVo>> = map.entries.map { Pair(it.key, it.value) }
        // toMap on a list of pairs keeps insertion order, so the cached map iterates in
        // NameComparator order.
        cache[localeCode] = entryList.sortedWith(NameComparator.INSTANCE).toMap()
        return map
    }

    @JvmStatic
    fun parseActions(context: Context, jsonStr: String): HashMap<Int, ExerciseVo> {
        val map: HashMap<Int, ExerciseVo> = HashMap()
        if (TextUtils.isEmpty(jsonStr)) {
            d0_2.W(context, "SO解析", "解析失败")
            return map
        }
        try {
            val jsonArray: JSONArray = JSONArray(jsonStr)
            val jsonLength = jsonArray.length()
            for (i in 0 until jsonLength) {
                val action: ExerciseVo = ExerciseVo()
                val jsonObject: JSONObject = jsonArray.getJSONObject(i)
                // The keys id, name, unit, levelid, videoUrl, introduce, imagePath, alternation,
                // speed and tips are read with throwing getters, so one entry missing any of them
                // ends the whole parse.
                val id: Int = jsonObject.getInt("id")
                val name: String = jsonObject.getString("name")
                val unit: String = jsonObject.getString("unit")
                val levelId: String = jsonObject.getString("levelid")
                val videoUrl: String = jsonObject.getString("videoUrl")
                val introduce: String = jsonObject.getString("introduce")
                val imagePath: String = jsonObject.getString("imagePath")
                // muscle is optional and defaults to an empty string.
                val muscle: String = if (jsonObject.has("muscle")) jsonObject.getString("muscle") else ""
                var wmSpeed: Int
                // A missing or zero wmspeed becomes 1000; for example 0 gives 1000, while 800
                // stays 800.
                if (jsonObject.has("wmspeed")) {
                    wmSpeed = jsonObject.getInt("wmspeed")
                    if (wmSpeed == 0) {
                        wmSpeed = 1000
                    }
                } else {
                    wmSpeed = 1000
                }
                val alternation: Boolean = jsonObject.getBoolean("alternation")
                // speed is required, and a zero value is replaced by 1000 just like wmspeed.
                var speed: Int = jsonObject.getInt("speed")
                if (speed == 0) {
                    speed = 1000
                }
                // Without the has check, optDouble would return NaN; mankaluli and womankaluli
                // have no such check, so they become NaN when absent.
                val kaluli: Double = if (jsonObject.has("kaluli")) jsonObject.optDouble("kaluli") else 0.0
                val manKaluli: Double = jsonObject.optDouble("mankaluli")
                val womanKaluli: Double = jsonObject.optDouble("womankaluli")
                val etype: Int = jsonObject.optInt("etype")

                val qicaiList = ArrayList<String>()
                // This try block is local, so a failure here only loses the equipment list;
                // optString turns non-string elements into their text form.
                try {
                    if (jsonObject.has("qicai")) {
                        val qicaiJsonArray = jsonObject.optJSONArray("qicai")
                        if (qicaiJsonArray != null) {
                            for (index in 0 until qicaiJsonArray.length()) {
                                qicaiList.add(qicaiJsonArray.optString(index))
                            }
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }

                val tips = ArrayList<ActionTip>()
                val playspeeds = ArrayList<PlaySpeed>()
                val playspeeds2 = ArrayList<PlaySpeed>()
                // Both the man and the woman arrays must be present, or both speed lists stay
                // empty. A malformed entry inside them throws to the outer catch and ends the
                // whole parse.
                if (jsonObject.has("playspeeds")) {
                    val playSpeedObject = jsonObject.optJSONObject("playspeeds")
                    if (playSpeedObject != null) {
                        val menSpeedArray = playSpeedObject.optJSONArray("man")
                        val womenSpeedArray = playSpeedObject.optJSONArray("woman")
                        if (menSpeedArray != null && womenSpeedArray != null) {
                            for (index in 0 until menSpeedArray.length()) {
                                val manSpeedObject: JSONObject = menSpeedArray.getJSONObject(index)
                                val playSpeed: PlaySpeed = PlaySpeed()
                                playSpeed.setPlayName(manSpeedObject.getString("name"))
                                playSpeed.setPlaySpeed(manSpeedObject.getInt("speed"))
                                playspeeds.add(playSpeed)
                            }
                            for (index in 0 until womenSpeedArray.length()) {
                                val womanSpeedObject: JSONObject = womenSpeedArray.getJSONObject(index)
                                val playSpeed2: PlaySpeed = PlaySpeed()
                                playSpeed2.setPlayName(womanSpeedObject.getString("name"))
                                playSpeed2.setPlaySpeed(womanSpeedObject.getInt("speed"))
                                playspeeds2.add(playSpeed2)
                            }
                        }
                    }
                }

                // optInt gives 0 for any element that is not a number.
                val groupActions = ArrayList<Int>()
                try {
                    if (jsonObject.has("groupactions")) {
                        val groupActionsArray = jsonObject.optJSONArray("groupactions")
                        if (groupActionsArray != null) {
                            for (index in 0 until groupActionsArray.length()) {
                                groupActions.add(groupActionsArray.optInt(index))
                            }
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }

                val saveActions = ArrayList<Int>()
                try {
                    if (jsonObject.has("replaceaction")) {
                        val repaceActionsArray = jsonObject.optJSONArray("replaceaction")
                        if (repaceActionsArray != null) {
                            for (index in 0 until repaceActionsArray.length()) {
                                saveActions.add(repaceActionsArray.optInt(index))
                            }
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }

                if (jsonObject.has("classid")) {
                    jsonObject.optInt("classid")
                }
                // tips is required, and this call is outside the local try, so a missing tips
                // array ends the whole parse.
                val tipsArray: JSONArray = jsonObject.getJSONArray("tips")
                // A broken tip entry keeps the tips read so far.
                try {
                    for (index in 0 until tipsArray.length()) {
                        val tipObject: JSONObject = tipsArray.getJSONObject(index)
                        val type: Int = tipObject.getInt("type")
                        val text: String = tipObject.getString("text")
                        // Each tip's text is unescaped the same way as the name and the
                        // introduction.
                        tips.add(ActionTip(type, unescape(text)))
                    }
                } catch (e: JSONException) {
                    e.printStackTrace()
                }
                action.setId(id)
                action.setUnit(unit)
                action.setName(unescape(name))
                action.setVideoUrl(videoUrl)
                action.setIntroduce(unescape(introduce))
                action.setImagePath(imagePath)
                action.setAlternation(alternation)
                action.setSpeed(speed)
                action.setTips(tips)
                action.setMuscle(muscle)
                action.setWmSpeed(wmSpeed)
                // prepare runs after id, unit, name, video, introduction, image, alternation,
                // speed, tips, muscle and wmSpeed are set, and before the speed lists, group and
                // replace lists, calories and equipment are set.
                action.prepare()
                action.setManSpeeds(playspeeds)
                action.setWomanSpeeds(playspeeds2)
                action.setGroupActions(groupActions)
                action.setReplaceActions(saveActions)
                action.setKaluli(kaluli)
                action.setManKaluli(manKaluli)
                action.setWomanKaluli(womanKaluli)
                action.setQicai(qicaiList)
                // A duplicate id replaces the earlier entry, so the last one in the array wins.
                map[id] = action
            }
            return map
        } catch (e: JSONException) {
            e.printStackTrace()
            d0_2.W(context, "SO解析", "解析失败")
            return map
        }
    }



}
