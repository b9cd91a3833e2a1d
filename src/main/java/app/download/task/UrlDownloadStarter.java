/*
 * Starts the main-server download of url when its Single is subscribed, writing into the target
 * file's directory under the name taken from n_2.c(file). DownloadListener receives the
 * downloader, file, url, file name, source tag, emitter and backup URL, so handling of the outcome
 * rests with that listener. subscribe itself emits nothing.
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

public final class UrlDownloadStarter implements SingleOnSubscribe<DownloadResult> {

    public final String url;

    public final File downloadFile;

    public final WorkoutDownloader downloader;

    public final int priority;

    public final String fileName;

    public final String from;

    /**
     * Not requested here; it is only passed on to DownloadListener.
     */
    public final String backupUrl;

    @Override
    public final void subscribe(SingleEmitter<DownloadResult> emitter) {
        int priority = this.priority;
        String url = this.url;
        Intrinsics.checkNotNullParameter(url, "$url");
        File file = this.downloadFile;
        Intrinsics.checkNotNullParameter(file, "$downloadFile");
        WorkoutDownloader workoutDownloader = this.downloader;
        Intrinsics.checkNotNullParameter(workoutDownloader, "this$0");
        String fileName = this.fileName;
        Intrinsics.checkNotNullParameter(fileName, "$fileName");
        String from = this.from;
        Intrinsics.checkNotNullParameter(from, "$from");
        String backupUrl = this.backupUrl;
        Intrinsics.checkNotNullParameter(backupUrl, "$backupUrl");
        // Throws before any request is made if the target file has no parent directory.
        File parentFile = file.getParentFile();
        Intrinsics.checkNotNull(parentFile);
        Uri fromFile = Uri.fromFile(parentFile);
        String name = n_2.c(file).getName();
        // Uses the same numeric and flag arguments as FbDownloadStarter; only the address and the
        // source of the name differ.
        DownloadRequest request = new DownloadRequest(url, fromFile, priority, 4096, 16384, 65536, 2000, true, 3000, name, true, null, null);
        DownloadListener listener = new DownloadListener(workoutDownloader, file, url, fileName, from, emitter, backupUrl);
        // Each subscription issues a new request through the fetcher obtained with getValue().
        workoutDownloader.fetcher.getValue().download(request, listener);
    }

    public UrlDownloadStarter(int priority, WorkoutDownloader workoutDownloader, File file, String url, String fileName, String from, String backupUrl) {
        this.url = url;
        this.downloadFile = file;
        this.downloader = workoutDownloader;
        this.priority = priority;
        this.fileName = fileName;
        this.from = from;
        this.backupUrl = backupUrl;
    }
}
