package reminder

import android.app.ActivityManager
import android.content.Context
import android.os.Process

/**
 * Reminder and process helpers; callers under other package names (app.reminder, app.utils) point here.
 */
object ReminderActions {

    /**
     * An action of the app's own broadcasts: the package name followed by the given name.
     */
    @JvmStatic
    fun buildAction(context: Context, name: String): String = context.packageName + name

    /**
     * The name of the process this code runs in, or null when the system does not list it.
     */
    @JvmStatic
    fun getProcessName(context: Context): String? {
        // Matched by this process's pid; a null manager, null list or no match gives null.
        val pid = Process.myPid()
        val manager = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager?
        return manager?.runningAppProcesses?.firstOrNull { it.pid == pid }?.processName
    }
}
