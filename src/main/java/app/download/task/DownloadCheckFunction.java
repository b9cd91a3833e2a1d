/*
 * Turns the result string of a pre-download check into the next download step, returned as a
 * Single. "Exist" ends at once with a successful DownloadResult, and "no_net" ends at once with a
 * failure carrying NoNetworkException. "download_from_backup_server" starts a backup-server
 * download through FbDownloadStarter. Any other string is passed as the address to
 * downloadFromMainServer. The fields are set at construction and handed unchanged to whichever
 * step runs.
 */
package app.download.task;

import app.compat.AppUtils;

import android.util.Log;

import download.DownloadResult;

import errors.NoNetworkException;

import io.reactivex.functions.Function;
import io.reactivex.Single;
import io.reactivex.internal.operators.single.SingleCreate;

import java.io.File;
import kotlin.jvm.internal.Intrinsics;

public final class DownloadCheckFunction implements Function {

    public final String url;

    public final String fileName;

    public final WorkoutDownloader downloader;

    public final String backupUrl;

    public final File downloadFile;

    public final int priority;

    public final String from;

    /**
     * The argument order differs from the field order: url comes before fileName and backupUrl
     * here.
     */
    public DownloadCheckFunction(int priority, WorkoutDownloader workoutDownloader, File file, String url, String fileName, String backupUrl, String from) {
        this.url = url;
        this.fileName = fileName;
        this.downloader = workoutDownloader;
        this.backupUrl = backupUrl;
        this.downloadFile = file;
        this.priority = priority;
        this.from = from;
    }

    @Override
    public final Object apply(Object obj) {
        int priority = this.priority;
        String result = (String) obj;
        String url = this.url;
        Intrinsics.checkNotNullParameter(url, "$url");
        String fileName = this.fileName;
        Intrinsics.checkNotNullParameter(fileName, "$fileName");
        WorkoutDownloader workoutDownloader = this.downloader;
        Intrinsics.checkNotNullParameter(workoutDownloader, "this$0");
        String backupUrl = this.backupUrl;
        Intrinsics.checkNotNullParameter(backupUrl, "$backupUrl");
        File file = this.downloadFile;
        Intrinsics.checkNotNullParameter(file, "$downloadFile");
        String from = this.from;
        Intrinsics.checkNotNullParameter(from, "$from");
        Intrinsics.checkNotNullParameter(result, "it");
        // Switch on the result string of the pre-download check
        int hashCode = result.hashCode();
        if (hashCode != -1040310753) {
            if (hashCode != -924143198) {
                if (hashCode == 67402455 && result.equals("Exist")) {
                    return Single.just(new DownloadResult(true, url, null, null, "", fileName));
                }
            } else if (result.equals("download_from_backup_server")) {
                String message = "从备份服务器下载文件 @" + url + ", @" + backupUrl + " " + fileName;
                Intrinsics.checkNotNullParameter(message, "message");
                // The platform log line is written only when TtsResourceConfig.enabled is set; the
                // report below is sent either way.
                if (TtsResourceConfig.enabled) {
                    Log.w("WorkoutDownloader", message);
                }
                AppUtils.notifyReport("备份服务器下载开始_" + from, backupUrl);
                // backupUrl becomes the address actually requested, while url is kept for the
                // result. SingleCreate runs FbDownloadStarter only when the returned Single is
                // subscribed.
                return new SingleCreate<>(new FbDownloadStarter(priority, workoutDownloader, file, backupUrl, url, fileName, from));
            }
        } else if (result.equals("no_net")) {
            return Single.just(new DownloadResult(false, url, null, new NoNetworkException(), "", fileName));
        }
        // Reached by every unmatched string, including hash matches whose equals check failed.
        return workoutDownloader.downloadFromMainServer(result, file, backupUrl, fileName, priority, from);
    }
}
