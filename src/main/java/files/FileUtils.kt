package files

import android.content.Context
import java.io.File

/**
 * getVideoDir only names the folder; it does not create it.
 */
object FileUtils {
    /** The folder the exercise videos are kept in. */
    @JvmStatic
    fun getVideoDir(context: Context): File = File(context.filesDir, "video")
}
