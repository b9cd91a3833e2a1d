package download2;

import android.os.Handler;
import android.os.Looper;

import androidx.datastore.preferences.protobuf.f_2;

import java.io.File;
import java.util.HashMap;

public abstract class DownloadTask implements Runnable {

    /**
     * all active tasks
     */
    public static final HashMap tasks = new HashMap<>();

    /**
     * the handler
     */
    public final Handler handler = new Handler(Looper.getMainLooper());

    /**
     * the callback
     */
    public f_2 callback;

    /**
     * the file url
     */
    public String url;

    /**
     * the file path
     */
    public File file;

    @Override
    public final void run() {
        final Handler handler = this.handler;
        try {
            File file = this.file;
            synchronized (tasks) {
                if (tasks.containsValue(file))
                    throw new RuntimeException(String.format("You can not download the same file using multiple download tasks simultaneously，the file path is %s", file.getAbsolutePath()));

                tasks.put(this, file);
            }
            if (callback != null) handler.post(new StartNotifier(this));
            this.file.getParentFile().mkdirs();

            String url = this.url;
            fetch(this.file, url);
        } catch (Throwable e) {
            if (callback != null) handler.post(new FailureNotifier(this, e));
        }
    }

    /**
     * fetch the file from the url
     *
     * @param file the file path
     * @param url  the file url
     */
    public abstract void fetch(File file, String url) throws Exception;
}
