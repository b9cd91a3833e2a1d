package ext

import android.content.Context
import android.content.Intent
import java.io.File

/**
 * isDownloaded is true for an empty array, because all() holds on no elements.
 */
object ContextExt {
    /** Starts the activity with the pairs as String extras (the values' toString). */
    @JvmStatic
    fun startActivity(context: Context, activity: Class<*>, vararg params: Pair<String, Any?>) {
        val intent = Intent(context, activity)
        for ((key, value) in params) {
            // Every value is stored as a String, so receivers must read it with getStringExtra; a
            // null value stays null.
            intent.putExtra(key, value?.toString())
        }
        context.startActivity(intent)
    }

    /** True when every named file is already in the app's files folder. */
    @JvmStatic
    fun isDownloaded(context: Context, files: Array<String>): Boolean =
        files.all { File(context.filesDir, it).exists() }
}
