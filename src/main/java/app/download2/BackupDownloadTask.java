/*
 * Downloads a video from a URL as the source of an Rx Single. It checks its inputs and points a
 * DownloadRequest at the directory that holds downloadFile. A BackupDownloadListener, given the
 * video id, the emitter and the notify flag, then turns the request's outcome into VideoState
 * emissions.
 */
package app.download2;

import android.net.Uri;

import downloader.DownloadRequest;
import kotlin.jvm.internal.Intrinsics;
import io.reactivex.SingleOnSubscribe;
import io.reactivex.SingleEmitter;
import video.VideoState;
import text.TextCombiner;

import java.io.File;

public final class BackupDownloadTask implements SingleOnSubscribe<VideoState> {
    public final String videoId;
    public final String url;
    public final File downloadFile;
    public final boolean notify;

    public BackupDownloadTask(String url, File downloadFile, String videoId, boolean notify) {
        this.url = url;
        this.downloadFile = downloadFile;
        this.videoId = videoId;
        this.notify = notify;
    }

    @Override
    public final void subscribe(SingleEmitter<VideoState> emitter) {
        String url = this.url;
        Intrinsics.checkNotNullParameter(url, "$url");
        File downloadFile = this.downloadFile;
        Intrinsics.checkNotNullParameter(downloadFile, "$downloadFile");
        String videoId = this.videoId;
        Intrinsics.checkNotNullParameter(videoId, "$videoId");
        File parentFile = downloadFile.getParentFile();
        // A downloadFile with no parent directory makes this throw NullPointerException before any
        // request starts, so the file must be given with a directory path.
        Intrinsics.checkNotNull(parentFile);
        Uri urlDest = Uri.fromFile(parentFile);
        // The temporary name comes from the video id, so for id "12" it is "tempbu_12_video".
        String tempName = TextCombiner.concat("tempbu_", videoId, "_video");
        new DownloadRequest(url, urlDest, 0, 4096, 16384, 65536, 2000, true, 3000, tempName, true, null, null)
                .start(new BackupDownloadListener(videoId, emitter, this.notify));
    }
}
