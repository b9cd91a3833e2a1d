/*
 * Works out where a Firebase Storage video can be fetched from, as an Rx Single of strings. On
 * subscribe it first records the video in a shared queue of active tasks. It then emits "Exist"
 * when a non-empty local file is present, "no_net" when the network is unavailable, or else a
 * direct media URL built from the storage reference's bucket and path. Every case ends in
 * onSuccess, even the offline one, so callers tell the outcomes apart by the emitted string.
 */
package app.download2;

import android.net.Uri;

import app.util2.ZipDownloader;
import app.compat.AppUtils;
import com.google.firebase.storage.StorageReference;
import config.ActionConfig;
import flags.DownloadFlags;
import kotlin.jvm.internal.Intrinsics;
import io.reactivex.SingleOnSubscribe;
import io.reactivex.SingleEmitter;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

public final class VideoDownloadTask implements SingleOnSubscribe<String> {
    public final String videoId;
    /**
     * The constructor always sets this to true; it goes into both the queue key and the log label.
     */
    public final boolean resumable;
    public final File downloadFile;
    public final StorageReference storageRef;

    public VideoDownloadTask(StorageReference storageRef, File downloadFile, String videoId) {
        this.videoId = videoId;
        this.resumable = true;
        this.downloadFile = downloadFile;
        this.storageRef = storageRef;
    }

    @Override
    public final void subscribe(SingleEmitter<String> emitter) throws UnsupportedEncodingException {
        String videoId = this.videoId;
        Intrinsics.checkNotNullParameter(videoId, "$videoId");
        File downloadFile = this.downloadFile;
        Intrinsics.checkNotNullParameter(downloadFile, "$downloadFile");
        StorageReference storageRef = this.storageRef;
        Intrinsics.checkNotNullParameter(storageRef, "$storageRef");
        ArrayList arrayList = VideoHelper.activeQueue;
        ConcurrentHashMap<String, List<VideoHelper.ProgressListener>> callbacks = VideoHelper.downloadCallbacks;
        // The id must be a decimal integer; otherwise parseInt throws NumberFormatException, and
        // neither queueing nor an emission happens here.
        int parseInt = Integer.parseInt(videoId);
        boolean resumable = this.resumable;
        // The contains check keeps one queue entry per id and flag. The entry is added before the
        // file check, so an already downloaded video is queued too.
        if (!arrayList.contains(VideoHelper.taskKey(parseInt, resumable))) {
            arrayList.add(VideoHelper.taskKey(Integer.parseInt(videoId), resumable));
            AppUtils.logError(VideoHelper.withGenderSuffix(videoId, resumable) + "\u52a0\u5165\u4e0b\u8f7d\u961f\u5217");
        }
        // A zero-length file counts as absent, so it is fetched again rather than reported as
        // present.
        if (downloadFile.exists() && downloadFile.length() > 0) {
            emitter.onSuccess("Exist");
            return;
        } else if (!ZipDownloader.isNetworkAvailable(ActionConfig.getAppContext())) {
            emitter.onSuccess("no_net");
            return;
        } else {
            boolean enabled = DownloadFlags.enabled;
            Uri uri = new Uri.Builder().scheme("gs").authority(storageRef.getBucket()).path(storageRef.getPath()).build();
            String path = uri.getPath();
            Intrinsics.checkNotNullExpressionValue(path, "storageRef.path");
            // Drops the path's leading slash; URLEncoder then escapes the inner slashes, so
            // "/videos/12.mp4" becomes "videos%2F12.mp4".
            String substring = path.substring(1);
            Intrinsics.checkNotNullExpressionValue(substring, "this as java.lang.String).substring(startIndex)");
            String encodedPath = URLEncoder.encode(substring, "utf-8");
            // Direct media URL of the storage object
            StringBuilder sb = new StringBuilder(downloader.DownloaderConfig.baseUrl + "/v0/b/");
            sb.append(uri.getAuthority());
            sb.append("/o/");
            sb.append(encodedPath);
            // For bucket "b1" this gives baseUrl + "/v0/b/b1/o/videos%2F12.mp4?alt=media", where
            // alt=media asks for the object's bytes rather than its metadata.
            sb.append("?alt=media");
            String mediaUrl = sb.toString();
            AppUtils.logDebug(VideoHelper.withGenderSuffix(videoId, resumable) + " \u83b7\u53d6firebase\u4e0b\u8f7d\u8fde\u63a5\u6210\u529f\uff1a" + mediaUrl);
            emitter.onSuccess(mediaUrl);
            return;
        }
    }
}
