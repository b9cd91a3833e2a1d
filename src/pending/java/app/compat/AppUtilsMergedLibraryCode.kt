/*
 * Groups static helpers whose only shared state is a few companion fields: typed Parcel field
 * writers, byte escaping, little-endian and zip stream helpers, coroutine resumption,
 * collection-to-array copies, solver constraints for widget chains, and sku lookups.
 * Variable-length parcel fields follow one order of calls: beginObjectHeader writes a header and a
 * zero placeholder and returns the position after them, the payload is written, and
 * finishObjectHeader is given that position to fill in the payload length. Fixed-size fields
 * instead carry their byte count in the header's upper 16 bits.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.compat

// R8-merged copies of library internals that were in AppUtils; nothing in the app calls them; left out of the build.
// (Also the IAP library's sku lookup and listener, whose only user, iap.PurchaseHelper, waits on billing classes.)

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

/**
 * The companion's statics need no instance and keep their shared state in companion fields. Each
 * member of the declared interfaces is implemented by one instance method below, most of them by
 * logging, returning an empty value or making a single call.
 */
class AppUtilsMergedLibraryCode() : IapListener, com.google.gson.internal.l_2, zzcav, JsonValueParser, FileCache,
    com.google.android.gms.common.api.internal.r_2, ViewHandler, FlagSupplier {

    companion object {
        /**
         * Lowered by decrementCounter, which never takes it below zero; nothing in this class
         * raises it.
         */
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

        /**
         * Reflective handle to View's mViewFlags. It stays null until setViewFlags has looked it
         * up, and also stays null when that lookup fails.
         */
        @JvmField
        var viewFlagsField: Field? = null

        /**
         * Set after the first lookup attempt whether or not it succeeded, so a missing field is
         * searched for only once per process and not on every setViewFlags call.
         */
        @JvmField
        var viewFlagsFetched = false

        @JvmField
        val instanceOne = AppUtils()

        @JvmField
        val instanceTwo = AppUtils()

        /**
         * Attribute ids in a fixed order. Values read through this array come back at the same
         * indices: 0 for the border color through 3 for the circle background color.
         */
        @JvmField
        val circleImageViewAttrs = intArrayOf(
            R.attr.civ_border_color,
            R.attr.civ_border_overlay,
            R.attr.civ_border_width,
            R.attr.civ_circle_background_color
        )

        /**
         * The shared zero-length result that toObjectArray returns for an empty collection, so
         * every empty result is this same instance.
         */
        @JvmField
        val EMPTY_OBJECTS = arrayOfNulls<Any>(0)

        @JvmField
        val instanceThree = AppUtils()

        @JvmField
        val instanceFour = AppUtils()

        /**
         * Writes a sized block holding the element count and then each value as 8 bytes. A null
         * list writes nothing, so the field is absent. A null element fails the cast to Long and
         * throws.
         */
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
            // Holds the failure so that the finally block can pass it on as the cancellation
            // cause. On normal completion it stays null, and the channel is cancelled without a
            // cause.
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
                    // A failure that already is a CancellationException is passed on unchanged.
                    // Any other failure is wrapped in a new one whose cause is the original.
                    val cancellation = cause?.let {
                        it as? CancellationException
                            ?: CancellationException("Channel was consumed, consumer had failed").apply { initCause(it) }
                    }
                    channel.cancel(cancellation)
                }
            }
        }

        /**
         * Fixed 8-byte field. 524288 is 8 shifted into the header's upper 16 bits, so field id 3
         * gives header 524291. A null value writes nothing.
         */
        @JvmStatic
        fun writeLongObject(parcel: Parcel, i: Int, l: Long?) {
            if (l == null) {
                return
            }
            parcel.writeInt(524288 or i)
            parcel.writeLong(l as Long)
        }

        /**
         * Lowers counter by one but never below zero: 3 becomes 2, while 0 stays 0.
         */
        @JvmStatic
        fun decrementCounter() {
            var value = counter
            if (value > 0) {
                value--
                counter = value
            }
        }

        /**
         * A null parcelable with z set writes only a header with length 0, marking the field as
         * present but empty. With z unset, nothing is written. Otherwise the parcelable writes
         * itself with flags i2 inside a sized block.
         */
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

        /**
         * Produces a printable form of the bytes. Common control characters, quotes and backslash
         * get backslash escapes, printable ASCII passes through, and every other byte becomes a
         * backslash followed by three octal digits.
         */
        @JvmStatic
        fun escapeBytes(input: androidx.datastore.preferences.protobuf.h_2): String {
            // The capacity equals the byte count, which is enough only when nothing needs
            // escaping; escapes make the builder grow.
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
                            // The three octal digits come from the low 8 bits, and the masks also
                            // strip the sign extension of negative bytes. Byte -1 becomes \377 and
                            // byte 1 becomes \001.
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

        /**
         * The string goes in a sized block. A null string writes a zero-length header only when z
         * is set, and nothing otherwise.
         */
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

        /**
         * Same null handling as writeString. Parcel.writeStringArray encodes the elements,
         * including null ones, inside the sized block.
         */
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
            // A resolved value with a resource id refers to a color resource, which is loaded
            // through the context. Id 0 means the value's data already holds the color. An
            // unresolved attribute yields defaultValue.
            val typedValue = MaterialAttributes.resolve(context, resId)
            return if (typedValue != null) {
                    val id = typedValue.resourceId
                    if (id != 0) ContextCompat.getColor(context, id) else typedValue.data
                } else {
                    defaultValue
                }
        }

        /**
         * A null list writes nothing at all. Unlike the writers that take z, this one cannot mark
         * the field as present but empty.
         */
        @JvmStatic
        fun writeStringList(dest: Parcel, i: Int, list: List<String?>?) {
            if (list == null) {
                return
            }
            val beginObjectHeader = beginObjectHeader(i, dest)
            dest.writeStringList(list)
            finishObjectHeader(beginObjectHeader, dest)
        }

        /**
         * Has no default value: it uses resolveOrThrow, passing the view's canonical class name,
         * and then reads the color the same way getThemeColor does.
         */
        @JvmStatic
        fun getViewThemeColor(v: View, attr: Int): Int {
            val context = v.context
            val typedValue = MaterialAttributes.resolveOrThrow(v.context, v.javaClass.canonicalName, attr)

            val id: Int = typedValue.resourceId
            val color = if (id != 0) ContextCompat.getColor(context, id) else typedValue.data
            return color
        }

        /**
         * The block holds the element count, then for each element either a 0 for null or a
         * size-prefixed parcelable written by writeParcelableWithSize with flags i2. A null array
         * writes nothing.
         */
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

        /**
         * Same layout as writeParcelableArray, but each element is written with flags 0. A null
         * list still leaves an empty header when z is set.
         */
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

        // Writes the lowest numberOfBytes bytes of value in little-endian order.
        @JvmStatic
        @Throws(IOException::class)
        fun writeUInt(stream: ByteArrayOutputStream, value: Long, numberOfBytes: Int) {
            val buffer = ByteArray(numberOfBytes)
            for (i in 0 until numberOfBytes) {
                // Byte i takes bits 8i to 8i+7, so value 0x1234 with 2 bytes gives 0x34 then 0x12.
                // Any bits above the requested bytes are dropped.
                buffer[i] = ((value shr (i * 8)) and 0xffL).toByte()
            }
            stream.write(buffer)
        }

        @JvmStatic
        @Throws(IOException::class)
        fun writeUInt16(stream: ByteArrayOutputStream, value: Int) {
            // Only the low 16 bits of value are written, so 70000 comes out as 4464.
            writeUInt(stream, value.toLong(), 2)
        }

        /**
         * -65536 sets the header's upper 16 bits to all ones, and the length follows as its own
         * int. That int is written as 0 here and filled in by finishObjectHeader. Example: at
         * position 100 the header takes bytes 100 to 103, the placeholder 104 to 107, and 108 is
         * returned.
         */
        @JvmStatic
        fun beginObjectHeader(i: Int, parcel: Parcel): Int {
            parcel.writeInt(i or -65536)
            parcel.writeInt(0)
            return parcel.dataPosition()
        }

        /**
         * Returns the first entry, in list order, whose sku equals sku and whose variant matches.
         * A match means both variants are empty, or both are non-empty and either equal or the
         * entry's variant is n. Variant x matches entries with x or n but not one with no variant;
         * an empty variant matches only entries without one.
         */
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

        /**
         * i must be the position returned by the matching beginObjectHeader, with the placeholder
         * at i - 4. Continuing the example there, a 20-byte payload ends at 128, so 20 is written
         * at 104 and the position goes back to 128.
         */
        @JvmStatic
        fun finishObjectHeader(i: Int, parcel: Parcel) {
            val dataPosition = parcel.dataPosition()
            parcel.setDataPosition(i - 4)
            parcel.writeInt(dataPosition - i)
            parcel.setDataPosition(dataPosition)
        }

        /**
         * Writes 1 as a placeholder, lets the parcelable write itself with flags i, then
         * overwrites the placeholder with the payload size. Started at position 200 with a 24-byte
         * payload, it leaves 24 at 200 and the position at 228.
         */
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

        /**
         * Calls q_2.a with its message and the negation of the result's status flag, then wraps
         * resultT in an n_2 built for eVar with the result already set.
         */
        @JvmStatic
        fun createSuccessResult(eVar: com.google.android.gms.common.api.e_2, resultT: com.google.android.gms.common.api.i_2): com.google.android.gms.common.api.n_2<com.google.android.gms.common.api.i_2> {
            com.google.android.gms.common.internal.q_2.a("Status code must not be SUCCESS", !resultT.getStatus().w())
            val isVar = com.google.android.gms.common.api.n_2<com.google.android.gms.common.api.i_2>(eVar, resultT)
            isVar.setResult(resultT)
            return isVar
        }

        /**
         * A null status throws with a message and is not wrapped. Otherwise the status itself
         * becomes the result of a new s_2 for eVar.
         */
        @JvmStatic
        fun createStatusResult(status: Status?, eVar: com.google.android.gms.common.api.e_2): com.google.android.gms.common.api.internal.s_2 {
            if (status == null) {
                throw NullPointerException("Result must not be null")
            }
            val lVar = com.google.android.gms.common.api.internal.s_2(eVar)
            lVar.setResult(status)
            return lVar
        }

        /**
         * True only for a URI whose scheme is content and whose authority is media. File URIs,
         * content URIs from other providers, and null all give false.
         */
        @JvmStatic
        fun isMediaUri(uri: Uri?): Boolean {
            return uri != null && "content" == uri.scheme && "media" == uri.authority
        }

        /**
         * Scales baseColor's own alpha by percent, keeps its RGB, and composites it over fgColor,
         * which acts as the background. An opaque base at percent 0.5 gets alpha 128, since 127.5
         * rounds up.
         */
        @JvmStatic
        fun normWithAlpha(fgColor: Int, percent: Float, baseColor: Int): Int {
            val alpha: Int = Math.round(Color.alpha(baseColor) * percent)
            val normColor = ColorUtils.setAlphaComponent(baseColor, alpha)
            return ColorUtils.compositeColors(normColor, fgColor)
        }

        /**
         * Loops because one read may return fewer bytes than asked, and stops only when exactly i
         * bytes are in. An end of stream before then throws IllegalStateException, not
         * IOException. An i of 0 returns an empty array without reading.
         */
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

        /**
         * Inflates exactly bytesExpected compressed bytes into a buffer of uncompressedSize. Input
         * reaches the inflater in reads of up to 2048 bytes, and each inflate call is capped at
         * the room left in result, so it never writes past the end.
         */
        @JvmStatic
        @Throws(IOException::class)
        fun inflateBytes(`in`: FileInputStream, bytesExpected: Int, uncompressedSize: Int): ByteArray {
            val inflater = Inflater()
            try {
                val result = ByteArray(uncompressedSize)
                var totalResultBytesWritten = 0
                var totalBytesRead = 0
                val buffer = ByteArray(2048)
                // Stops once the inflater reports the end of the data, asks for a preset
                // dictionary, or the expected compressed input has been read.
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
                // Short or malformed input becomes an IllegalStateException: the compressed byte
                // count must match exactly, and the inflater must have reached the end of its
                // stream.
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
                // Releases the inflater's native memory on every path, including the exceptions
                // above.
                inflater.end()
            }
        }

        /**
         * The first byte is the least significant, so bytes 0x34, 0x12 give 0x1234. Each byte is
         * masked to 0 to 255 before shifting, so 0xFF adds 255 rather than -1.
         */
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
            // Two bytes read without sign, so the result lies between 0 and 65535.
            return readLittleEndianLong(`in`, 2).toInt()
        }

        // Resumes the delegate with the task's result, restoring the thread context when running undispatched.
        @JvmStatic
        fun <T> resume(task: DispatchedTask<T>, delegate: Continuation<T>, undispatched: Boolean) {
            // The task's state is taken once. A non-null exceptional result turns it into a
            // failure; anything else becomes a success holding the state's value.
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
                // Installs the continuation's thread-context elements for the resume. The returned
                // old value is what restoreThreadContext needs afterwards.
                val oldValue = updateThreadContext(context, dispatched.countOrElement)
                val undispatchedCompletion = if (oldValue !== NO_THREAD_ELEMENTS) {
                    continuation.updateUndispatchedCompletion(context, oldValue)
                } else {
                    null
                }
                try {
                    dispatched.continuation.resumeWith(result)
                } finally {
                    // Restores the old context unless an undispatched completion exists and its
                    // clearThreadContext returns false.
                    if (undispatchedCompletion == null || undispatchedCompletion.clearThreadContext()) {
                        restoreThreadContext(context, oldValue)
                    }
                }
            } else {
                delegate.resumeWith(result)
            }
        }

        /**
         * Stores owner under the view-tree lifecycle owner tag id; passing null clears the tag.
         */
        @JvmStatic
        fun setLifecycleOwner(view: View, owner: LifecycleOwner?) {
            view.setTag(R.id.view_tree_lifecycle_owner, owner)
        }

        /**
         * Copies a collection into an Object array, treating size only as a first guess. If the
         * iterator yields fewer elements, the array is trimmed; if it yields more, the array grows
         * by about half each time it fills. An empty collection, or one whose iterator is empty at
         * once, returns EMPTY_OBJECTS.
         */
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
                            // (next * 3 + 1) ushr 1 turns 4 into 6. When that calculation
                            // overflows and no longer exceeds next, the size is capped at
                            // 2147483645, and an array already at that cap throws
                            // OutOfMemoryError.
                            if (newSize <= next) {
                                newSize = 2147483645
                                if (next >= 2147483645) {
                                    throw OutOfMemoryError()
                                }
                            }
                            result = Arrays.copyOf(result, newSize)
                        } else if (!iterator.hasNext()) {
                            // The iterator ran out early: size 4 but only 2 elements gives an
                            // array of length 2.
                            result = Arrays.copyOf(result, next)
                            return result
                        }
                        index = next
                    }
                }
            }
            return result
        }

        /**
         * Follows the toArray with a typed array pattern. other is filled in place when it is
         * large enough; otherwise a new array of other's component type is made. When other has
         * room left over, the slot after the last element is set to null.
         */
        @JvmStatic
        @Suppress("UNCHECKED_CAST")
        fun toTypedArray(c: Collection<*>, other: Array<Any?>): Array<Any?> {
            var result = other
            val size = c.size
            var index = 0
            if (size == 0) {
                if (result.size > 0) {
                    // For an empty collection, other comes back with its first slot set to null,
                    // if it has one.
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
                            // The caller's array had spare room, so the slot after the last copied
                            // element is nulled and the same array is returned. A grown or newly
                            // made array is trimmed to the element count instead.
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
                // A non-zero size with an empty iterator is treated like an empty collection.
                if (result.size > 0) {
                    result[0] = null
                }
            }
            return result
        }

        /**
         * Booleans take a 4-byte field holding 1 for true and 0 for false. 262144 is 4 shifted
         * into the header's upper 16 bits.
         */
        @JvmStatic
        fun writeBooleanField(parcel: Parcel, i: Int, z: Boolean) {
            parcel.writeInt(i or 262144)
            parcel.writeInt(if (z) 1 else 0)
        }

        /**
         * Picks a product id and variant by comparing type with decoded strings in order. Six
         * exact matches choose firstSku or firstAltSku with a decoded variant, two prefix matches
         * use type itself as the variant, and any other type adds nothing. A result is appended
         * only when findSku finds an entry in skuList.
         */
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

        /**
         * Same layout as writeBooleanField, but a null value leaves the field out.
         */
        @JvmStatic
        fun writeBooleanObject(parcel: Parcel, i: Int, bool: Boolean?) {
            if (bool == null) {
                return
            }
            parcel.writeInt(i or 262144)
            parcel.writeInt(if (bool as Boolean) 1 else 0)
        }

        /**
         * Same scheme as collectFirstSku for one product id: three exact matches with decoded
         * variants and one prefix match using type as the variant, all looking up secondSku.
         */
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

        /**
         * A bundle goes in a sized block through Parcel.writeBundle. A null bundle writes a
         * zero-length header only when z is set.
         */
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

        /**
         * As collectSecondSku, but looking up thirdSku. result gains at most one entry per call.
         */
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

        /**
         * Parcel.writeByteArray encodes the bytes inside the sized block. A null array writes a
         * zero-length header only when z is set.
         */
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

        /**
         * As collectSecondSku, but looking up fourthSku. Unmatched types and missing entries leave
         * result unchanged.
         */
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

        /**
         * A float takes 4 bytes, so the header carries 4 in its upper 16 bits, as in writeInt.
         */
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
            // Orientation 0 uses the horizontal chains and anchors 0 and 1 of mListAnchors. Any
            // other value uses the vertical chains and anchors 2 and 3. offset is the begin anchor
            // and offset + 1 the end anchor.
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
                // The walk runs only for a head not yet defined. mDefined is set afterwards, so
                // the counts and lists gathered here are not added to again on later calls.
                if (!defined) {
                    // Walk the chain once to collect its visible and match-constraint widgets
                    val chainOrientation = chainHead.mOrientation
                    // anchorOffset is taken from the head's own orientation, not from the
                    // orientation argument that the second half uses.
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
                        // Widgets with visibility 8 are counted in mWidgetsCount and stay in the
                        // chain links, but they never become the first or last visible widget or
                        // join the match lists.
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
                                // A widget with dimension behaviour 3 and resolved default 0, 3 or
                                // 2 joins the match list linked through
                                // mListNextMatchConstraintsWidget, and a positive weight adds to
                                // mTotalWeight. Only defaults 0 and 3 also enter the weighted
                                // list.
                                if (matchDefault == 0 || matchDefault == 3 || matchDefault == 2) {
                                    chainHead.mWidgetsMatchCount++
                                    val weight = widget.mWeight[chainOrientation]
                                    if (weight > 0.0f) {
                                        chainHead.mTotalWeight += weight
                                    }
                                    if (widget.mVisibility != 8 && behaviour == 3 && (matchDefault == 0 || matchDefault == 3)) {
                                        // A negative weight marks the chain as having undefined
                                        // weights, and zero or more as defined. Having both makes
                                        // mHasComplexMatchWeights true after the walk.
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
                        // The next widget is accepted only when the link is mutual. If A's end
                        // targets B and B's begin targets A, the walk moves on to B. If B's begin
                        // targets anything else, A ends the chain.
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
                        // At the end of the walk, widget stays on the last member, which becomes
                        // mLast.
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
                    // In a horizontal right-to-left chain the head is the last widget; otherwise
                    // it is the first.
                    if (chainOrientation == 0 && chainHead.mIsRtl) {
                        chainHead.mHead = widget
                    } else {
                        chainHead.mHead = first
                    }
                    chainHead.mHasComplexMatchWeights = chainHead.mHasDefinedWeights && chainHead.mHasUndefinedWeights
                }
                chainHead.mDefined = true
                // Constraints are added only for chains whose first widget is in widgets, or for
                // every chain when widgets is null. The walk above runs either way.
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
                        // The base strength for each begin link is 1 in a packed chain and 4
                        // otherwise. In a packed chain, widgets other than the first and the first
                        // visible get 8 instead.
                        var strength = if (isChainPacked) 1 else 4
                        var margin = begin.getMargin()
                        val behaviors = widget.mListDimensionBehaviors
                        val isSpreadOnly = behaviors[orientation] == 3 && widget.mResolvedMatchConstraintDefault[orientation] == 0
                        val beginTargetAnchor = begin.mTarget
                        // For every widget but the first, the margin adds the target anchor's own
                        // margin, so margins 8 and 4 on the two sides of a link give 12.
                        if (beginTargetAnchor != null && widget !== first) {
                            margin = beginTargetAnchor.getMargin() + margin
                        }
                        if (isChainPacked && widget !== first && widget !== firstVisible) {
                            strength = 8
                        }
                        val target = begin.mTarget
                        if (target != null) {
                            // Begin may never come before its target plus margin, with strength 6
                            // for the first visible widget and 8 for the others. An equality at
                            // the chosen strength then pulls begin toward exactly that distance.
                            if (widget === firstVisible) {
                                system.addGreaterThan(begin.mSolverVariable, target.mSolverVariable, margin, 6)
                            } else {
                                system.addGreaterThan(begin.mSolverVariable, target.mSolverVariable, margin, 8)
                            }
                            // In a chain that is not packed, spread-only widgets use strength 5
                            // for that equality. In a packed chain, the first visible widget uses
                            // 5 only when it is in a barrier.
                            if (isSpreadOnly && !isChainPacked) {
                                strength = 5
                            }
                            val equalityStrength = if (widget === firstVisible && isChainPacked && widget.mIsInBarrier[orientation]) 5 else strength
                            system.addEquality(begin.mSolverVariable, begin.mTarget.mSolverVariable, margin, equalityStrength)
                        }
                        val widgetAnchors = widget.mListAnchors
                        // With isWrapContent, each widget's begin must not precede the container's
                        // begin. Visible widgets of behaviour 3 must also not have their end
                        // before their begin.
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

                    // When the last widget has an end target, the last visible widget's end must
                    // stay at or before it minus the margin. Spread-only widgets outside packed
                    // chains, and packed chains, also get an equality when that target belongs to
                    // the container.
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

                    // With isWrapContent, the container's end must reach at least the last
                    // widget's end plus its margin.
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
                            // Undefined weights without a complex mix count as 1 each, so
                            // totalWeight becomes the number of match widgets. With a complex mix,
                            // negative-weight widgets are instead held to zero length at strength
                            // 4 and left out of the ratios.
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
                                // A zero weight holds the widget's length at zero with strength 8,
                                // and that widget does not become lastMatch.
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
                                        // Each row links two weighted widgets in a row so that the
                                        // previous widget's length equals ratio times the current
                                        // one's. Weights 1 then 2 with total 3 give a ratio of
                                        // 0.5. Equal weights, or a total of 0, take the branch
                                        // below and make the lengths equal.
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

                    // A single visible widget, or a packed chain, is centered as one block between
                    // the first widget's begin target and the last widget's end target, at the
                    // head's bias with strength 7. Nothing is added when either target is missing.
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
                        // In a spread chain, each visible widget is centered at 0.5. Its begin
                        // side is the previous visible widget's end, or the chain's begin target
                        // for the first. Its end side is the next visible widget's begin, or the
                        // last widget's end target.
                        val matchCount = chainHead.mWidgetsMatchCount
                        // Strength 8 applies only when every widget in the chain is a match
                        // widget, for example 3 of 3. With 2 of 3, or none, the strength is 5.
                        val applyFixedEquality = matchCount > 0 && chainHead.mWidgetsCount == matchCount
                        var previousVisible = firstVisible
                        var current: ConstraintWidget? = previousVisible
                        while (current != null) {
                            var next = current.mNextChainWidget[orientation]
                            // Widgets with visibility 8 are skipped, so the spacing is shared only
                            // among visible widgets.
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
                                // Between neighbours, both facing margins are added. The first and
                                // last visible widgets use only their own outer margins instead.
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
                        // In a spread-inside chain, only widgets between the first and last
                        // visible are centered here. The two ends are tied to the chain's outer
                        // targets at strength 5 below, or centered between them when only one
                        // widget is visible.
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
                                // Strength 8 when every chain widget is a match widget, otherwise
                                // 4.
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

                    // For spread and spread-inside chains with at least two visible widgets, the
                    // first visible begin and last visible end are also centered between the
                    // chain's outer targets at strength 5. centerEndTarget comes from the last
                    // widget's end target when the last widget is not the last visible one.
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

        /**
         * A null binder writes nothing; otherwise the binder goes in a sized block.
         */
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

        /**
         * Fixed 4-byte field: field id 2 gives header 262146, followed by the value.
         */
        @JvmStatic
        fun writeInt(parcel: Parcel, i: Int, i2: Int) {
            parcel.writeInt(i or 262144)
            parcel.writeInt(i2)
        }

        /**
         * Parcel.writeIntArray encodes the values inside the sized block. A null array writes a
         * zero-length header only when z is set.
         */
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

        /**
         * Compresses at Deflater.BEST_SPEED. Closing the stream through use finishes the
         * compressed data before toByteArray reads it. A Deflater passed in explicitly is not
         * ended by that close, so the finally block ends it to free its native memory.
         */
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

        /**
         * Writes the count and then one int per element. A null list is left out, and a null
         * element fails the cast and throws.
         */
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

        /**
         * Walks the array from the start and returns true at the first element for which the o_2.a
         * call with v returns true. A null or empty array gives false.
         */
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

        /**
         * Parcel.writeList encodes the elements inside a sized block; a null list writes nothing.
         */
        @JvmStatic
        fun writeList(parcel: Parcel, i: Int, list: List<*>?) {
            if (list == null) {
                return
            }
            val beginObjectHeader = beginObjectHeader(i, parcel)
            parcel.writeList(list)
            finishObjectHeader(beginObjectHeader, parcel)
        }

        /**
         * The header carries 8 in its upper 16 bits, as in writeLongObject, but here the value
         * cannot be absent.
         */
        @JvmStatic
        fun writeLong(parcel: Parcel, i: Int, j: Long) {
            parcel.writeInt(i or 524288)
            parcel.writeLong(j as Long)
        }
    }

    /**
     * Failures are only logged under the IapManager tag; nothing is retried or passed on.
     */
    override fun onError(message: String) {
        Log.e("IapManager", "error: $message")
    }

    /**
     * Nothing is stored, and get(key) below always returns null, so this cache never yields a
     * file.
     */
    override fun put(key: CacheKey, writer: CacheWriter) {
    }

    override fun handle(view: View) {
    }

    /**
     * Multiplies the value that JsonValues reads by scale; 2 with scale 1.5 gives 3.0.
     */
    @Throws(JsonStreamException::class)
    override fun parse(reader: JsonStreamReader, scale: Float): Any {
        return JsonValues.readValue(reader) * scale
    }

    override fun clear() {
    }

    /**
     * Logs the list and calls SkuDetailsStore.save only when the list is non-empty, so an empty
     * result triggers no save.
     */
    override fun onSkuDetails(list: ArrayList<SkuInfo>) {
        Log.i("IapManager", "query in app sku details: $list")
        if (!list.isEmpty()) {
            SkuDetailsStore.save(list)
        }
    }

    /**
     * Writes View's mViewFlags by reflection: the current flags lose bits 2 and 3 (mask 12), and
     * then viewFlags is ORed in. Current 0b1110 with viewFlags 0b0100 gives 0b0110. When the field
     * is missing, or access fails, the view is left unchanged.
     */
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

    /**
     * Like onError, this only logs the message.
     */
    override fun onInitFailed(message: String) {
        Log.e("IapManager", "initFailed: $message")
    }

    /**
     * Thread.interrupted clears the flag, so it is set again before throwing, and callers further
     * up still see the thread as interrupted.
     */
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

    /**
     * Each call returns a new empty TreeMap, so no two callers share one.
     */
    override fun p(): Any {
        return TreeMap<Any, Any>()
    }

    /**
     * obj must be an IBinder; anything else throws ClassCastException before zzbsx.zzb runs.
     */
    override fun zza(obj: Any): Any {
        return zzbsx.zzb(obj as IBinder)
    }

    /**
     * Returns whatever zzoj.zzc gives, calling it again on every request.
     */
    override fun get(): Any {
        val flags = FlagDefaults.flags
        return zzoj.zzc()
    }
}
