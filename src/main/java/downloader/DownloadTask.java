/*
 * Streams the response into a ".part" file next to the target on a thread that enqueue starts,
 * then renames that file onto the target. A static set of started tasks lets cancelAll raise each
 * task's cancel flag. The read loop checks that flag between chunks and reports progress at most
 * once per minIntervalMillisCallbackProcess. A last progress call and onFinish end each download
 * that is not skipped.
 */
package downloader;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import app.download3.DownloadStatus;
import listener.DownloadListener;

/**
 * Downloads one url into parentPath/filename over HttpURLConnection on its own thread, reporting
 * progress and its end to a DownloadListener on that thread. A server error, a failed connection or
 * a cancel ends it with ERROR or CANCELED and the file is removed.
 */
public class DownloadTask {
    public final String url;
    public final File file;
    public int minIntervalMillisCallbackProcess;
    public boolean passIfAlreadyCompleted;
    public int connectionCount;
    /** Set by listeners: the offset last reported for this task (a Long), read back at its end. */
    public volatile Object tag;
    /** The response's headers, and the file digest they name (ETag, hex), empty until connected. */
    public volatile java.util.Map<String, java.util.List<String>> responseHeader = java.util.Collections.emptyMap();
    public volatile String headerMd5;
    private volatile boolean canceled;
    /** Tasks started and not yet ended, so that all can be canceled at once. */
    private static final java.util.Set<DownloadTask> running = java.util.concurrent.ConcurrentHashMap.newKeySet();

    public static class Builder {
        final String url;
        final String parentPath;
        final String filename;
        /**
         * Defaults are a progress call at most every 3000 ms, skipping a target that is already
         * there, and one connection.
         */
        int minIntervalMillisCallbackProcess = 3000;
        boolean passIfAlreadyCompleted = true;
        int connectionCount = 1;

        public Builder(String url, String parentPath, String filename) {
            this.url = url;
            this.parentPath = parentPath;
            this.filename = filename;
        }

        public Builder setMinIntervalMillisCallbackProcess(int millis) {
            minIntervalMillisCallbackProcess = millis;
            return this;
        }

        public Builder setPassIfAlreadyCompleted(boolean pass) {
            passIfAlreadyCompleted = pass;
            return this;
        }

        public Builder setConnectionCount(int count) {
            connectionCount = count;
            return this;
        }

        public DownloadTask build() {
            DownloadTask task = new DownloadTask(url, new File(parentPath, filename));
            task.minIntervalMillisCallbackProcess = minIntervalMillisCallbackProcess;
            task.passIfAlreadyCompleted = passIfAlreadyCompleted;
            task.connectionCount = connectionCount;
            return task;
        }
    }

    public DownloadTask(String url, File file) {
        this.url = url;
        this.file = file;
    }

    public void setOffset(long offset) {
        tag = offset;
    }

    public void cancel() {
        // The flag is volatile so the download thread sees it, but it only takes effect at the
        // next chunk or after the loop.
        canceled = true;
    }

    /** Cancels every task that is waiting or running. */
    public static void cancelAll() {
        // Iterating a concurrent key set is weakly consistent, so a task added during this loop
        // may be missed.
        for (DownloadTask task : running) {
            task.cancel();
        }
    }

    public void enqueue(final DownloadListener listener) {
        // The task is added before its thread starts, so cancelAll reaches it even before execute
        // runs.
        running.add(this);
        new Thread(new Runnable() {
            @Override
            public void run() {
                execute(listener);
            }
        }, "download:" + file.getName()).start();
    }

    void execute(DownloadListener listener) {
        // A non-empty target counts as done without any network call, while an empty one is
        // fetched again. This return comes before the try, so the finally below does not run and
        // the task is removed from the set here.
        if (passIfAlreadyCompleted && file.exists() && file.length() > 0) {
            running.remove(this);
            listener.onFinish(this, DownloadStatus.COMPLETED, null, null);
            return;
        }
        long offset = 0;
        long total = -1;
        // Bytes go to the ".part" file, so a partial download never sits under the target's name.
        File temp = new File(file.getPath() + ".part");
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(15000);
            int code = connection.getResponseCode();
            // For example, a 404 gives 4 and a 304 gives 3, and both throw into the catch, which
            // reports ERROR.
            if (code / 100 != 2) {
                throw new IOException("response code " + code);
            }
            // This is -1 when the server sends no length.
            total = connection.getContentLengthLong();
            responseHeader = connection.getHeaderFields();
            String etag = connection.getHeaderField("ETag");
            // The surrounding quotes are stripped, so a quoted tag becomes its bare text.
            headerMd5 = etag == null ? null : etag.replace("\"", "");
            File parent = file.getParentFile();
            if (parent != null && !parent.isDirectory()) {
                parent.mkdirs();
            }
            // Starting from 0 makes the first chunk report at once, because now minus 0 is far
            // above any interval.
            long lastReport = 0;
            try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(temp)) {
                byte[] buffer = new byte[8192];
                int read;
                while ((read = in.read(buffer)) != -1) {
                    // The check follows the read, so the chunk read when cancel lands is never
                    // written.
                    if (canceled) {
                        break;
                    }
                    out.write(buffer, 0, read);
                    offset += read;
                    long now = System.currentTimeMillis();
                    // For example, with 3000 and chunks at t, t+1000 and t+3000, reports go out at
                    // t and t+3000.
                    if (now - lastReport >= minIntervalMillisCallbackProcess) {
                        lastReport = now;
                        listener.onProgress(this, offset, total);
                    }
                }
            }
            if (canceled) {
                temp.delete();
                file.delete();
                listener.onFinish(this, DownloadStatus.CANCELED, null, null);
                return;
            }
            // The old target is removed first, because File.renameTo can fail when the destination
            // exists on some platforms.
            file.delete();
            if (!temp.renameTo(file)) {
                throw new IOException("rename failed");
            }
            // With an unknown length of -1, the offset stands in as the total, so the last report
            // reads as complete.
            listener.onProgress(this, offset, total < 0 ? offset : total);
            listener.onFinish(this, DownloadStatus.COMPLETED, null, null);
        } catch (Exception e) {
            temp.delete();
            file.delete();
            listener.onFinish(this, DownloadStatus.ERROR, e, null);
        } finally {
            // This runs on success, cancel and error alike, so each download that reaches the try
            // leaves the running set.
            running.remove(this);
            if (connection != null) {
                connection.disconnect();
            }
        }
    }
}
