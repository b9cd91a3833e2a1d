/*
 * Each run streams the HTTP body into dir/<name>.tmp, moves it onto file, and clears
 * downloader.busy before the callback hears "success" or "fail:" plus the exception's simple class
 * name. The run happens on whatever thread executes it.
 */
package app.util2;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Fetches the guide package at url into file (through a temporary file beside it, so a broken
 * download leaves no half file), tells the callback how it went and frees the downloader.
 * Unpacking is left to the caller that shows the guide.
 */
public final class DownloadTask implements Runnable {
    public final ZipDownloader downloader;
    public final String dir;
    public final Context context;
    public final String url;
    public final File file;
    public final ZipDownloader.Callback callback;

    public DownloadTask(ZipDownloader downloader, String dir, Context context, String url, File file, ZipDownloader.Callback callback) {
        this.downloader = downloader;
        this.dir = dir;
        this.context = context;
        this.url = url;
        this.file = file;
        this.callback = callback;
    }

    @Override
    public void run() {
        // For a file named guide.zip the bytes first land in dir/guide.zip.tmp.
        File tmp = new File(dir, file.getName() + ".tmp");
        String result;
        try {
            new File(dir).mkdirs();
            HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
            conn.setConnectTimeout(15000);
            conn.setReadTimeout(15000);
            try {
                // Any status other than 200 fails here, and the callback then gets
                // "fail:IOException".
                if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
                    throw new IOException("http " + conn.getResponseCode());
                }
                InputStream in = conn.getInputStream();
                OutputStream out = new FileOutputStream(tmp);
                try {
                    byte[] buf = new byte[8192];
                    int len;
                    while ((len = in.read(buf)) != -1) {
                        out.write(buf, 0, len);
                    }
                } finally {
                    // Closing in finally releases both streams even when a read or write throws;
                    // that exception then reaches the outer catch.
                    out.close();
                    in.close();
                }
            } finally {
                conn.disconnect();
            }
            // renameTo reports failure by returning false, so it is turned into an exception to
            // reach the cleanup path.
            if (!tmp.renameTo(file)) {
                throw new IOException("rename " + file);
            }
            result = "success";
        } catch (Exception e) {
            e.printStackTrace();
            // Removes a partial temporary file; file itself is only written by the rename, so it
            // is never left half done.
            tmp.delete();
            result = "fail:" + e.getClass().getSimpleName();
        } finally {
            // busy is cleared before the callback runs, so the callback can start another download
            // on the same downloader.
            downloader.busy = false;
        }
        // With a null callback the result is dropped.
        if (callback != null) {
            callback.onMessage(result);
        }
    }
}
