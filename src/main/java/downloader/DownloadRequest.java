package downloader;

import android.net.Uri;

import listener.DownloadListener;

/**
 * One file to fetch: url into the folder parentUri under filename, with the download settings of the
 * callers (buffer sizes, callback interval, whether a finished file passes). start() runs it as a
 * DownloadTask on its own thread.
 */
public final class DownloadRequest {
    public final String url;
    public final Uri parentUri;
    public final int priority;
    public final int readBufferSize;
    public final int flushBufferSize;
    public final int syncBufferSize;
    public final int syncBufferIntervalMillis;
    public final boolean autoCallbackToUiThread;
    public final int minIntervalMillisCallbackProcess;
    public final String filename;
    public final boolean passIfAlreadyCompleted;
    public final Integer connectionCount;
    public final Boolean wifiRequired;
    public final DownloadTask task;

    public DownloadRequest(String url, Uri parentUri, int priority, int readBufferSize, int flushBufferSize,
                           int syncBufferSize, int syncBufferIntervalMillis, boolean autoCallbackToUiThread,
                           int minIntervalMillisCallbackProcess, String filename, boolean passIfAlreadyCompleted,
                           Integer connectionCount, Boolean wifiRequired) {
        this.url = url;
        this.parentUri = parentUri;
        this.priority = priority;
        this.readBufferSize = readBufferSize;
        this.flushBufferSize = flushBufferSize;
        this.syncBufferSize = syncBufferSize;
        this.syncBufferIntervalMillis = syncBufferIntervalMillis;
        this.autoCallbackToUiThread = autoCallbackToUiThread;
        this.minIntervalMillisCallbackProcess = minIntervalMillisCallbackProcess;
        this.filename = filename;
        this.passIfAlreadyCompleted = passIfAlreadyCompleted;
        this.connectionCount = connectionCount;
        this.wifiRequired = wifiRequired;
        // Only parentUri's path reaches the task, so the uri must carry a file path. A null
        // parentUri throws here.
        DownloadTask.Builder builder = new DownloadTask.Builder(url, parentUri.getPath(), filename)
                .setMinIntervalMillisCallbackProcess(minIntervalMillisCallbackProcess)
                .setPassIfAlreadyCompleted(passIfAlreadyCompleted);
        // A null connectionCount keeps the builder's default of one connection.
        if (connectionCount != null) {
            builder.setConnectionCount(connectionCount);
        }
        // The task is built once, so every start() call enqueues this same task and file.
        this.task = builder.build();
    }

    /** Starts the download; the listener hears its progress and end on the download thread. */
    public DownloadTask start(DownloadListener listener) {
        // This returns at once; the download runs on a new thread named after the file.
        task.enqueue(listener);
        return task;
    }
}
