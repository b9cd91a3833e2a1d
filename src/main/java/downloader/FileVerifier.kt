package downloader

import app.compat.AppUtils
import java.io.File
import java.security.MessageDigest

/** Checks downloaded files: whether one is there, and its MD5. */
object FileVerifier {
    /** A file counts as downloaded for url when it is there and not empty. */
    @JvmStatic
    fun verify(file: File, url: String): Boolean = file.isFile && file.length() > 0

    /** The file's MD5 in hex, or null when it cannot be read. */
    @JvmStatic
    fun md5(file: File): String? = try {
        // Every Java platform must provide MD5, so only reading the file can fail here.
        val digest = MessageDigest.getInstance("MD5")
        // The file is read in 8 KB chunks so large files are hashed without loading them whole;
        // use closes the stream even on error.
        file.inputStream().use { input ->
            val buffer = ByteArray(8192)
            var read = input.read(buffer)
            while (read != -1) {
                digest.update(buffer, 0, read)
                read = input.read(buffer)
            }
        }
        AppUtils.toHex(digest.digest())
    } catch (e: Exception) {
        null
    }
}
