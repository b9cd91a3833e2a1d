/*
 * Builds and runs the Rx download chains for exercise videos and holds the shared state they
 * report into. downloadVideos may reset that state, then builds one chain per name whose key is
 * not already in activeQueue and merges them into BatchDownloadHandler. Each chain runs
 * VideoDownloadTask on the main thread, picks a source with DownloadSourceSelector, falls back
 * through BackupFallbackHandler, copies the file on the five-thread executor and delivers on the
 * main thread. Result handlers report back through notifyDownloadResult and notifySingleResult.
 */
package app.download2

import android.annotation.SuppressLint
import android.content.Context
import android.os.SystemClock
import com.google.firebase.storage.FirebaseStorage
import com.google.firebase.storage.StorageReference
import config.ActionConfig
import app.compat.AppUtils
import video.NameBatch
import video.VideoState
import java.io.File
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import downloader.DownloadTask
import io.reactivex.internal.schedulers.ExecutorScheduler
import io.reactivex.internal.operators.single.SingleDoOnSuccess
import io.reactivex.internal.operators.single.SingleFlatMap
import io.reactivex.internal.operators.single.SingleSubscribeOn
import io.reactivex.internal.operators.single.SingleObserveOn
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import io.reactivex.Single
import io.reactivex.SingleSource
import io.reactivex.functions.Function
import io.reactivex.internal.operators.single.SingleCreate

object VideoHelper {
    @JvmField
    val downloadCallbacks = ConcurrentHashMap<String, MutableList<ProgressListener>>()
    @JvmField
    val activeQueue = arrayListOf<String>()
    /**
     * timeMillis of the latest batch; -1 until the first batch.
     */
    var lastTaskId = -1L
    /**
     * Chains switch onto this pool before the file copy, so at most five copies run at once.
     */
    private val downloadExecutor: ExecutorService = Executors.newFixedThreadPool(5)

    interface ProgressListener {
        fun onProgress(downloadedCount: Int, totalCount: Int)
        fun onSuccess(taskId: Long)
        fun onFailure(taskId: Long)
    }

    init {
        FirebaseStorage.getInstance().maxDownloadRetryTimeMillis = ActionConfig.storageRetryTime
        // Set on the same instance returned by getInstance(), value in milliseconds.
        FirebaseStorage.getInstance().maxOperationRetryTimeMillis = 60000
        FirebaseStorage.getInstance()
    }

    /**
     * Progress target for the current batch. It is replaced by any non-null listener passed to
     * downloadVideos and cleared on a reset or on a failure reported through notifySingleResult.
     */
    var progressListener: ProgressListener? = null

    fun downloadFromBackup(
        url: String?,
        downloadFile: File?,
        videoName: String,
        boolean: Boolean
    ): Single<VideoState> {
        AppUtils.logError("从备份服务器下载文件, url=$url")
        // The key is rebuilt from the name. Example: "12" with true gives "12_man". If the key is
        // no longer queued, Single.never() is returned; it never emits, so that chain's handlers
        // never run.
        if (activeQueue.contains(taskKey(videoName.toInt(), boolean))) {
            return SingleCreate(BackupDownloadTask(url, downloadFile, videoName, boolean))
        }else{
            return Single.never()
        }
    }

    @SuppressLint("CheckResult")
    fun downloadVideos(
        context: Context,
        video: NameBatch?,
        listener: ProgressListener?,
        keepCurrent: Boolean
    ) {
        if (video == null) return
        // Only keepCurrent with a new batch id cancels every task and resets the queue, listener
        // and callbacks. The same id, or keepCurrent false, keeps them, and the new chains run
        // beside the old ones.
        if (keepCurrent && video.timeMillis != lastTaskId) {
            // 取消下载器中所有等待和进行中的任务
            DownloadTask.cancelAll()

            activeQueue.clear()
            progressListener = null
            downloadCallbacks.clear()
        }
        // Stored after the check, so a repeat call with the same id does not reset anything.
        lastTaskId = video.timeMillis
        if (listener != null) {
            progressListener = listener
        }

        val startTime = System.currentTimeMillis()
        val names = video.names
        val observables = ArrayList<Single<VideoState>>()
        for (name in names.toList()) {
            // Only the "_man" key is checked, matching the fixed true gender used by the handlers.
            if (!activeQueue.contains(taskKey(name.toInt(),true))) {
                val file = ActionConfig.getVideoFile(context, name)
                val fileRef = FirebaseStorage.getInstance().reference.child("exercise_video_data_android_man_black/$name" + "_video")
                val single = buildDownloadObservable(fileRef, file, name)
                val observable = single
                observables.add(observable)
            }
        }
        AppUtils.logError("校验文件耗时=" + (System.currentTimeMillis() - startTime))
        AppUtils.logError("下载文件总数：" + observables.size)
        AppUtils.logEvent("课程视频开始下载", video.timeMillis.toString())
        // merge subscribes to every chain and emits each VideoState as it finishes. Failed
        // downloads arrive as states, so errorConsumer sees only real Rx errors, and the first one
        // ends the merged stream.
        val mergedObservable = Single.merge(observables)
        val batchDownloadHandler = BatchDownloadHandler(video, observables)
        val successConsumer = ConsumerPredicate(batchDownloadHandler)
        val errorLogger = DownloadErrorLogger.instance
        val errorConsumer = IndexedConsumer(0, errorLogger)
        mergedObservable.subscribe(successConsumer, errorConsumer)

    }

    fun buildDownloadObservable(storageRef: StorageReference, downloadFile: File, videoName: String): SingleObserveOn<VideoState> {
        val downloadTask = VideoDownloadTask(storageRef, downloadFile, videoName)
        val createdSingle = SingleCreate<String>(downloadTask)
        val mainScheduler = AndroidSchedulers.mainThread()
        // Subscribing on the main scheduler makes VideoDownloadTask start there.
        val subscribedSingle = SingleSubscribeOn(createdSingle, mainScheduler)
        val sourceSelector = DownloadSourceSelector(downloadFile, videoName)
        val sourceMapper = MultiCallbackAdapter(sourceSelector, 0)
        val mergedObservable = SingleFlatMap(subscribedSingle, sourceMapper as Function<String, SingleSource<VideoState>>)
        val fallbackHandler = BackupFallbackHandler(downloadFile, videoName)
        val fallbackMapper = MultiCallbackAdapter(fallbackHandler, 0)
        val fallbackObservable = SingleFlatMap(mergedObservable, fallbackMapper as Function<VideoState, SingleSource<VideoState>>)
        // 确保调度器类已初始化
        Schedulers.io()
        // Leaves the main thread before MoveToFileHandler copies the file, so the copy runs on the
        // executor; the last observeOn hands results back to the main thread.
        val threadSafeObservable = SingleObserveOn(fallbackObservable, ExecutorScheduler(downloadExecutor, false))
        val moveAction = MoveToFileHandler(downloadFile)
        val safeObservable = SingleDoOnSuccess(threadSafeObservable, ActionCallbackAdapter(moveAction,0))
        return SingleObserveOn(safeObservable, AndroidSchedulers.mainThread())
    }

    @JvmStatic
    fun withGenderSuffix(videoName: String, boolean: Boolean): String {
        return if (boolean) {
            videoName + "_man"
        } else {
            videoName + "_woman"
        }
    }
    @JvmStatic
    fun taskKey(videoName: Int, boolean: Boolean): String {
        if (boolean){
            return "${videoName}_man"
        }else{
            return "${videoName}_woman"
        }
    }

    fun notifyDownloadResult(taskId: Long, success: Boolean, male: Boolean) {
        // Exceptions thrown by callbacks are caught and printed rather than passed on to the Rx
        // consumer that called this.
        try {
            val callbacks =
                downloadCallbacks[taskKey(taskId.toInt(), male)]
            if (success) {
                callbacks?.forEach { it.onSuccess(taskId) }
            } else {
                callbacks?.forEach { it.onFailure(taskId) }
            }
            downloadCallbacks.remove(taskKey(taskId.toInt(), male))
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun notifySingleResult(taskId: Long, success: Boolean) {
        if (success) {
            progressListener?.onSuccess(taskId)
        } else {
            progressListener?.onFailure(taskId)
            // Later results in the batch reach no listener until a new one is passed to
            // downloadVideos.
            progressListener = null
        }
    }

}
