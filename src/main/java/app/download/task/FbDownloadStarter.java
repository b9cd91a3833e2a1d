/*
 * Starts a download of the backup URL when its Single is subscribed, saving into the directory
 * that holds the target file. The request's file name comes from n_2.b(file). The outcome reaches
 * the subscriber through BackupDownloadCallback, which receives the emitter along with the main
 * URL, file name, source tag and backup URL; subscribe itself emits nothing.
 */
package app.download.task;

import android.net.Uri;

import androidx.datastore.preferences.protobuf.n_2;

import downloader.DownloadRequest;
import io.reactivex.SingleOnSubscribe;
import io.reactivex.SingleEmitter;
import download.DownloadResult;

import java.io.File;
import kotlin.jvm.internal.Intrinsics;

public final class FbDownloadStarter implements SingleOnSubscribe<DownloadResult> {

    public final String backupUrl;

    public final File downloadFile;

    public final WorkoutDownloader downloader;

    public final int priority;

    /**
     * The main-server address. It is never requested here and is only handed to the callback.
     */
    public final String fbUrl;

    public final String fileName;

    public final String from;

    @Override
    public final void subscribe(SingleEmitter<DownloadResult> emitter) {
        int priority = this.priority;
        String backupUrl = this.backupUrl;
        Intrinsics.checkNotNullParameter(backupUrl, "$backupUrl");
        File file = this.downloadFile;
        Intrinsics.checkNotNullParameter(file, "$downloadFile");
        WorkoutDownloader workoutDownloader = this.downloader;
        Intrinsics.checkNotNullParameter(workoutDownloader, "this$0");
        String fbUrl = this.fbUrl;
        Intrinsics.checkNotNullParameter(fbUrl, "$fbUrl");
        String fileName = this.fileName;
        Intrinsics.checkNotNullParameter(fileName, "$fileName");
        String from = this.from;
        Intrinsics.checkNotNullParameter(from, "$from");
        // The target must have a parent directory; checkNotNull throws before any request is built
        // when getParentFile returns null.
        File parentFile = file.getParentFile();
        Intrinsics.checkNotNull(parentFile);
        Uri fromFile = Uri.fromFile(parentFile);
        String name = n_2.b(file).getName();
        // The request address is backupUrl, not fbUrl. The numeric and flag arguments match those
        // in UrlDownloadStarter.
        DownloadRequest request = new DownloadRequest(backupUrl, fromFile, priority, 4096, 16384, 65536, 2000, true, 3000, name, true, null, null);
        BackupDownloadCallback callback = new BackupDownloadCallback(fbUrl, fileName, from, backupUrl, emitter);
        // fetcher is read through getValue() at subscribe time, and each subscription issues a new
        // request.
        workoutDownloader.fetcher.getValue().download(request, callback);
    }

    public FbDownloadStarter(int priority, WorkoutDownloader workoutDownloader, File file, String backupUrl, String fbUrl, String fileName, String from) {
        this.backupUrl = backupUrl;
        this.downloadFile = file;
        this.downloader = workoutDownloader;
        this.priority = priority;
        this.fbUrl = fbUrl;
        this.fileName = fileName;
        this.from = from;
    }
}
