package app.download.task

import androidx.datastore.preferences.protobuf.n_2
import io.reactivex.Single
import java.io.File
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicInteger

class TaskRegistry : n_2 {
    companion object {
        @JvmField
        val instance = lazy { TaskRegistry() }
    }
    /**
     * Wraps an empty HashMap, so the cache starts empty and is created on first access.
     */
    @JvmField
    val cache = lazy { ConcurrentHashMap<Long, String>(HashMap())  }

    /**
     * Downloads each url to its file as one batch under taskId; the MissionTask registered for
     * taskId in BunchListenerRegistry hears each file done and the end. Runs while taskId is in
     * cache.
     */
    fun downloadBatch(taskId: Long, files: Map<String, File>, from: String) {
        cache.value[taskId] = from
        val remainMissionsCount = AtomicInteger(files.size)
        val errorMissionCount = AtomicInteger(0)
        val chains = files.map { (url, file) ->
            WorkoutDownloader.getInstance().createDownloadChain(url, file, "", file.name, 0, from)
        }
        Single.merge(chains).subscribe(
            BatchDownloadConsumer(taskId, remainMissionsCount, errorMissionCount, files.size, from, this),
            DownloadErrorConsumer(taskId, from, this)
        )
    }
}
