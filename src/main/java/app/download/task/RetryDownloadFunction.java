/*
 * Gives a failed main-server download one more attempt when its error is a RetryableException. A
 * retry query parameter holding the current time is appended to the URL, the attempt is logged and
 * reported, and downloadFromMainServer runs again with the same file, backup URL, name, priority
 * and source. Any other result, whether a success or a failure of another kind, passes through
 * unchanged via Single.just.
 */
package app.download.task;

import app.compat.AppUtils;

import android.util.Log;

import download.DownloadResult;

import errors.RetryableException;

import io.reactivex.functions.Function;
import io.reactivex.Single;

import java.io.File;
import kotlin.jvm.internal.Intrinsics;

public final class RetryDownloadFunction implements Function {

    public final WorkoutDownloader downloader;

    public final String backupUrl;

    public final File downloadFile;

    public final String url;

    public final String fileName;

    public final int priority;

    public final String from;

    @Override
    public final Object apply(Object obj) {
        int priority = this.priority;
        DownloadResult downloadResult = (DownloadResult) obj;
        WorkoutDownloader workoutDownloader = this.downloader;
        Intrinsics.checkNotNullParameter(workoutDownloader, "this$0");
        String backupUrl = this.backupUrl;
        Intrinsics.checkNotNullParameter(backupUrl, "$backupUrl");
        File file = this.downloadFile;
        Intrinsics.checkNotNullParameter(file, "$downloadFile");
        String url = this.url;
        Intrinsics.checkNotNullParameter(url, "$url");
        String fileName = this.fileName;
        Intrinsics.checkNotNullParameter(fileName, "$fileName");
        String from = this.from;
        Intrinsics.checkNotNullParameter(from, "$from");
        Intrinsics.checkNotNullParameter(downloadResult, "it");
        // A successful result skips the retry whatever its error field holds.
        if (!downloadResult.success) {
            Throwable error = downloadResult.error;
            if (error instanceof RetryableException) {
                // The logged address is the result's fbUrl, while the retry itself uses this
                // function's url field.
                AppUtils.logInfo("retry download first time " + downloadResult.fbUrl);
                String retryUrl = url + "?retry=" + System.currentTimeMillis();
                String message = "重试下载文件 @" + retryUrl + ", @" + backupUrl + " " + fileName;
                Intrinsics.checkNotNullParameter(message, "message");
                // The platform log line is written only when TtsResourceConfig.enabled is set; the
                // report is sent either way.
                if (TtsResourceConfig.enabled) {
                    Log.w("WorkoutDownloader", message);
                }
                AppUtils.notifyReport("重试下载文件开始_" + from, retryUrl);
                // The retried attempt's Single replaces this result, and this function adds no
                // further retry on top of it.
                return workoutDownloader.downloadFromMainServer(retryUrl, file, backupUrl, fileName, priority, from);
            }
        }
        return Single.just(downloadResult);
    }

    public RetryDownloadFunction(int priority, WorkoutDownloader workoutDownloader, File file, String backupUrl, String url, String fileName, String from) {
        this.downloader = workoutDownloader;
        this.backupUrl = backupUrl;
        this.downloadFile = file;
        this.url = url;
        this.fileName = fileName;
        this.priority = priority;
        this.from = from;
    }
}
