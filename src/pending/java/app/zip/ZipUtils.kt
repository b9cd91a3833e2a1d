/*
 * Bundles zip extraction and creation, sound-playback start-up, shared-preference lookup,
 * attribute-index arrays and a map factory in one singleton. unzip streams each archive entry to
 * disk after checkZipPath has checked where it would land. zip writes the top-level files of one
 * folder into a flat archive. startSync and startSyncForFragment both lock the ZipUtils class and
 * read cacheEnabled when resolving a file. When SoundSettings.isEnabled is set, they drive
 * SoundChannelPlayer in the order prepare, optional reset, then play.
 */
package app.zip

import android.content.Context
import android.content.SharedPreferences
import androidx.core.backup.sync.ZipSyncUserDataWorker
import androidx.fragment.app.FragmentActivity
import com.google.android.gms.internal.measurement.zzoj
import com.google.gson.internal.ObjectConstructor
import java.io.BufferedInputStream
import java.io.BufferedOutputStream
import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.util.concurrent.ConcurrentHashMap
import java.util.zip.ZipEntry
import java.util.zip.ZipInputStream
import java.util.zip.ZipOutputStream
import app.guide.GuideCallback
import m2.PrefsFactory
import app.storage.MessageListener
import app.storage.StoragePaths
import ixbelia.absworkout.abexercises.abs.R
import vb.ConfigSource
import vb.SharedState
import strings.StringDecoder
import app.compat.AppUtils
import qg.SyncRequest

object ZipUtils : ObjectConstructor<Any>, GuideCallback, PrefsFactory, ConfigSource {

    /**
     * Read when each start method runs and passed as the third argument of getFileFor; as a
     * mutable JvmField, Java callers can change it between calls.
     */
    @JvmField
    var cacheEnabled: Boolean = true

    // Rejects entries whose resolved path lies outside the destination directory.
    @JvmStatic
    @Throws(Exception::class)
    fun checkZipPath(
        paramFile: File,
        destDirPath: String
    ) {
        // Canonical paths resolve "." and ".." segments, so an entry "../x" under /data/out
        // becomes /data/x and fails the prefix test below.
        val canonicalPath = File(destDirPath).canonicalPath
        val str = paramFile.canonicalPath
        // The trailing separator keeps a sibling such as /data/outside from matching /data/out as
        // a plain string prefix.
        val prefix = if (canonicalPath.endsWith(File.separator)) canonicalPath else canonicalPath + File.separator
        // The equality branch admits the destination directory itself, as for an entry naming the
        // root.
        if (!(str == canonicalPath || str.startsWith(prefix))) {
            throw Exception(
                String.format(
                    "Found Zip Path Traversal Vulnerability with %s",
                    canonicalPath
                )
            )
        }
    }

    /**
     * Exceptions never leave this method; the callbacks are the only outcome signal: onSuccess
     * after every entry is written, or onError on the first failure. A null callback drops that
     * outcome silently.
     */
    @JvmStatic
    fun unzip(
        sourceFile: File,
        destDirPath: String,
        onSuccess: (() -> Unit)?,
        onError: ((String?) -> Unit)?
    ) {
        try {
            ZipInputStream(sourceFile.inputStream().buffered()).use { zipIn ->
                val buffer = ByteArray(8192)
                while (true) {
                    // nextEntry returns null at the end of the archive, ending the loop, and
                    // positions the stream so that read returns only this entry's bytes.
                    val entry = zipIn.nextEntry ?: break
                    val outFile = File(destDirPath, entry.name)

                    // Throws on the first escaping entry, before its parent directories are
                    // created; files already written by earlier entries stay on disk and onError
                    // receives the message.
                    checkZipPath(outFile, destDirPath)
                    // A directory entry creates itself, while a file entry creates only its
                    // parent, so "a/b/c.txt" makes a/b.
                    val parentDir = if (entry.isDirectory) outFile else outFile.parentFile
                    // Testing isDirectory first means an existing directory, for which mkdirs
                    // would return false, does not count as a failure.
                    if (!parentDir.isDirectory) {
                        if (!parentDir.mkdirs()) {
                            throw FileNotFoundException("Failed to ensure directory: ${parentDir.absolutePath}")
                        }
                    }

                    if (!entry.isDirectory) {
                        // use(...) closes each output file as soon as it has been written
                        File(destDirPath, entry.name).outputStream().use { fos ->
                            while (true) {
                                // -1 marks the end of the current entry, not of the archive.
                                val read = zipIn.read(buffer)
                                if (read == -1) break
                                fos.write(buffer, 0, read)
                                fos.flush()
                            }
                        }
                    }
                }
            }

            if (onSuccess != null) {
                onSuccess.invoke()
                return
            }
            return
        } catch (e: Exception) {
            // e.message can be null, so onError may receive null.
            if (onError != null) {
                onError.invoke(e.message)
                return
            }
            return
        }
    }

    /**
     * Writes only the regular files directly inside paramFile, each as an entry named by its bare
     * file name; nested folders are not descended. zipFile is opened before the source is listed,
     * so it is created or truncated even when listing fails.
     */
    @JvmStatic
    fun zip(paramFile: File, zipFile: File, pushZipErrorCallback: ZipSyncUserDataWorker.PushZipErrorCallback) {
        try {
            val zipOut = ZipOutputStream(BufferedOutputStream(FileOutputStream(zipFile)))
            zipOut.use { zipOut ->
                val folder = paramFile
                // listFiles returns null when paramFile is not a readable directory; that case and
                // an empty folder both take the error path.
                val files = folder.listFiles()
                if (files == null || files.isEmpty()) throw Exception("sourceDir is empty")
                for (file in files) {
                    // Files of zero or one byte and subdirectories are skipped and produce no
                    // entry.
                    if (file.isFile && file.length() > 1) {
                        val fileInput = FileInputStream(file)
                        fileInput.use {
                            val origin = BufferedInputStream(fileInput)
                            origin.use {
                                val entry = ZipEntry(file.name)
                                // putNextEntry closes the previous entry, and use closes the
                                // archive at the end, so no explicit closeEntry or finish is
                                // needed.
                                zipOut.putNextEntry(entry)
                                origin.copyTo(zipOut, 1024)
                            }
                        }
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            // The callback receives the exception message, which may be null.
            pushZipErrorCallback.invoke(e.message)
        }
    }

    /**
     * The class monitor makes this method and startSyncForFragment run one at a time. By default
     * the request loops and the file is copied to the cache; 0L is passed as the SyncRequest's
     * fourth argument.
     */
    @JvmStatic
    fun startSync(
        context: Context,
        uri: String,
        isLoop: Boolean = true,
        messageListener: MessageListener? = null,
        isCopyFileToCache: Boolean = true
    ) {
        synchronized(ZipUtils::class.java) {
            StringDecoder.decode("VG8WdDJ4dA==", "dok4LSW9")
            StringDecoder.decode("NmEBZQ==", "BbGR3rey")

            var file = StoragePaths.resolver.getFileFor(context, uri, cacheEnabled)
            // When copying, the file returned by copyFileToCache replaces the resolved one and is
            // what the request carries.
            if (isCopyFileToCache) file = AppUtils.copyFileToCache(context, file)

            // When the setting is off, nothing plays and messageListener is not called.
            if (SoundSettings.isEnabled) {
                val req = SyncRequest(file, uri, isLoop, 0L, messageListener)

                StringDecoder.decode("O28CZjtn", "36ignKbR")
                SoundChannelPlayer.prepare()
                // prepare always runs first; reset runs between prepare and play only when the
                // request asks for it.
                if (req.resetBeforePlay) {
                    SoundChannelPlayer.reset()
                }
                SoundChannelPlayer.play(req)
                return
            }

            StringDecoder.decode("UWkUZQ==", "MjFlI2a1")
            StringDecoder.decode("IXIfZz9uDmwGYV9l", "HANvVoA9")
            StringDecoder.decode("N29aZgtn", "U7T4bXuE")
        }
    }

    /**
     * Works like startSync, but it always copies to the cache and always loops. When a stream is
     * active (firstStreamId above -1), the request is dropped without calling callback.
     */
    @JvmStatic
    fun startSyncForFragment(context: FragmentActivity, uri: String, callback: MessageListener?) {
        synchronized(ZipUtils::class.java) {
            StringDecoder.decode("VG8WdDJ4dA==", "U38endab")
            StringDecoder.decode("WWEVZQ==", "RlSQfpjl")

            var file = StoragePaths.resolver.getFileFor(context, uri, cacheEnabled)
            file = AppUtils.copyFileToCache(context, file)

            if (SoundSettings.isEnabled) {
                val req = SyncRequest(file, uri, true, 0L, callback)

                StringDecoder.decode("Lm8iZjBn", "GlMLYf9g")
                // Only starts when no stream is currently active
                if (SoundChannelPlayer.firstStreamId <= -1) {
                    SoundChannelPlayer.prepare()
                    if (req.resetBeforePlay) {
                        SoundChannelPlayer.reset()
                    }
                    SoundChannelPlayer.play(req)
                }
                return

            }

            StringDecoder.decode("UWkUZQ==", "MjFlI2a1")
            StringDecoder.decode("IXIfZz9uDmwGYV9l", "HANvVoA9")
            StringDecoder.decode("KW85Zh9n", "eLJWvc7Y")

        }
    }

    /**
     * Mode 0 is Context.MODE_PRIVATE; null comes back only when getSharedPreferences throws.
     */
    override fun getSharedPreferences(context: Context, name: String): SharedPreferences? {
        var sharedPrefs: SharedPreferences? = null
        try {
            sharedPrefs = context.getSharedPreferences(name, 0)
            return sharedPrefs
        } catch (e: Exception) {
            return sharedPrefs
        }
    }

    /**
     * The index comments mark positions 0, 6, 10 and 12 of these thirteen entries, so inserting or
     * reordering an entry shifts every later index.
     */
    @JvmField
    val ROUNDED_IMAGE_ATTRS = intArrayOf(
        android.R.attr.scaleType,   //0
        R.attr.riv_border_color,
        R.attr.riv_border_width,
        R.attr.riv_corner_radius,
        R.attr.riv_corner_radius_bottom_left,
        R.attr.riv_corner_radius_bottom_right,
        R.attr.riv_corner_radius_top_left,  //6
        R.attr.riv_corner_radius_top_right,
        R.attr.riv_mutate_background,
        R.attr.riv_oval,
        R.attr.riv_tile_mode,   //10
        R.attr.riv_tile_mode_x,
        R.attr.riv_tile_mode_y              //12
    )

    /**
     * Fourteen entries at indices 0 to 13; the same ordering rule holds.
     */
    @JvmField
    val RTL_TAB_LAYOUT_ATTRS = intArrayOf(
        R.attr.rtl_scrollEnabled,   //0
        R.attr.rtl_tabBackground,
        R.attr.rtl_tabIndicatorColor,
        R.attr.rtl_tabIndicatorHeight,
        R.attr.rtl_tabMaxWidth,
        R.attr.rtl_tabMinWidth,
        R.attr.rtl_tabOnScreenLimit,  //6
        R.attr.rtl_tabPadding,
        R.attr.rtl_tabPaddingBottom,
        R.attr.rtl_tabPaddingEnd,
        R.attr.rtl_tabPaddingStart,
        R.attr.rtl_tabPaddingTop,               //11
        R.attr.rtl_tabSelectedTextColor,
        R.attr.rtl_tabTextAppearance              //13
    )

    /**
     * Order fixes the indices, dither at 0 through exitFadeDuration at 5.
     */
    @JvmField
    val DRAWABLE_ATTRS = intArrayOf(
        android.R.attr.dither,
        android.R.attr.visible,
        android.R.attr.variablePadding,
        android.R.attr.constantSize,
        android.R.attr.enterFadeDuration,
        android.R.attr.exitFadeDuration
    )

    /**
     * id sits at index 0 and drawable at 1.
     */
    @JvmField
    val LAYER_ITEM_ATTRS = intArrayOf(
        android.R.attr.id,
        android.R.attr.drawable,
    )

    /**
     * drawable 0, toId 1, fromId 2, reversible 3.
     */
    @JvmField
    val TRANSITION_ATTRS = intArrayOf(
        android.R.attr.drawable,
        android.R.attr.toId,
        android.R.attr.fromId,
        android.R.attr.reversible,
    )

    override fun getDefaultConfig(): Any? {
        val defaultRemoteConfig = SharedState.entries
        return zzoj.zzp()
    }

    /**
     * Gson calls this for each instance it builds, so every call yields a new empty map;
     * ConcurrentHashMap rejects null keys and values.
     */
    override fun construct(): Any {
        return ConcurrentHashMap<Any, Any>()
    }

}
