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
import billing.SkuInfo
import cache.FileCache
import click.DebouncedClickListener
import com.google.android.gms.common.api.Status
import com.google.android.gms.internal.ads.zzbsx
import com.google.android.gms.internal.ads.zzcav
import com.google.android.gms.internal.measurement.zzoj
import config.ActionConfig
import core.LinearSystem
import core.SolverVariable
import strings.StringDecoder
import downloader.DownloaderConfig
import feature.ApiFeature
import intent.ExtraTypeException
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
import json.JsonStreamException
import json.JsonStreamReader
import key.CacheKey
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.createCoroutineUnintercepted
import androidx.core.os.asOutcomeReceiver
import kotlinx.coroutines.DispatchedTask
import kotlinx.coroutines.channels.ReceiveChannel
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.internal.ThrowingCollector
import kotlinx.coroutines.internal.DispatchedContinuation
import kotlinx.coroutines.internal.NO_THREAD_ELEMENTS
import kotlinx.coroutines.internal.restoreThreadContext
import kotlinx.coroutines.internal.updateThreadContext
import kotlinx.coroutines.updateUndispatchedCompletion
import language.LanguageConfig
import measurement.FlagDefaults
import measurement.FlagSupplier
import parser.JsonValueParser
import parser.JsonValues
import products.ProductIds
import queue.QueueSink
import queue.StateHolder
import resources.MaterialAttributes
import ixbelia.absworkout.abexercises.abs.R
import store.SkuDetailsStore
import view.ViewHandler
import widgets.ChainHead
import widgets.ConstraintAnchor
import widgets.ConstraintWidget
import widgets.ConstraintWidgetContainer
import writer.CacheWriter

class AppUtils() : IapListener, com.google.gson.internal.l_2, zzcav, JsonValueParser, FileCache,
    com.google.android.gms.common.api.internal.r_2, ViewHandler, FlagSupplier {

    @Suppress("UNUSED_PARAMETER")
    constructor(flag: Int) : this()

    companion object {
        @JvmField
        var counter: Int = 0

        @JvmField
        var firstSink: QueueSink? = null

        @JvmField
        var secondSink: QueueSink? = null

        @JvmField
        var thirdSink: QueueSink? = null

        @JvmField
        var stateHolder: StateHolder? = null

        @JvmField
        var executor: Executor? = null

        @JvmField
        var viewFlagsField: Field? = null

        @JvmField
        var viewFlagsFetched = false

        @JvmField
        val instanceOne = AppUtils()

        @JvmField
        val instanceTwo = AppUtils()

        @JvmField
        val circleImageViewAttrs = intArrayOf(
            R.attr.civ_border_color,
            R.attr.civ_border_overlay,
            R.attr.civ_border_width,
            R.attr.civ_circle_background_color
        )

        @JvmField
        val EMPTY_OBJECTS = arrayOfNulls<Any>(0)

        @JvmField
        val instanceThree = AppUtils()

        @JvmField
        val instanceFour = AppUtils()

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
        fun writeLongList(dest: Parcel, i: Int, list: List<Long?>?) {
            if (list == null) {
                return
            }
            val beginObjectHeader = beginObjectHeader(i, dest)
            val size = list.size
            dest.writeInt(size)
            var i2 = 0
            while (i2 < size) {
                dest.writeLong(list[i2] as Long)
                i2++
            }
            finishObjectHeader(beginObjectHeader, dest)
        }

        // Forwards every element of the channel to the collector, cancelling the channel afterwards when consume is set.
        @JvmStatic
        suspend fun <T> emitAllImpl(collector: FlowCollector<T>, channel: ReceiveChannel<T>, consume: Boolean) {
            if (collector is ThrowingCollector) {
                throw NullPointerException()
            }
            var cause: Throwable? = null
            try {
                val iterator = channel.iterator()
                while (iterator.hasNext()) {
                    collector.emit(iterator.next())
                }
            } catch (e: Throwable) {
                cause = e
                throw e
            } finally {
                if (consume) {
                    val cancellation = cause?.let {
                        it as? CancellationException
                            ?: CancellationException("Channel was consumed, consumer had failed").apply { initCause(it) }
                    }
                    channel.cancel(cancellation)
                }
            }
        }

        @JvmStatic
        fun writeLongObject(parcel: Parcel, i: Int, l: Long?) {
            if (l == null) {
                return
            }
            parcel.writeInt(524288 or i)
            parcel.writeLong(l as Long)
        }

        @JvmStatic
        fun decrementCounter() {
            var value = counter
            if (value > 0) {
                value--
                counter = value
            }
        }

        @JvmStatic
        fun writeParcelable(parcel: Parcel, i: Int, parcelable: Parcelable?, i2: Int, z: Boolean) {
            if (parcelable == null) {
                if (z) {
                    parcel.writeInt(i or 0)
                }
                return
            }
            val beginObjectHeader = beginObjectHeader(i, parcel)
            parcelable.writeToParcel(parcel, i2)
            finishObjectHeader(beginObjectHeader, parcel)
        }

        @JvmStatic
        fun escapeBytes(input: androidx.datastore.preferences.protobuf.h_2): String {
            val builder = StringBuilder(input.size())

            for (i in 0 until input.size()) {
                val b: Byte = input.a(i)

                when (b) {
                    7.toByte() -> builder.append("\\a")
                    8.toByte() -> builder.append("\\b")
                    9.toByte() -> builder.append("\\t")
                    10.toByte() -> builder.append("\\n")
                    11.toByte() -> builder.append("\\v")
                    12.toByte() -> builder.append("\\f")
                    13.toByte() -> builder.append("\\r")
                    '"'.code.toByte() -> builder.append("\\\"")
                    '\''.code.toByte() -> builder.append("\\\'")
                    '\\'.code.toByte() -> builder.append("\\\\")
                    else -> {
                        // Only ASCII characters between 0x20 (space) and 0x7e (tilde) are
                        // printed as-is.
                        if (b >= 0x20 && b <= 0x7e) {
                            builder.append(b.toInt().toChar())
                        } else {
                            builder.append('\\')
                            builder.append(((b.toInt() ushr 6 and 3) + '0'.code).toChar())
                            builder.append(((b.toInt() ushr 3 and 7) + '0'.code).toChar())
                            builder.append(((b.toInt() and 7) + '0'.code).toChar())
                        }
                    }
                }
            }
            return builder.toString()
        }

        @JvmStatic
        fun writeString(parcel: Parcel, i: Int, str: String?, z: Boolean) {
            if (str == null) {
                if (z) {
                    parcel.writeInt(i or 0)
                }
                return
            }
            val beginObjectHeader = beginObjectHeader(i, parcel)
            parcel.writeString(str)
            finishObjectHeader(beginObjectHeader, parcel)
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
        fun writeStringArray(parcel: Parcel, i: Int, strArr: Array<String?>?, z: Boolean) {
            if (strArr == null) {
                if (z) {
                    parcel.writeInt(i or 0)
                }
                return
            }
            val beginObjectHeader = beginObjectHeader(i, parcel)
            parcel.writeStringArray(strArr)
            finishObjectHeader(beginObjectHeader, parcel)
        }

        // Resolves a color theme attribute, falling back to defaultValue when it is not set.
        @JvmStatic
        fun getThemeColor(context: Context, resId: Int, defaultValue: Int): Int {
            val typedValue = MaterialAttributes.resolve(context, resId)
            return if (typedValue != null) {
                    val id = typedValue.resourceId
                    if (id != 0) ContextCompat.getColor(context, id) else typedValue.data
                } else {
                    defaultValue
                }
        }

        @JvmStatic
        fun writeStringList(dest: Parcel, i: Int, list: List<String?>?) {
            if (list == null) {
                return
            }
            val beginObjectHeader = beginObjectHeader(i, dest)
            dest.writeStringList(list)
            finishObjectHeader(beginObjectHeader, dest)
        }

        @JvmStatic
        fun getViewThemeColor(v: View, attr: Int): Int {
            val context = v.context
            val typedValue = MaterialAttributes.resolveOrThrow(v.context, v.javaClass.canonicalName, attr)

            val id: Int = typedValue.resourceId
            val color = if (id != 0) ContextCompat.getColor(context, id) else typedValue.data
            return color
        }

        @JvmStatic
        fun writeParcelableArray(parcel: Parcel, i: Int, parcelableArr: Array<Parcelable?>?, i2: Int) {
            if (parcelableArr == null) {
                return
            }
            val beginObjectHeader = beginObjectHeader(i, parcel)
            val length = parcelableArr.size
            parcel.writeInt(length)
            var i3 = 0
            while (i3 < length) {
                val parcelable = parcelableArr[i3]
                if (parcelable == null) {
                    parcel.writeInt(0)
                } else {
                    writeParcelableWithSize(parcel, parcelable, i2)
                }
                i3++
            }
            finishObjectHeader(beginObjectHeader, parcel)
        }

        @JvmStatic
        fun calendarToLong(calendar: Calendar): Long {
            val day: Int = calendar.get(Calendar.DAY_OF_MONTH)
            val month: Int = calendar.get(Calendar.MONTH) + 1
            val year: Int = calendar.get(Calendar.YEAR)
            return day + month * 100L + year * 10000L
        }

        @JvmStatic
        fun writeParcelableList(dest: Parcel, i: Int, list: List<Parcelable?>?, z: Boolean) {
            if (list == null) {
                if (z) {
                    dest.writeInt(i or 0)
                }
                return
            }
            val beginObjectHeader = beginObjectHeader(i, dest)
            val size = list.size
            dest.writeInt(size)
            var i2 = 0
            while (i2 < size) {
                val parcelable = list[i2]
                if (parcelable == null) {
                    dest.writeInt(0)
                } else {
                    writeParcelableWithSize(dest, parcelable, 0)
                }
                i2++
            }
            finishObjectHeader(beginObjectHeader, dest)
        }

        @JvmStatic
        fun timeToDateLong(timeYMD: Long): Long {
            val calendar: Calendar = Calendar.getInstance()
            calendar.timeInMillis = timeYMD
            return calendarToLong(calendar)
        }

        // Writes the lowest numberOfBytes bytes of value in little-endian order.
        @JvmStatic
        @Throws(IOException::class)
        fun writeUInt(stream: ByteArrayOutputStream, value: Long, numberOfBytes: Int) {
            val buffer = ByteArray(numberOfBytes)
            for (i in 0 until numberOfBytes) {
                buffer[i] = ((value shr (i * 8)) and 0xffL).toByte()
            }
            stream.write(buffer)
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
        @Throws(IOException::class)
        fun writeUInt16(stream: ByteArrayOutputStream, value: Int) {
            writeUInt(stream, value.toLong(), 2)
        }

        @JvmStatic
        fun formatTime(time: Long): String {
            val format: DateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss Z", Locale.ENGLISH)
            val date = Date()
            date.time = time
            return format.format(date)
        }

        @JvmStatic
        fun beginObjectHeader(i: Int, parcel: Parcel): Int {
            parcel.writeInt(i or -65536)
            parcel.writeInt(0)
            return parcel.dataPosition()
        }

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
        fun findSku(sku: String, variant: String?, list: ArrayList<SkuInfo>): SkuInfo? {
            for (info in list) {
                if (info.sku.equals(sku)) {
                    val empty = TextUtils.isEmpty(variant)
                    val infoVariant = info.variant
                    if (empty && TextUtils.isEmpty(infoVariant)) {
                        return info
                    }
                    if (!TextUtils.isEmpty(variant) && !TextUtils.isEmpty(infoVariant) && (variant == infoVariant || "n" == infoVariant)) {
                        return info
                    }
                }
            }
            return null
        }

        @JvmStatic
        fun finishObjectHeader(i: Int, parcel: Parcel) {
            val dataPosition = parcel.dataPosition()
            parcel.setDataPosition(i - 4)
            parcel.writeInt(dataPosition - i)
            parcel.setDataPosition(dataPosition)
        }

        @JvmStatic
        fun getLastDayOfMonth(year: Int, month: Int): Int {
            val gc = GregorianCalendar(year, month, 0)
            val last = gc.get(Calendar.DAY_OF_MONTH)
            return last
        }

        @JvmStatic
        fun writeParcelableWithSize(parcel: Parcel, parcelable: Parcelable, i: Int) {
            val dataPosition = parcel.dataPosition()
            parcel.writeInt(1)
            val dataPosition2 = parcel.dataPosition()
            parcelable.writeToParcel(parcel, i)
            val dataPosition3 = parcel.dataPosition()
            parcel.setDataPosition(dataPosition)
            parcel.writeInt(dataPosition3 - dataPosition2)
            parcel.setDataPosition(dataPosition3)
        }

        @JvmStatic
        fun getViewTagLong(view: View): Long {
            val value: Any? = view.getTag(1123460103)
            return if (value != null) (value as Long) else -601L
        }

        @JvmStatic
        fun createSuccessResult(eVar: com.google.android.gms.common.api.e_2, resultT: com.google.android.gms.common.api.i_2): com.google.android.gms.common.api.n_2<com.google.android.gms.common.api.i_2> {
            com.google.android.gms.common.internal.q_2.a("Status code must not be SUCCESS", !resultT.getStatus().w())
            val isVar = com.google.android.gms.common.api.n_2<com.google.android.gms.common.api.i_2>(eVar, resultT)
            isVar.setResult(resultT)
            return isVar
        }

        @JvmStatic
        fun createStatusResult(status: Status?, eVar: com.google.android.gms.common.api.e_2): com.google.android.gms.common.api.internal.s_2 {
            if (status == null) {
                throw NullPointerException("Result must not be null")
            }
            val lVar = com.google.android.gms.common.api.internal.s_2(eVar)
            lVar.setResult(status)
            return lVar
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
                val locale = LanguageConfig.currentLocale
                val language = if (locale.language != LanguageConfig.dialectPrimary.locale.language
                    && locale.language != LanguageConfig.dialectSecondary.locale.language) {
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
        fun isMediaUri(uri: Uri?): Boolean {
            return uri != null && "content" == uri.scheme && "media" == uri.authority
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
        fun normWithAlpha(fgColor: Int, percent: Float, baseColor: Int): Int {
            val alpha: Int = Math.round(Color.alpha(baseColor) * percent)
            val normColor = ColorUtils.setAlphaComponent(baseColor, alpha)
            return ColorUtils.compositeColors(normColor, fgColor)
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

        @JvmStatic
        @Throws(IOException::class)
        fun readFully(`in`: InputStream, i: Int): ByteArray {
            val bytes = ByteArray(i)
            var read = 0
            while (read < i) {
                val count = `in`.read(bytes, read, i - read)
                if (count < 0) {
                    throw IllegalStateException("Not enough bytes to read: $i")
                }
                read += count
            }
            return bytes
        }

        @JvmStatic
        @Throws(IOException::class)
        fun inflateBytes(`in`: FileInputStream, bytesExpected: Int, uncompressedSize: Int): ByteArray {
            val inflater = Inflater()
            try {
                val result = ByteArray(uncompressedSize)
                var totalResultBytesWritten = 0
                var totalBytesRead = 0
                val buffer = ByteArray(2048)
                while (!inflater.finished() && !inflater.needsDictionary()
                            && totalBytesRead < bytesExpected) {

                    val nRead = `in`.read(buffer)
                    if (nRead < 0) {
                        throw IllegalStateException(
                            ("Invalid zip data. Stream ended after " + totalBytesRead
                                    + " bytes. Expected " + bytesExpected + " bytes"))
                    }
                    inflater.setInput(buffer, 0, nRead)
                    try {
                        totalResultBytesWritten +=
                            inflater.inflate(
                                result,
                                totalResultBytesWritten,
                                uncompressedSize - totalResultBytesWritten)
                    } catch (dfe: DataFormatException) {
                        throw IllegalStateException(dfe.message)
                    }
                    totalBytesRead += nRead
                }
                if (totalBytesRead != bytesExpected) {
                    throw IllegalStateException(
                        ("Didn't read enough bytes during decompression."
                                + " expected="
                                + bytesExpected
                                + " actual="
                                + totalBytesRead))
                }
                if (!inflater.finished()) {
                    throw IllegalStateException("Inflater did not finish")
                }
                return result
            } finally {
                inflater.end()
            }
        }

        @JvmStatic
        @Throws(IOException::class)
        fun readLittleEndianLong(`in`: InputStream, length: Int): Long {
            val bytes = readFully(`in`, length)
            var result: Long = 0
            for (i in 0 until length) {
                result += bytes[i].toLong() and 0xffL shl (8 * i)
            }
            return result
        }

        @JvmStatic
        @Throws(IOException::class)
        fun readLittleEndianShort(`in`: InputStream): Int {
            return readLittleEndianLong(`in`, 2).toInt()
        }

        // Resumes the delegate with the task's result, restoring the thread context when running undispatched.
        @JvmStatic
        fun <T> resume(task: DispatchedTask<T>, delegate: Continuation<T>, undispatched: Boolean) {
            val state = task.takeState()
            val exception = task.getExceptionalResult(state)
            val result: Result<T> = if (exception != null) {
                Result.failure(exception)
            } else {
                Result.success(task.getSuccessfulResult(state))
            }
            if (undispatched) {
                val dispatched = delegate as DispatchedContinuation<T>
                val continuation = dispatched.continuation
                val context = continuation.context
                val oldValue = updateThreadContext(context, dispatched.countOrElement)
                val undispatchedCompletion = if (oldValue !== NO_THREAD_ELEMENTS) {
                    continuation.updateUndispatchedCompletion(context, oldValue)
                } else {
                    null
                }
                try {
                    dispatched.continuation.resumeWith(result)
                } finally {
                    if (undispatchedCompletion == null || undispatchedCompletion.clearThreadContext()) {
                        restoreThreadContext(context, oldValue)
                    }
                }
            } else {
                delegate.resumeWith(result)
            }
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
        fun notifyReport(title: String, detail: String) {
            val reporter = DownloaderConfig.reporter
            reporter?.reportEvent(title, detail)
        }

        @JvmStatic
        fun setLifecycleOwner(view: View, owner: LifecycleOwner?) {
            view.setTag(R.id.view_tree_lifecycle_owner, owner)
        }

        @JvmStatic
        fun toObjectArray(collection: Collection<*>): Array<Any?> {
            val size = collection.size
            var result = EMPTY_OBJECTS
            if (size != 0) {
                val iterator = collection.iterator()
                if (iterator.hasNext()) {
                    result = arrayOfNulls(size)
                    var index = 0
                    while (true) {
                        val next = index + 1
                        result[index] = iterator.next()
                        if (next >= result.size) {
                            if (!iterator.hasNext()) {
                                return result
                            }
                            // Grow by about half when the collection returned more elements than its size
                            var newSize = (next * 3 + 1) ushr 1
                            if (newSize <= next) {
                                newSize = 2147483645
                                if (next >= 2147483645) {
                                    throw OutOfMemoryError()
                                }
                            }
                            result = Arrays.copyOf(result, newSize)
                        } else if (!iterator.hasNext()) {
                            result = Arrays.copyOf(result, next)
                            return result
                        }
                        index = next
                    }
                }
            }
            return result
        }

        @JvmStatic
        @Suppress("UNCHECKED_CAST")
        fun toTypedArray(c: Collection<*>, other: Array<Any?>): Array<Any?> {
            var result = other
            val size = c.size
            var index = 0
            if (size == 0) {
                if (result.size > 0) {
                    result[0] = null
                }
            } else {
                val iterator = c.iterator()
                if (iterator.hasNext()) {
                    var target: Array<Any?> = if (size <= result.size) {
                        result
                    } else {
                        java.lang.reflect.Array.newInstance(result.javaClass.componentType, size) as Array<Any?>
                    }
                    while (true) {
                        val next = index + 1
                        target[index] = iterator.next()
                        if (next >= target.size) {
                            if (!iterator.hasNext()) {
                                result = target
                                return result
                            }
                            var newSize = (next * 3 + 1) ushr 1
                            if (newSize <= next) {
                                newSize = 2147483645
                                if (next >= 2147483645) {
                                    throw OutOfMemoryError()
                                }
                            }
                            target = Arrays.copyOf(target, newSize)
                        } else if (!iterator.hasNext()) {
                            if (target === result) {
                                result[next] = null
                                return result
                            }
                            result = Arrays.copyOf(target, next)
                            return result
                        }
                        index = next
                    }
                }
                if (result.size > 0) {
                    result[0] = null
                }
            }
            return result
        }

        @JvmStatic
        fun getMonthName(month: Int, doForShort: Boolean): String {
            val calendar1 = Calendar.getInstance()
            calendar1[Calendar.DATE] = calendar1.getActualMinimum(Calendar.DATE)
            calendar1.set(Calendar.MONTH, month - 1)
            val monthFormat = if (doForShort) SimpleDateFormat("MMM", LanguageConfig.currentLocale) else SimpleDateFormat("MMMM", LanguageConfig.currentLocale)
            return monthFormat.format(calendar1.getTime())
        }

        @JvmStatic
        fun writeBooleanField(parcel: Parcel, i: Int, z: Boolean) {
            parcel.writeInt(i or 262144)
            parcel.writeInt(if (z) 1 else 0)
        }

        @JvmStatic
        fun collectFirstSku(type: String, skuList: ArrayList<SkuInfo>, result: ArrayList<SkuInfo>) {
            StringDecoder.decode("", "")
            StringDecoder.decode("", "")
            StringDecoder.decode("", "")
            val sku: SkuInfo? = if (type == StringDecoder.decode("", "")) {
                findSku(ProductIds.firstSku, StringDecoder.decode("", ""), skuList)
            } else if (type == StringDecoder.decode("", "")) {
                findSku(ProductIds.firstSku, StringDecoder.decode("", ""), skuList)
            } else if (type == StringDecoder.decode("", "")) {
                findSku(ProductIds.firstSku, StringDecoder.decode("", ""), skuList)
            } else if (type == StringDecoder.decode("", "")) {
                findSku(ProductIds.firstAltSku, StringDecoder.decode("", ""), skuList)
            } else if (type == StringDecoder.decode("", "")) {
                findSku(ProductIds.firstAltSku, StringDecoder.decode("", ""), skuList)
            } else if (type == StringDecoder.decode("", "")) {
                findSku(ProductIds.firstAltSku, StringDecoder.decode("", ""), skuList)
            } else if (type.startsWith(StringDecoder.decode("", ""))) {
                findSku(ProductIds.firstSku, type, skuList)
            } else if (type.startsWith(StringDecoder.decode("", ""))) {
                findSku(ProductIds.firstAltSku, type, skuList)
            } else {
                null
            }
            if (sku != null) {
                result.add(sku)
            }
        }

        @JvmStatic
        fun writeBooleanObject(parcel: Parcel, i: Int, bool: Boolean?) {
            if (bool == null) {
                return
            }
            parcel.writeInt(i or 262144)
            parcel.writeInt(if (bool as Boolean) 1 else 0)
        }

        @JvmStatic
        fun collectSecondSku(type: String, skuList: ArrayList<SkuInfo>, result: ArrayList<SkuInfo>) {
            StringDecoder.decode("", "")
            StringDecoder.decode("", "")
            StringDecoder.decode("", "")
            val sku: SkuInfo? = if (type == StringDecoder.decode("", "")) {
                findSku(ProductIds.secondSku, StringDecoder.decode("", ""), skuList)
            } else if (type == StringDecoder.decode("", "")) {
                findSku(ProductIds.secondSku, StringDecoder.decode("", ""), skuList)
            } else if (type == StringDecoder.decode("", "")) {
                findSku(ProductIds.secondSku, StringDecoder.decode("", ""), skuList)
            } else if (type.startsWith(StringDecoder.decode("", ""))) {
                findSku(ProductIds.secondSku, type, skuList)
            } else {
                null
            }
            if (sku != null) {
                result.add(sku)
            }
        }

        @JvmStatic
        fun writeBundle(parcel: Parcel, i: Int, bundle: Bundle?, z: Boolean) {
            if (bundle == null) {
                if (z) {
                    parcel.writeInt(i or 0)
                }
                return
            }
            val beginObjectHeader = beginObjectHeader(i, parcel)
            parcel.writeBundle(bundle)
            finishObjectHeader(beginObjectHeader, parcel)
        }

        @JvmStatic
        fun collectThirdSku(type: String, skuList: ArrayList<SkuInfo>, result: ArrayList<SkuInfo>) {
            StringDecoder.decode("", "")
            StringDecoder.decode("", "")
            StringDecoder.decode("", "")
            val sku: SkuInfo? = if (type == StringDecoder.decode("", "")) {
                findSku(ProductIds.thirdSku, StringDecoder.decode("", ""), skuList)
            } else if (type == StringDecoder.decode("", "")) {
                findSku(ProductIds.thirdSku, StringDecoder.decode("", ""), skuList)
            } else if (type == StringDecoder.decode("", "")) {
                findSku(ProductIds.thirdSku, StringDecoder.decode("", ""), skuList)
            } else if (type.startsWith(StringDecoder.decode("", ""))) {
                findSku(ProductIds.thirdSku, type, skuList)
            } else {
                null
            }
            if (sku != null) {
                result.add(sku)
            }
        }

        @JvmStatic
        fun writeByteArray(parcel: Parcel, i: Int, bArr: ByteArray?, z: Boolean) {
            if (bArr == null) {
                if (z) {
                    parcel.writeInt(i or 0)
                }
                return
            }
            val beginObjectHeader = beginObjectHeader(i, parcel)
            parcel.writeByteArray(bArr)
            finishObjectHeader(beginObjectHeader, parcel)
        }

        @JvmStatic
        fun collectFourthSku(type: String, skuList: ArrayList<SkuInfo>, result: ArrayList<SkuInfo>) {
            StringDecoder.decode("", "")
            StringDecoder.decode("", "")
            StringDecoder.decode("", "")
            val sku: SkuInfo? = if (type == StringDecoder.decode("", "")) {
                findSku(ProductIds.fourthSku, StringDecoder.decode("", ""), skuList)
            } else if (type == StringDecoder.decode("", "")) {
                findSku(ProductIds.fourthSku, StringDecoder.decode("", ""), skuList)
            } else if (type == StringDecoder.decode("", "")) {
                findSku(ProductIds.fourthSku, StringDecoder.decode("", ""), skuList)
            } else if (type.startsWith(StringDecoder.decode("", ""))) {
                findSku(ProductIds.fourthSku, type, skuList)
            } else {
                null
            }
            if (sku != null) {
                result.add(sku)
            }
        }

        @JvmStatic
        fun writeFloat(parcel: Parcel, i: Int, f2: Float) {
            parcel.writeInt(262144 or i)
            parcel.writeFloat(f2 as Float)
        }

        // Adds the solver constraints of every chain of the container in the given orientation.
        @JvmStatic
        fun applyChainConstraints(
            container: ConstraintWidgetContainer,
            system: LinearSystem,
            widgets: ArrayList<*>?,
            orientation: Int
        ) {
            val chainsSize: Int
            val chainsArray: Array<ChainHead>
            val offset: Int
            if (orientation == 0) {
                chainsSize = container.mHorizontalChainsSize
                chainsArray = container.mHorizontalChainsArray
                offset = 0
            } else {
                chainsSize = container.mVerticalChainsSize
                chainsArray = container.mVerticalChainsArray
                offset = 2
            }
            for (chainIndex in 0 until chainsSize) {
                val chainHead = chainsArray[chainIndex]
                val defined = chainHead.mDefined
                val first = chainHead.mFirst
                var centerEndTarget: SolverVariable? = null
                if (!defined) {
                    // Walk the chain once to collect its visible and match-constraint widgets
                    val chainOrientation = chainHead.mOrientation
                    val anchorOffset = chainOrientation * 2
                    var widget = first
                    var previous = widget
                    var done = false
                    while (!done) {
                        chainHead.mWidgetsCount++
                        widget.mNextChainWidget[chainOrientation] = null
                        widget.mListNextMatchConstraintsWidget[chainOrientation] = null
                        val visibility = widget.mVisibility
                        val anchors = widget.mListAnchors
                        if (visibility != 8) {
                            widget.getLength(chainOrientation)
                            anchors[anchorOffset].getMargin()
                            anchors[anchorOffset + 1].getMargin()
                            anchors[anchorOffset].getMargin()
                            anchors[anchorOffset + 1].getMargin()
                            if (chainHead.mFirstVisibleWidget == null) {
                                chainHead.mFirstVisibleWidget = widget
                            }
                            chainHead.mLastVisibleWidget = widget
                            val behaviour = widget.mListDimensionBehaviors[chainOrientation]
                            if (behaviour == 3) {
                                val matchDefault = widget.mResolvedMatchConstraintDefault[chainOrientation]
                                if (matchDefault == 0 || matchDefault == 3 || matchDefault == 2) {
                                    chainHead.mWidgetsMatchCount++
                                    val weight = widget.mWeight[chainOrientation]
                                    if (weight > 0.0f) {
                                        chainHead.mTotalWeight += weight
                                    }
                                    if (widget.mVisibility != 8 && behaviour == 3 && (matchDefault == 0 || matchDefault == 3)) {
                                        if (weight < 0.0f) {
                                            chainHead.mHasUndefinedWeights = true
                                        } else {
                                            chainHead.mHasDefinedWeights = true
                                        }
                                        if (chainHead.mWeightedMatchConstraintsWidgets == null) {
                                            chainHead.mWeightedMatchConstraintsWidgets = ArrayList()
                                        }
                                        chainHead.mWeightedMatchConstraintsWidgets.add(widget)
                                    }
                                    if (chainHead.mFirstMatchConstraintWidget == null) {
                                        chainHead.mFirstMatchConstraintWidget = widget
                                    }
                                    val lastMatch = chainHead.mLastMatchConstraintWidget
                                    if (lastMatch != null) {
                                        lastMatch.mListNextMatchConstraintsWidget[chainOrientation] = widget
                                    }
                                    chainHead.mLastMatchConstraintWidget = widget
                                }
                            }
                        }
                        if (previous !== widget) {
                            previous.mNextChainWidget[chainOrientation] = widget
                        }
                        val nextTarget = anchors[anchorOffset + 1].mTarget
                        var next: ConstraintWidget?
                        if (nextTarget != null) {
                            next = nextTarget.mOwner
                            val nextBegin = next.mListAnchors[anchorOffset].mTarget
                            if (nextBegin == null || nextBegin.mOwner !== widget) {
                                next = null
                            }
                        } else {
                            next = null
                        }
                        if (next == null) {
                            next = widget
                            done = true
                        }
                        previous = widget
                        widget = next
                    }
                    val firstVisibleWidget = chainHead.mFirstVisibleWidget
                    if (firstVisibleWidget != null) {
                        firstVisibleWidget.mListAnchors[anchorOffset].getMargin()
                    }
                    val lastVisibleWidget = chainHead.mLastVisibleWidget
                    if (lastVisibleWidget != null) {
                        lastVisibleWidget.mListAnchors[anchorOffset + 1].getMargin()
                    }
                    chainHead.mLast = widget
                    if (chainOrientation == 0 && chainHead.mIsRtl) {
                        chainHead.mHead = widget
                    } else {
                        chainHead.mHead = first
                    }
                    chainHead.mHasComplexMatchWeights = chainHead.mHasDefinedWeights && chainHead.mHasUndefinedWeights
                }
                chainHead.mDefined = true
                if (widgets == null || widgets.contains(first)) {
                    val last = chainHead.mLast
                    val firstVisible = chainHead.mFirstVisibleWidget
                    var lastVisible = chainHead.mLastVisibleWidget
                    val head = chainHead.mHead
                    var totalWeight = chainHead.mTotalWeight
                    val isWrapContent = container.mListDimensionBehaviors[orientation] == 2
                    val chainStyle = if (orientation == 0) head.mHorizontalChainStyle else head.mVerticalChainStyle
                    val isChainSpread = chainStyle == 0
                    val isChainSpreadInside = chainStyle == 1
                    val isChainPacked = chainStyle == 2

                    var widget = first
                    var done = false
                    val containerAnchors = container.mListAnchors
                    while (!done) {
                        val begin = widget.mListAnchors[offset]
                        var strength = if (isChainPacked) 1 else 4
                        var margin = begin.getMargin()
                        val behaviors = widget.mListDimensionBehaviors
                        val isSpreadOnly = behaviors[orientation] == 3 && widget.mResolvedMatchConstraintDefault[orientation] == 0
                        val beginTargetAnchor = begin.mTarget
                        if (beginTargetAnchor != null && widget !== first) {
                            margin = beginTargetAnchor.getMargin() + margin
                        }
                        if (isChainPacked && widget !== first && widget !== firstVisible) {
                            strength = 8
                        }
                        val target = begin.mTarget
                        if (target != null) {
                            if (widget === firstVisible) {
                                system.addGreaterThan(begin.mSolverVariable, target.mSolverVariable, margin, 6)
                            } else {
                                system.addGreaterThan(begin.mSolverVariable, target.mSolverVariable, margin, 8)
                            }
                            if (isSpreadOnly && !isChainPacked) {
                                strength = 5
                            }
                            val equalityStrength = if (widget === firstVisible && isChainPacked && widget.mIsInBarrier[orientation]) 5 else strength
                            system.addEquality(begin.mSolverVariable, begin.mTarget.mSolverVariable, margin, equalityStrength)
                        }
                        val widgetAnchors = widget.mListAnchors
                        if (isWrapContent) {
                            if (widget.mVisibility != 8 && behaviors[orientation] == 3) {
                                system.addGreaterThan(widgetAnchors[offset + 1].mSolverVariable, widgetAnchors[offset].mSolverVariable, 0, 5)
                            }
                            system.addGreaterThan(widgetAnchors[offset].mSolverVariable, containerAnchors[offset].mSolverVariable, 0, 8)
                        }
                        val nextTarget = widgetAnchors[offset + 1].mTarget
                        var next: ConstraintWidget?
                        if (nextTarget != null) {
                            next = nextTarget.mOwner
                            val nextBegin = next.mListAnchors[offset].mTarget
                            if (nextBegin == null || nextBegin.mOwner !== widget) {
                                next = null
                            }
                        } else {
                            next = null
                        }
                        if (next != null) {
                            widget = next
                        } else {
                            done = true
                        }
                    }

                    if (lastVisible != null) {
                        val lastAnchors = last.mListAnchors
                        val endOffset = offset + 1
                        if (lastAnchors[endOffset].mTarget != null) {
                            val end = lastVisible.mListAnchors[endOffset]
                            val isSpreadOnly = lastVisible.mListDimensionBehaviors[orientation] == 3 && lastVisible.mResolvedMatchConstraintDefault[orientation] == 0
                            if (isSpreadOnly && !isChainPacked && end.mTarget.mOwner === container) {
                                system.addEquality(end.mSolverVariable, end.mTarget.mSolverVariable, -end.getMargin(), 5)
                            } else if (isChainPacked) {
                                val endTarget = end.mTarget
                                if (endTarget.mOwner === container) {
                                    system.addEquality(end.mSolverVariable, endTarget.mSolverVariable, -end.getMargin(), 4)
                                }
                            }
                            system.addLowerThan(end.mSolverVariable, last.mListAnchors[endOffset].mTarget.mSolverVariable, -end.getMargin(), 6)
                        }
                    }

                    if (isWrapContent) {
                        val endOffset = offset + 1
                        val containerEnd = containerAnchors[endOffset].mSolverVariable
                        val lastEnd = last.mListAnchors[endOffset]
                        system.addGreaterThan(containerEnd, lastEnd.mSolverVariable, lastEnd.getMargin(), 8)
                    }

                    // Distribute the space among weighted match-constraint widgets
                    val matchWidgets = chainHead.mWeightedMatchConstraintsWidgets
                    if (matchWidgets != null) {
                        val count = matchWidgets.size
                        if (count > 1) {
                            if (chainHead.mHasUndefinedWeights && !chainHead.mHasComplexMatchWeights) {
                                totalWeight = chainHead.mWidgetsMatchCount.toFloat()
                            }
                            var lastMatch: ConstraintWidget? = null
                            var lastWeight = 0.0f
                            for (j in 0 until count) {
                                val match = matchWidgets[j]
                                var weight = match.mWeight[orientation]
                                val matchAnchors = match.mListAnchors
                                if (weight < 0.0f) {
                                    if (chainHead.mHasComplexMatchWeights) {
                                        system.addEquality(matchAnchors[offset + 1].mSolverVariable, matchAnchors[offset].mSolverVariable, 0, 4)
                                        continue
                                    }
                                    weight = 1.0f
                                }
                                if (weight == 0.0f) {
                                    system.addEquality(matchAnchors[offset + 1].mSolverVariable, matchAnchors[offset].mSolverVariable, 0, 8)
                                } else {
                                    if (lastMatch != null) {
                                        val lastMatchAnchors = lastMatch.mListAnchors
                                        val lastBegin = lastMatchAnchors[offset].mSolverVariable
                                        val endOffset = offset + 1
                                        val lastEnd = lastMatchAnchors[endOffset].mSolverVariable
                                        val currentBegin = matchAnchors[offset].mSolverVariable
                                        val currentEnd = matchAnchors[endOffset].mSolverVariable
                                        val row = system.createRow()
                                        row.constantValue = 0.0f
                                        if (totalWeight != 0.0f && lastWeight != weight) {
                                            if (lastWeight == 0.0f) {
                                                row.variables.put(lastBegin, 1.0f)
                                                row.variables.put(lastEnd, -1.0f)
                                            } else if (weight == 0.0f) {
                                                row.variables.put(currentBegin, 1.0f)
                                                row.variables.put(currentEnd, -1.0f)
                                            } else {
                                                val ratio = lastWeight / totalWeight / (weight / totalWeight)
                                                row.variables.put(lastBegin, 1.0f)
                                                row.variables.put(lastEnd, -1.0f)
                                                row.variables.put(currentEnd, ratio)
                                                row.variables.put(currentBegin, -ratio)
                                            }
                                        } else {
                                            row.variables.put(lastBegin, 1.0f)
                                            row.variables.put(lastEnd, -1.0f)
                                            row.variables.put(currentEnd, 1.0f)
                                            row.variables.put(currentBegin, -1.0f)
                                        }
                                        system.addConstraint(row)
                                    }
                                    lastWeight = weight
                                    lastMatch = match
                                }
                            }
                        }
                    }

                    if (firstVisible != null && (firstVisible === lastVisible || isChainPacked)) {
                        val begin = first.mListAnchors[offset]
                        val lastAnchors = last.mListAnchors
                        val endOffset = offset + 1
                        var end = lastAnchors[endOffset]
                        val beginTarget = begin.mTarget
                        val beginTargetVariable: SolverVariable? = if (beginTarget != null) beginTarget.mSolverVariable else null
                        val endTarget = end.mTarget
                        val endTargetVariable: SolverVariable? = if (endTarget != null) endTarget.mSolverVariable else null
                        val firstVisibleBegin = firstVisible.mListAnchors[offset]
                        if (lastVisible != null) {
                            end = lastVisible.mListAnchors[endOffset]
                        }
                        if (beginTargetVariable != null && endTargetVariable != null) {
                            val bias = if (orientation == 0) head.mHorizontalBiasPercent else head.mVerticalBiasPercent
                            val beginMargin = firstVisibleBegin.getMargin()
                            val endMargin = end.getMargin()
                            system.addCentering(firstVisibleBegin.mSolverVariable, beginTargetVariable, beginMargin, bias, endTargetVariable, end.mSolverVariable, endMargin, 7)
                        }
                    } else if (isChainSpread && firstVisible != null) {
                        val matchCount = chainHead.mWidgetsMatchCount
                        val applyFixedEquality = matchCount > 0 && chainHead.mWidgetsCount == matchCount
                        var previousVisible = firstVisible
                        var current: ConstraintWidget? = previousVisible
                        while (current != null) {
                            var next = current.mNextChainWidget[orientation]
                            while (next != null && next.mVisibility == 8) {
                                next = next.mNextChainWidget[orientation]
                            }
                            if (next != null || current === lastVisible) {
                                val currentAnchors = current.mListAnchors
                                val beginAnchor = currentAnchors[offset]
                                val beginVariable = beginAnchor.mSolverVariable
                                val beginAnchorTarget = beginAnchor.mTarget
                                var beginTargetVariable: SolverVariable? = if (beginAnchorTarget != null) beginAnchorTarget.mSolverVariable else null
                                if (previousVisible !== current) {
                                    beginTargetVariable = previousVisible.mListAnchors[offset + 1].mSolverVariable
                                } else if (current === firstVisible) {
                                    val firstBeginTarget = first.mListAnchors[offset].mTarget
                                    beginTargetVariable = if (firstBeginTarget != null) firstBeginTarget.mSolverVariable else null
                                }
                                val beginMarginOwn = beginAnchor.getMargin()
                                val endOffset = offset + 1
                                var endMargin = currentAnchors[endOffset].getMargin()
                                val nextAnchor: ConstraintAnchor?
                                val nextVariable: SolverVariable?
                                if (next != null) {
                                    nextAnchor = next.mListAnchors[offset]
                                    nextVariable = nextAnchor.mSolverVariable
                                } else {
                                    nextAnchor = last.mListAnchors[endOffset].mTarget
                                    nextVariable = if (nextAnchor != null) nextAnchor.mSolverVariable else null
                                }
                                val endVariable = currentAnchors[endOffset].mSolverVariable
                                if (nextAnchor != null) {
                                    endMargin = nextAnchor.getMargin() + endMargin
                                }
                                var beginMargin = previousVisible.mListAnchors[endOffset].getMargin() + beginMarginOwn
                                if (beginVariable != null && beginTargetVariable != null && nextVariable != null && endVariable != null) {
                                    if (current === firstVisible) {
                                        beginMargin = firstVisible.mListAnchors[offset].getMargin()
                                    }
                                    if (current === lastVisible) {
                                        endMargin = lastVisible.mListAnchors[endOffset].getMargin()
                                    }
                                    system.addCentering(beginVariable, beginTargetVariable, beginMargin, 0.5f, nextVariable, endVariable, endMargin, if (applyFixedEquality) 8 else 5)
                                }
                            }
                            if (current.mVisibility != 8) {
                                previousVisible = current
                            }
                            current = next
                        }
                    } else if (isChainSpreadInside && firstVisible != null) {
                        val matchCount = chainHead.mWidgetsMatchCount
                        val applyFixedEquality = matchCount > 0 && chainHead.mWidgetsCount == matchCount
                        var current: ConstraintWidget? = firstVisible
                        var previousVisible = firstVisible
                        while (current != null) {
                            var next = current.mNextChainWidget[orientation]
                            while (next != null && next.mVisibility == 8) {
                                next = next.mNextChainWidget[orientation]
                            }
                            if (current !== firstVisible && current !== lastVisible && next != null) {
                                if (next === lastVisible) {
                                    next = null
                                }
                                val currentAnchors = current.mListAnchors
                                val beginAnchor = currentAnchors[offset]
                                val beginVariable = beginAnchor.mSolverVariable
                                val endOffset = offset + 1
                                val beginTargetVariable = previousVisible.mListAnchors[endOffset].mSolverVariable
                                val beginMarginOwn = beginAnchor.getMargin()
                                val endMarginOwn = currentAnchors[endOffset].getMargin()
                                val nextAnchor: ConstraintAnchor?
                                val nextVariable: SolverVariable?
                                val endVariable: SolverVariable?
                                if (next != null) {
                                    nextAnchor = next.mListAnchors[offset]
                                    nextVariable = nextAnchor.mSolverVariable
                                    val nextAnchorTarget = nextAnchor.mTarget
                                    endVariable = if (nextAnchorTarget != null) nextAnchorTarget.mSolverVariable else null
                                } else {
                                    nextAnchor = lastVisible.mListAnchors[offset]
                                    nextVariable = if (nextAnchor != null) nextAnchor.mSolverVariable else null
                                    endVariable = currentAnchors[endOffset].mSolverVariable
                                }
                                val endMargin = if (nextAnchor != null) nextAnchor.getMargin() + endMarginOwn else endMarginOwn
                                val beginMargin = previousVisible.mListAnchors[endOffset].getMargin() + beginMarginOwn
                                val strength = if (applyFixedEquality) 8 else 4
                                if (beginVariable != null && beginTargetVariable != null && nextVariable != null && endVariable != null) {
                                    system.addCentering(beginVariable, beginTargetVariable, beginMargin, 0.5f, nextVariable, endVariable, endMargin, strength)
                                }
                            }
                            if (current.mVisibility != 8) {
                                previousVisible = current
                            }
                            current = next
                        }
                        val begin = firstVisible.mListAnchors[offset]
                        val beginTarget = first.mListAnchors[offset].mTarget
                        val lastVisibleAnchors = lastVisible.mListAnchors
                        val endOffset = offset + 1
                        val end = lastVisibleAnchors[endOffset]
                        val endTarget = last.mListAnchors[endOffset].mTarget
                        if (beginTarget != null) {
                            if (firstVisible !== lastVisible) {
                                system.addEquality(begin.mSolverVariable, beginTarget.mSolverVariable, begin.getMargin(), 5)
                            } else if (endTarget != null) {
                                system.addCentering(begin.mSolverVariable, beginTarget.mSolverVariable, begin.getMargin(), 0.5f, end.mSolverVariable, endTarget.mSolverVariable, end.getMargin(), 5)
                            }
                        }
                        if (endTarget != null && firstVisible !== lastVisible) {
                            system.addEquality(end.mSolverVariable, endTarget.mSolverVariable, -end.getMargin(), 5)
                        }
                    }

                    if ((isChainSpread || isChainSpreadInside) && firstVisible != null && firstVisible !== lastVisible) {
                        val firstVisibleAnchors = firstVisible.mListAnchors
                        val begin = firstVisibleAnchors[offset]
                        if (lastVisible == null) {
                            lastVisible = firstVisible
                        }
                        val endOffset = offset + 1
                        var end = lastVisible.mListAnchors[endOffset]
                        val beginTarget = begin.mTarget
                        val beginTargetVariable: SolverVariable? = if (beginTarget != null) beginTarget.mSolverVariable else null
                        val endTarget = end.mTarget
                        val endTargetVariable: SolverVariable? = if (endTarget != null) endTarget.mSolverVariable else null
                        if (last !== lastVisible) {
                            val lastEndTarget = last.mListAnchors[endOffset].mTarget
                            if (lastEndTarget != null) {
                                centerEndTarget = lastEndTarget.mSolverVariable
                            }
                        } else {
                            centerEndTarget = endTargetVariable
                        }
                        if (firstVisible === lastVisible) {
                            end = firstVisibleAnchors[endOffset]
                        }
                        if (beginTargetVariable != null && centerEndTarget != null) {
                            val beginMargin = begin.getMargin()
                            val endMargin = lastVisible.mListAnchors[endOffset].getMargin()
                            system.addCentering(begin.mSolverVariable, beginTargetVariable, beginMargin, 0.5f, centerEndTarget, end.mSolverVariable, endMargin, 5)
                        }
                    }
                }
            }
        }

        @JvmStatic
        fun writeStrongBinder(parcel: Parcel, i: Int, iBinder: IBinder?) {
            if (iBinder == null) {
                return
            }
            val beginObjectHeader = beginObjectHeader(i, parcel)
            parcel.writeStrongBinder(iBinder)
            finishObjectHeader(beginObjectHeader, parcel)
        }

        // Appends the short class name and identity hash of obj, e.g. "Foo{1a2b3c".
        @JvmStatic
        fun buildShortClassTag(builder: StringBuilder, obj: Any?) {
            if (obj == null) {
                builder.append("null")
            } else {
                var simpleName = obj.javaClass.simpleName
                if (simpleName.length <= 0) {
                    simpleName = obj.javaClass.name
                    val lastIndexOf = simpleName.lastIndexOf('.')
                    if (lastIndexOf > 0) {
                        simpleName = simpleName.substring(lastIndexOf + 1)
                    }
                }
                builder.append(simpleName)
                builder.append('{')
                builder.append(Integer.toHexString(System.identityHashCode(obj)))
            }
        }

        @JvmStatic
        fun writeInt(parcel: Parcel, i: Int, i2: Int) {
            parcel.writeInt(i or 262144)
            parcel.writeInt(i2)
        }

        @JvmStatic
        fun setDebouncedClickListener(view: View, onDebouncedClick: (View) -> Unit) {
            view.setTag(1123461123, DEBOUNCE_INTERVAL_MS)
            view.setOnClickListener(DebouncedClickListener(view, onDebouncedClick))
        }

        @JvmStatic
        fun writeIntArray(parcel: Parcel, i: Int, iArr: IntArray?, z: Boolean) {
            if (iArr == null) {
                if (z) {
                    parcel.writeInt(i or 0)
                }
                return
            }
            val beginObjectHeader = beginObjectHeader(i, parcel)
            parcel.writeIntArray(iArr)
            finishObjectHeader(beginObjectHeader, parcel)
        }

        @JvmStatic
        @Throws(IOException::class)
        fun deflate(inputStream: ByteArray): ByteArray {
            val deflator = Deflater(Deflater.BEST_SPEED)
            val outputStream = ByteArrayOutputStream()
            try {
                DeflaterOutputStream(outputStream, deflator).use { dos -> dos.write(inputStream) }
            } finally {
                deflator.end()
            }
            return outputStream.toByteArray()
        }

        @JvmStatic
        fun writeIntegerList(dest: Parcel, i: Int, list: List<Int?>?) {
            if (list == null) {
                return
            }
            val beginObjectHeader = beginObjectHeader(i, dest)
            val size = list.size
            dest.writeInt(size)
            var i2 = 0
            while (i2 < size) {
                dest.writeInt(list[i2] as Int)
                i2++
            }
            finishObjectHeader(beginObjectHeader, dest)
        }

        @JvmStatic
        fun containsElement(array: Array<Any?>?, v: ApiFeature?): Boolean {
            val length = array?.size ?: 0
            var index = 0
            while (index < length) {
                if (!com.google.android.gms.common.internal.o_2.a(array!![index], v)) {
                    index++
                    continue
                }
                if (index >= 0) {
                    return true
                }
                break
            }
            return false
        }

        @JvmStatic
        fun writeList(parcel: Parcel, i: Int, list: List<*>?) {
            if (list == null) {
                return
            }
            val beginObjectHeader = beginObjectHeader(i, parcel)
            parcel.writeList(list)
            finishObjectHeader(beginObjectHeader, parcel)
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
                        else -> throw ExtraTypeException("Intent extra $name has wrong type ${value.javaClass.name}")
                    }
                    is IntArray -> intent.putExtra(name, value)
                    is LongArray -> intent.putExtra(name, value)
                    is FloatArray -> intent.putExtra(name, value)
                    is DoubleArray -> intent.putExtra(name, value)
                    is CharArray -> intent.putExtra(name, value)
                    is ShortArray -> intent.putExtra(name, value)
                    is BooleanArray -> intent.putExtra(name, value)
                    else -> throw ExtraTypeException("Intent extra $name has wrong type ${value.javaClass.name}")
                }
            }
            return intent
        }

        @JvmStatic
        fun writeLong(parcel: Parcel, i: Int, j: Long) {
            parcel.writeInt(i or 524288)
            parcel.writeLong(j as Long)
        }
    }

    override fun onError(message: String) {
        Log.e("IapManager", "error: $message")
    }

    override fun put(key: CacheKey, writer: CacheWriter) {
    }

    override fun handle(view: View) {
    }

    @Throws(JsonStreamException::class)
    override fun parse(reader: JsonStreamReader, scale: Float): Any {
        return JsonValues.readValue(reader) * scale
    }

    override fun clear() {
    }

    override fun onSkuDetails(list: ArrayList<SkuInfo>) {
        Log.i("IapManager", "query in app sku details: $list")
        if (!list.isEmpty()) {
            SkuDetailsStore.save(list)
        }
    }

    fun setViewFlags(view: View, viewFlags: Int) {
        if (!viewFlagsFetched) {
            try {
                val field = View::class.java.getDeclaredField("mViewFlags")
                viewFlagsField = field
                field.isAccessible = true
            } catch (e: NoSuchFieldException) {
                Log.i("ViewUtilsBase", "fetchViewFlagsField: ")
            }
            viewFlagsFetched = true
        }
        val field = viewFlagsField
        if (field != null) {
            try {
                val privateFlags = field.getInt(view)
                field.setInt(view, viewFlags or (privateFlags and 12.inv()))
            } catch (e: IllegalAccessException) {
            }
        }
    }

    override fun onInitFailed(message: String) {
        Log.e("IapManager", "initFailed: $message")
    }

    @Throws(InterruptedIOException::class)
    fun throwIfInterrupted() {
        if (Thread.interrupted()) {
            Thread.currentThread().interrupt()
            throw InterruptedIOException("interrupted")
        }
    }

    override fun get(key: CacheKey): File? {
        return null
    }

    override fun p(): Any {
        return TreeMap<Any, Any>()
    }

    override fun zza(obj: Any): Any {
        return zzbsx.zzb(obj as IBinder)
    }

    override fun get(): Any {
        val flags = FlagDefaults.flags
        return zzoj.zzc()
    }
}
