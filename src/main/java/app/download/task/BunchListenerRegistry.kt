/*
 * Holds two process-wide maps, both created on first access: listener lists keyed by url, and
 * MissionTask entries keyed by id. The mutating methods lock the object's monitor, and
 * WorkoutDownloader takes the same lock when it adds url listeners. The getters hand out the live
 * maps without locking. notifySuccess and notifyFailure call every listener for a url and then
 * drop that url, so each registration hears at most one outcome.
 */
package app.download.task

import app.util.CommonUtils
import listener.DownloadStateListener
import listener.MissionTask

object BunchListenerRegistry {
    @JvmField
    val instance: BunchListenerRegistry = this
    private val urlListeners = lazy { mutableMapOf<String, ArrayList<DownloadStateListener>>() }
    private val idListeners = lazy { mutableMapOf<Long, MissionTask>() }



    fun getIdListeners(): MutableMap<Long, MissionTask> {
        return idListeners.value
    }

    fun getUrlListeners(): MutableMap<String, ArrayList<DownloadStateListener>> {
        return urlListeners.value
    }

    @Synchronized
    fun addListener(id: Long, bunchDownloadListener: MissionTask) {
        getIdListeners()[id] = bunchDownloadListener
    }


    @Synchronized
    fun removeUrlListeners(url: String) {
        // 清空某一个url的监听器
        getUrlListeners().remove(url)
    }


    @Synchronized
    fun cancelById(id: Long) {
        // 取消某个id
        getIdListeners()[id]?.onDownloadComplete(id)
        // The entry is removed after it is notified, so later calls for this id find nothing.
        getIdListeners().remove(id)
    }

    @Synchronized
    fun notifyProgress(url: String?, id: Long) {
        // 通知下载中
        val missionTask = getIdListeners()[id]
        missionTask?.onDownloadCancelled(id)
    }

    @Synchronized
    @JvmOverloads
    fun notifySuccess(url: String, fileName: String, progress: String? = null) {
        // 全部下载好了
        val listeners: Array<DownloadStateListener?> = CommonUtils.getListenersByUrl(url, getUrlListeners()) ?: return
        listeners.forEach {
            it?.onSuccess(url, fileName)
        }
        // This nested synchronized call is allowed because JVM monitors are re-entrant.
        removeUrlListeners(url)
    }


    @Synchronized
    @JvmOverloads
    fun notifyFailure(url: String, filePath: String?, message: String? = null) {
        // 失败
        val listeners: Array<DownloadStateListener?> = CommonUtils.getListenersByUrl(url, getUrlListeners()) ?: return
        listeners.forEach {
            it?.onFailure(url, filePath)
        }
        removeUrlListeners(url)
    }
}
