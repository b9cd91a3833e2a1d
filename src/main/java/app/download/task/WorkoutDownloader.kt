/*
 * Builds single-file downloads as RxJava Single chains. startDownload registers the url's listener
 * and checks whether the main or backup copy already verifies. If one does, it reports success at
 * once; otherwise it builds a chain and subscribes to it. The chain runs a precheck on the main
 * thread, then the main-server attempt, then the backup step. It then moves to a shared
 * five-thread pool, runs DownloadEndConsumer and delivers the result on the main thread. The
 * singleton and its pool are created lazily.
 */
package app.download.task

import android.util.Log
import androidx.datastore.preferences.protobuf.n_2
import androidx.fragment.app.DownloadPrecheck
import app.compat.AppUtils
import app.download2.ActionCallbackAdapter
import download.DownloadResult
import downloader.FileFetcher
import downloader.FileVerifier
import java.io.File
import java.util.concurrent.Executors
import listener.DownloadStateListener
import io.reactivex.Single
import io.reactivex.SingleSource
import io.reactivex.functions.Function
import io.reactivex.internal.schedulers.ExecutorScheduler
import io.reactivex.internal.observers.ConsumerSingleObserver
import io.reactivex.internal.operators.single.SingleDoOnSuccess
import io.reactivex.internal.operators.single.SingleFlatMap
import io.reactivex.internal.operators.single.SingleSubscribeOn
import io.reactivex.internal.operators.single.SingleObserveOn
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.internal.operators.single.SingleCreate

class WorkoutDownloader : n_2 {
    companion object {
        @JvmField val instance = lazy { WorkoutDownloader() }
        fun getInstance(): WorkoutDownloader {
            return instance.value
        }
    }

    /**
     * Created on first use and shared by every chain through ExecutorScheduler.
     */
    val executor = lazy { Executors.newFixedThreadPool(5) }
    @JvmField
    val fetcher = lazy { FileFetcher() }




    fun startDownload(
        url: String,
        downloadFile: File,
        backupUrl: String = "",
        listener: DownloadStateListener? = null,
        fileName: String = "",
        attempts: Int = 0,
        from: String = ""
    ) {
        // The url is the one key for listener registration, file verification and the success
        // notice.
        val key = url
        // 登记该 url 的下载监听器
        if (listener != null) {
            // Uses the registry's own monitor, so it cannot interleave with its synchronized
            // notify and remove methods. The contains check keeps one entry per listener per url.
            synchronized(BunchListenerRegistry) {
                var listeners = BunchListenerRegistry.getUrlListeners()[key]
                if (listeners == null) {
                    listeners = arrayListOf()
                    BunchListenerRegistry.getUrlListeners()[key] = listeners
                }
                if (!listeners.contains(listener)) {
                    listeners.add(listener)
                }
            }

        }

        val mainFileExists = FileVerifier.verify(n_2.c(downloadFile), key)
        // The backup copy is checked only when a backup url was given.
        val backupFileExists = backupUrl.isNotEmpty() && FileVerifier.verify(n_2.b(downloadFile), backupUrl)
        val fileExists = mainFileExists || backupFileExists

        // When the file already exists, the chain is not started and the url's listeners hear
        // success at once.
        if (fileExists) {
            AppUtils.logInfo("任务已存在 @${key} ${fileName}")
            BunchListenerRegistry.notifySuccess(key, fileName)
            return
        }

        // 顺序下载流程：自动判断主/备下载
        val downloadChain = createDownloadChain(
            key, downloadFile, backupUrl, fileName,  attempts, from
        )

        val chainListener = ActionCallbackAdapter(fileName, 1)
        val wrappedListener = DownloadChainErrorConsumer(key)
        // ActionCallbackAdapter receives the result and DownloadChainErrorConsumer receives
        // errors, keyed by url.
        downloadChain.subscribe(ConsumerSingleObserver(chainListener, wrappedListener))
    }


    fun createDownloadChain(
        url: String,
        downloadFile: File,
        backupUrl: String,
        fileName: String,
        attempts: Int,
        from: String
    ): SingleObserveOn<DownloadResult> {
        // The precheck Single is subscribed on the main thread, so DownloadPrecheck runs there.
        val task = SingleSubscribeOn(SingleCreate<String>(DownloadPrecheck(downloadFile, url)), AndroidSchedulers.mainThread())

        // 下载主服务器
        val mainChain = SingleFlatMap(task, DownloadCheckFunction(attempts, this@WorkoutDownloader, downloadFile, url, fileName, backupUrl, from) as Function<String, SingleSource<DownloadResult>>)
        // 下载备份服务器
        val backupChain = SingleFlatMap(mainChain, RetryDownloadFunction(attempts, this@WorkoutDownloader, downloadFile, backupUrl, url, fileName, from) as Function<DownloadResult, SingleSource<DownloadResult>>)
        // The chain runs on the download pool; DownloadEndConsumer sees the result, and the final
        // SingleObserveOn hands delivery to AndroidSchedulers' main thread.
        val executorChain = SingleObserveOn(backupChain, ExecutorScheduler(executor.value, false))
        // The side effect runs on a pool thread before the result is handed to the main thread.
        val resultChain = SingleDoOnSuccess(executorChain, DownloadEndConsumer(downloadFile))
        return SingleObserveOn(resultChain, AndroidSchedulers.mainThread())
    }


    fun downloadFromMainServer(
        key: String,
        downloadFile: File,
        backupUrl: String,
        filePath: String,
        attempts: Int,
        from: String
    ): Single<DownloadResult> {
        val startMessage = "从主服务器下载文件 @${key} ${filePath}"
        // The start message is logged only when TtsResourceConfig.enabled is set; the report is
        // always sent.
        if (TtsResourceConfig.enabled) {
            Log.w("WorkoutDownloader", startMessage)
        }
        AppUtils.notifyReport("主服务器下载开始_" + from, key)

        // SingleCreate defers UrlDownloadStarter until subscription, while the report above is
        // sent as soon as this method is called.
        return SingleCreate(
            UrlDownloadStarter(attempts, this@WorkoutDownloader, downloadFile, key, filePath, from, backupUrl)
        )
    }
}
