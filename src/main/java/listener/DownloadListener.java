package listener;

import app.download3.DownloadError;
import app.download3.DownloadStatus;
import downloader.DownloadTask;
import transfer.Transfer;

/** Hears one DownloadTask: its progress and its end. */
public abstract class DownloadListener {
    /** A download starts again from the beginning, for the given reason. */
    public abstract void onStart(DownloadTask task, DownloadError cause);

    public abstract void onCancel(DownloadTask task, Transfer.Result result);

    /**
     * Called when a paused download goes on.
     */
    public abstract void onResume(DownloadTask task, long millisecond);

    /**
     * Called repeatedly: offset 512,000 of length 2,048,000 is a quarter done.
     */
    public abstract void onProgress(DownloadTask task, long currentOffset, long totalLength);

    /** The end: COMPLETED, or why not (with the exception when there is one). */
    public abstract void onFinish(DownloadTask task, DownloadStatus status, Exception e, Transfer.Result result);
}
