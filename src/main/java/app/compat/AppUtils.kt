@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.compat

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.os.IBinder
import android.os.Looper
import android.os.Parcel
import android.os.Parcelable
import android.text.TextUtils
import android.util.Log
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.graphics.ColorUtils
import androidx.lifecycle.LifecycleOwner
import click.DebouncedClickListener
import config.ActionConfig
import strings.StringDecoder
import downloader.DownloaderConfig
import org.jetbrains.anko.AnkoException
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileInputStream
import java.io.IOException
import java.io.InputStream
import java.io.InterruptedIOException
import java.io.Serializable
import java.lang.reflect.Field
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Arrays
import java.util.Calendar
import java.util.Date
import java.util.GregorianCalendar
import java.util.Locale
import java.util.TreeMap
import java.util.concurrent.CancellationException
import java.util.concurrent.Executor
import java.util.zip.DataFormatException
import java.util.zip.Deflater
import java.util.zip.DeflaterOutputStream
import java.util.zip.Inflater
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.createCoroutineUnintercepted
import androidx.core.os.asOutcomeReceiver
import app.language.LocaleHolder
import ixbelia.absworkout.abexercises.abs.R

class AppUtils() {

    @Suppress("UNUSED_PARAMETER")
    constructor(flag: Int) : this()

    companion object {
        /** The water plan's benefit text on its finished page. */
        val appNameAbstractForDrinkWater = R.string.wt_drink_benefit

        /** DailyStepView's attributes (index 0: use the large layout). */
        val useLargeStepViewAttrs: IntArray = R.styleable.DailyStepView

        @JvmField
        val EMPTY_BYTES = ByteArray(0)

        private const val DEBOUNCE_INTERVAL_MS: Long = 600

        @JvmStatic
        fun deleteFiles(context: Context, list: ArrayList<String>) {
            for (string in list) {
                ActionConfig.getFile(context, string).delete()
            }
        }

        @JvmStatic
        fun longToCalendar(longDate: Long): Calendar {
            val day: Int = (longDate % 100).toInt()
            val month: Int = ((longDate / 100) % 100).toInt() - 1
            val year: Int = ((longDate / 10000) % 10000).toInt()
            val calendar: Calendar = Calendar.getInstance()
            calendar.clear()
            calendar.set(year, month, day)
            return calendar
        }

        @JvmStatic
        fun calendarToLong(calendar: Calendar): Long {
            val day: Int = calendar.get(Calendar.DAY_OF_MONTH)
            val month: Int = calendar.get(Calendar.MONTH) + 1
            val year: Int = calendar.get(Calendar.YEAR)
            return day + month * 100L + year * 10000L
        }

        @JvmStatic
        fun timeToDateLong(timeYMD: Long): Long {
            val calendar: Calendar = Calendar.getInstance()
            calendar.timeInMillis = timeYMD
            return calendarToLong(calendar)
        }

        @JvmStatic
        fun daysBetween(startDate: Long, endDate: Long): Int {
            val c0: Calendar = longToCalendar(startDate)
            val timeDifferenceInDays: Double =
                (longToCalendar(endDate).getTimeInMillis() -
                        c0.getTimeInMillis()) * 1.0 / (24 * 3600 * 1000)
            return Math.round(timeDifferenceInDays).toInt()
        }

        @JvmStatic
        fun formatTime(time: Long): String {
            val format: DateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss Z", Locale.ENGLISH)
            val date = Date()
            date.time = time
            return format.format(date)
        }

        @JvmStatic
        fun formatDateTime(time: Long): String = formatTime(time)

        @JvmStatic
        fun getTomorrowMillis(): Long {
            val calendar: Calendar = Calendar.getInstance()
            calendar.set(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH), 0, 0, 0)
            calendar.set(Calendar.MILLISECOND, 0)
            calendar.add(Calendar.DAY_OF_MONTH, 1)
            return calendar.getTimeInMillis()
        }

        @JvmStatic
        fun isMainThread(): Boolean {
            return Looper.myLooper() == Looper.getMainLooper()
        }

        @JvmStatic
        fun getLastDayOfMonth(year: Int, month: Int): Int {
            val gc = GregorianCalendar(year, month, 0)
            val last = gc.get(Calendar.DAY_OF_MONTH)
            return last
        }

        @JvmStatic
        fun getViewTagLong(view: View): Long {
            val value: Any? = view.getTag(1123460103)
            return if (value != null) (value as Long) else -601L
        }

        @JvmStatic
        fun Context.startActivityWithExtras(cls: Class<*>, vararg pairs: Pair<String, Any?>) {
            startActivity(createIntentWithExtras(this, cls, *pairs))
        }

        @JvmStatic
        fun startActivityForResultWithExtras(act: Activity, cls: Class<*>, requestCode: Int, vararg pairs: Pair<String, Any?>) {
            act.startActivityForResult(createIntentWithExtras(act, cls, *pairs), requestCode)
        }

        @JvmStatic
        val isNotSimplifiedChinese: Boolean
            get() {
                val locale = LocaleHolder.currentLocale
                val language = if (locale.language != LocaleHolder.simplifiedChinese.locale.language
                    && locale.language != LocaleHolder.traditionalChinese.locale.language) {
                    locale.language
                } else {
                    locale.language + "_" + locale.country
                }
                return language.lowercase(Locale.getDefault()) != "zh_cn"
            }

        @JvmStatic
        fun Int.isDark(): Boolean {
            val color = this
            if (color != 0) {
                if (ColorUtils.calculateLuminance(color) > 0.5) {
                    return true
                }
            }
            return false
        }

        @JvmStatic
        fun isFileReady(context: Context, fileName: String): Boolean {
            val fileObject = ActionConfig.getFile(context, fileName)
            return fileObject.exists() && fileObject.length() != 0L
        }

        @JvmStatic
        fun areFilesReady(context: Context, fileList: List<String>): Boolean {
            for (fileName in fileList) {
                val fileObject = ActionConfig.getFile(context, fileName)
                if (!(fileObject.exists()) || fileObject.length() == 0L) {
                    return false
                }
            }
            return true
        }

        @JvmStatic
        fun reportError(e: Throwable?) {
            if (e != null) {
                val reporter = DownloaderConfig.reporter
                reporter?.reportException(e)
            }
        }

        @JvmStatic
        fun logError(message: String, e: Throwable?) {
            if (DownloaderConfig.debug) {
                Log.e("WorkoutDownloader", message, e)
            }
        }

        @JvmStatic
        fun logInfo(message: String) {
            if (DownloaderConfig.debug) {
                Log.i("WorkoutDownloader", message)
            }
        }

        // Alternates the characters of both strings; first may be at most one character longer than second.
        @JvmStatic
        fun interleave(first: String, second: String): String {
            val difference = first.length - second.length
            if (difference < 0 || difference > 1) {
                throw IllegalArgumentException("Invalid input received")
            }
            val builder = StringBuilder(first.length + second.length)
            for (i in 0 until first.length) {
                builder.append(first[i])
                if (second.length > i) {
                    builder.append(second[i])
                }
            }
            return builder.toString()
        }

        @JvmField
        var actionList: androidx.lifecycle.data.vo.ActionListVo? = null

        @JvmField
        var prefs: android.content.SharedPreferences? = null

        @JvmStatic
        fun logError(message: String) {
            logError(message, null)
        }

        @JvmStatic
        fun logDebug(message: String) {
            if (DownloaderConfig.debug) {
                Log.d("WorkoutDownloader", message)
            }
        }

        @JvmStatic
        fun logEvent(name: String, value: String) {
            try {
                androidx.activity.d0_2.W(ActionConfig.getAppContext(), name, value)
            } catch (e: Throwable) {
                e.printStackTrace()
            }
        }

        @JvmStatic
        fun saveFloatPreference(context: Context, value: Float) {
            val sp = prefs ?: context.getSharedPreferences(StringDecoder.decode("", ""), Context.MODE_PRIVATE).also { prefs = it }
            sp.edit().putFloat(StringDecoder.decode("", ""), value).apply()
        }

        @JvmStatic
        fun lastIndex(list: List<*>): Int = list.size - 1

        @JvmStatic
        fun <T> normalizeList(list: List<T>): List<T> = when (list.size) {
            0 -> emptyList()
            1 -> listOf(list[0])
            else -> list
        }

        @JvmStatic
        fun <T> arrayListOfVarargs(vararg items: T): ArrayList<T> = arrayListOf(*items)

        @JvmStatic
        fun <T : Any> listOfNotNullish(vararg items: T?): List<T> = items.filterNotNull()

        @JvmStatic
        fun dpToPxInt(context: Context, dp: Float): Int = ActionConfig.dpToPx(context, dp)

        @JvmStatic
        fun roundDouble(digits: Int, value: Double): Double =
            java.math.BigDecimal(value).setScale(digits, java.math.RoundingMode.HALF_UP).toDouble()

        fun roundDouble(digits: Int, value: Float): Double = roundDouble(digits, value.toDouble())

        @JvmStatic
        fun formatDouble(digits: Int, value: Double): String =
            java.math.BigDecimal(value).setScale(digits, java.math.RoundingMode.HALF_UP).toPlainString()

        @JvmStatic
        fun toHex(bytes: ByteArray): String = bytes.joinToString("") { String.format("%02x", it) }

        @JvmStatic
        fun getPackageInfo(context: Context, packageName: String): android.content.pm.PackageInfo? = try {
            context.packageManager.getPackageInfo(packageName, 0)
        } catch (e: Exception) {
            null
        }

        @JvmStatic
        fun copyFileToCache(context: Context, file: File): File {
            val target = File(context.cacheDir, file.name)
            file.copyTo(target, true)
            return target
        }

        // Data files pass through the native decoder unchanged, so their text is read as it is.
        @JvmStatic
        fun readNativeFile(path: String): String = File(path).readText()

        @JvmStatic
        fun <T> createLazy(initializer: () -> T): Lazy<T> = lazy(initializer)

        @JvmStatic
        fun <V : View> createLazy(activity: Activity, id: Int): Lazy<V> = lazy { activity.findViewById<V>(id) }

        @JvmStatic
        fun <V : View> createActivityFlow(activity: Activity, id: Int): Lazy<V> = lazy { activity.findViewById<V>(id) }

        @JvmStatic
        fun <V : View> createIconFlow(id: Int, fragment: androidx.fragment.app.Fragment): Lazy<V> =
            lazy { fragment.requireView().findViewById<V>(id) }

        @JvmStatic
        fun <V : View> bindView(id: Int, fragment: androidx.fragment.app.Fragment): Lazy<V> =
            lazy { fragment.requireView().findViewById<V>(id) }

        fun <V : View> Activity.bindView(id: Int): Lazy<V> = lazy { findViewById<V>(id) }

        fun <V : View> androidx.fragment.app.Fragment.createLazyAccess(id: Int): Lazy<V> = bindView(id, this)

        @JvmStatic
        fun <R, T> createCoroutine(receiver: R, completion: Continuation<T>, block: suspend R.() -> T): Continuation<Unit> =
            block.createCoroutineUnintercepted(receiver, completion)

        @JvmStatic
        fun <R, E : Throwable> createLazyValue(continuation: Continuation<R>): android.os.OutcomeReceiver<R, E> =
            continuation.asOutcomeReceiver()

        fun android.content.SharedPreferences.Editor.commitOrApply(commit: Boolean) {
            if (commit) commit() else apply()
        }

        @JvmStatic
        fun launch(context: Context, cls: Class<*>, pairs: Array<Pair<String, Any?>>) {
            context.startActivityWithExtras(cls, *pairs)
        }

        @JvmStatic
        fun startWithExtras(context: Context, cls: Class<*>, pairs: Array<out support.util.ExtraPair<String, Any?>>) {
            context.startActivityWithExtras(cls, *pairs.map { Pair(it.first, it.second) }.toTypedArray())
        }

        @JvmField
        val UNINITIALIZED_VALUE = Any()

        @JvmStatic
        fun notifyReport(title: String, detail: String) {
            val reporter = DownloaderConfig.reporter
            reporter?.reportEvent(title, detail)
        }

        @JvmStatic
        fun getMonthName(month: Int, doForShort: Boolean): String {
            val calendar1 = Calendar.getInstance()
            calendar1[Calendar.DATE] = calendar1.getActualMinimum(Calendar.DATE)
            calendar1.set(Calendar.MONTH, month - 1)
            val monthFormat = if (doForShort) SimpleDateFormat("MMM", LocaleHolder.currentLocale) else SimpleDateFormat("MMMM", LocaleHolder.currentLocale)
            return monthFormat.format(calendar1.getTime())
        }

        @JvmStatic
        fun setDebouncedClickListener(view: View, onDebouncedClick: (View) -> Unit) {
            view.setTag(1123461123, DEBOUNCE_INTERVAL_MS)
            view.setOnClickListener(DebouncedClickListener(view, onDebouncedClick))
        }

        @JvmStatic
        fun createIntentWithExtras(ctx: Context, cls: Class<*>, vararg pairs: Pair<String, Any?>): Intent {
            val intent = Intent(ctx, cls)
            for ((name, value) in pairs) {
                when (value) {
                    null -> intent.putExtra(name, null as Serializable?)
                    is Int -> intent.putExtra(name, value)
                    is Long -> intent.putExtra(name, value)
                    is CharSequence -> intent.putExtra(name, value)
                    is String -> intent.putExtra(name, value)
                    is Float -> intent.putExtra(name, value)
                    is Double -> intent.putExtra(name, value)
                    is Char -> intent.putExtra(name, value)
                    is Short -> intent.putExtra(name, value)
                    is Boolean -> intent.putExtra(name, value)
                    is Serializable -> intent.putExtra(name, value)
                    is Bundle -> intent.putExtra(name, value)
                    is Parcelable -> intent.putExtra(name, value)
                    is Array<*> -> when {
                        value.isArrayOf<CharSequence>() -> intent.putExtra(name, value as Serializable)
                        value.isArrayOf<String>() -> intent.putExtra(name, value as Serializable)
                        value.isArrayOf<Parcelable>() -> intent.putExtra(name, value as Serializable)
                        else -> throw AnkoException("Intent extra $name has wrong type ${value.javaClass.name}")
                    }
                    is IntArray -> intent.putExtra(name, value)
                    is LongArray -> intent.putExtra(name, value)
                    is FloatArray -> intent.putExtra(name, value)
                    is DoubleArray -> intent.putExtra(name, value)
                    is CharArray -> intent.putExtra(name, value)
                    is ShortArray -> intent.putExtra(name, value)
                    is BooleanArray -> intent.putExtra(name, value)
                    else -> throw AnkoException("Intent extra $name has wrong type ${value.javaClass.name}")
                }
            }
            return intent
        }

    }

}

fun View.setDebouncedClickListener(onDebouncedClick: (View) -> Unit) = AppUtils.setDebouncedClickListener(this, onDebouncedClick)
