package androidx.datastore.preferences.protobuf;

import java.io.File;

/**
 * An R8-merged name. Here in its role as download2.DownloadTask's callback: i(file) when the file
 * is downloaded, j(error) when it fails, k(progress, total) as bytes arrive. Each does nothing
 * unless overridden.
 */
public abstract class f_2 {
    public void i(File file) {
    }

    public void j(Throwable error) {
    }

    /**
     * Both are byte counts. A percentage is progress * 100 / total, e.g. 512 of 2048 is 25; total
     * may need a zero check.
     */
    public void k(long progress, long total) {
    }
}
