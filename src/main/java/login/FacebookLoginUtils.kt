package login

import android.content.Context
import android.content.SharedPreferences
import androidx.core.backup.sync.SyncStatus
import config.ActionConfig

/** The account's sync records: last status and time, and the generation of the remote backup. */
object FacebookLoginUtils {

    @JvmStatic
    fun getPrefs(): SharedPreferences =
        ActionConfig.getAppContext().getSharedPreferences("account_sync", Context.MODE_PRIVATE)

    @JvmStatic
    fun saveSyncStatus(status: SyncStatus) {
        // Status and time are written in one apply, so they stay paired; apply writes in the
        // background.
        getPrefs().edit().putInt("sync_status", status.status).putLong("sync_status_time", status.time).apply()
    }

    @JvmStatic
    fun getSyncStatus(): SyncStatus =
        SyncStatus(getPrefs().getInt("sync_status", 0), getPrefs().getLong("sync_status_time", 0L))

    @JvmStatic
    fun saveSyncTime(time: Long) {
        // apply writes in the background, so a read right after still sees the new value.
        getPrefs().edit().putLong("sync_time", time).apply()
    }

    @JvmStatic
    fun saveRemoteGeneration(generation: String) {
        getPrefs().edit().putString("sync_remote_generation", generation).apply()
    }

    /** The Facebook data page's session and web-login tag (sent with its events and login page), unset. */
    @JvmField
    var sessionId = ""

    @JvmField
    var tagId = ""

    /** Whether the web login is opened on the app's first start. */
    @JvmField
    var firstStart = false

    /** The Facebook user's id, which names the remote backup; unset until a web login records it. */
    @JvmStatic
    fun getUid(): String = getPrefs().getString("fb_uid", "") ?: ""

    /** The value sent with the restore dialog's events: the session id. */
    @JvmStatic
    fun getLogParams(): String = sessionId
}
