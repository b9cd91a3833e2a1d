/*
 * Downloads a video from a given URL as the source of an Rx Single. After checking its inputs it
 * starts a DownloadRequest into the directory that holds downloadFile. A FirebaseDownloadListener,
 * given the video id, the emitter and the notify flag, reports the outcome as VideoState.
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

public final class FirebaseDownloadTask implements SingleOnSubscribe<VideoState> {
    public final String videoId;
    public final String url;
    public final File downloadFile;
    public final boolean notify;

    public FirebaseDownloadTask(String url, File downloadFile, String videoId, boolean notify) {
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
        // When downloadFile has no parent directory this throws NullPointerException, and no
        // request is started.
        Intrinsics.checkNotNull(parentFile);
        Uri urlDest = Uri.fromFile(parentFile);
        // For video id "12" the temporary name is "tempfb_12_video".
        String tempName = TextCombiner.concat("tempfb_", videoId, "_video");
        new DownloadRequest(url, urlDest, 0, 4096, 16384, 65536, 2000, true, 3000, tempName, true, null, null)
                .start(new FirebaseDownloadListener(videoId, emitter, this.notify));
    }
}
