/*
 * Downloads one workout's zip archive for an id and version, unpacks it next to itself, and
 * reports progress, success or failure. start runs a HandlerThread with a WorkoutHandler and sends
 * message 0. The handler chooses a version and calls requestDownload, which enqueues a
 * DownloadTask observed by downloadListener. On completion the listener sends MSG_EXTRACT, with
 * localFile and the version, back to the handler. The handler runs extractZip on the worker
 * thread, and ZipCompletion.finish then checks and saves the result. notifyError and notifySuccess
 * post to WorkoutStore.handler, where the listener is called and release tears everything down;
 * the finished flag is shared by all these threads.
 */
package app.workout.download;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;

import androidx.activity.d0_2;
import app.download3.DownloadError;
import app.download3.DownloadStatus;
import downloader.DownloadTask;
import listener.DownloadListener;
import transfer.Transfer;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import app.compat.AppUtils;
import config.ActionConfig;
import settings.AppSettings;
import app.util2.AppHelpers;
import app.load.QueueDrainListener;
import app.workout2.WorkoutStore;
import app.workout.util.Transport;
import app.workout.util.WorkoutLog;

public final class WorkoutDownloadTask extends BaseLoader {
    /**
     * Matches case 2 of WorkoutHandler, which extracts the File carried in obj using the version
     * carried in arg1.
     */
    private static final int MSG_EXTRACT = 2;
    public File localFile;
    public AppSettings.WorkoutListener listener;
    /**
     * workoutId and version start at 0 and -1 and are overwritten by requestDownload.
     * downloadListener reads these fields, so its tracker events and reports carry whatever pair
     * was last requested.
     */
    public long workoutId;
    public Transport progressReporter;
    public DownloadTask downloadRequest;
    /**
     * Set only by release and cleared only by start. Once it is true, notifyError, notifySuccess
     * and WorkoutHandler cases 1 and 2 do nothing.
     */
    public boolean finished = false;
    /**
     * Named after the workout id. release quits it and sets this field to null.
     */
    public HandlerThread workerThread;
    /**
     * Created in start on workerThread's looper. Every sender null-checks it, and when it is null
     * the message is simply not sent.
     */
    public WorkoutHandler handler;
    public int version;
    /**
     * Callbacks from the enqueued DownloadTask; only onFinish and onProgress act.
     */
    public final DownloadListener downloadListener = new DownloadListener() {
        @Override
        public final void onFinish(DownloadTask downloadRequest, DownloadStatus downloadStatus, Exception e, Transfer.Result downloadStatusChangedReason) {
            // Any status other than COMPLETED falls through to the error path below.
            if (DownloadStatus.COMPLETED == downloadStatus) {
                String version = "Workout download update success";
                ActionConfig.log(version);
                long workoutId = WorkoutDownloadTask.this.workoutId;
                int i = WorkoutDownloadTask.this.version;
                boolean isSilent = ((TaskParams) params).isSilent();
                AppSettings appsettings = AppSettings.get();
                appsettings.getClass();
                if (AppSettings.instance.tracker != null) {
                    AppSettings appsettings2 = AppSettings.get();
                    appsettings2.getClass();
                    // Event values join id and version with an underscore: id 42 and version 3
                    // give "42_3". The silent or manual variant follows from TaskParams.isSilent.
                    AppSettings.instance.tracker.logEvent("WorkoutDownload_success", workoutId + "_" + i);
                    if (isSilent) {
                        AppSettings appsettings3 = AppSettings.get();
                        appsettings3.getClass();
                        AppSettings.instance.tracker.logEvent("WorkoutDownload_success_silent", workoutId + "_" + i);
                    } else {
                        AppSettings appsettings4 = AppSettings.get();
                        appsettings4.getClass();
                        AppSettings.instance.tracker.logEvent("WorkoutDownload_success_manual", workoutId + "_" + i);
                    }
                }
                // Extraction is handed to the worker thread's handler rather than run here. With
                // no handler, nothing is extracted and neither success nor error is ever sent.
                if (WorkoutDownloadTask.this.handler != null) {
                    Message message = new Message();
                    message.what = WorkoutDownloadTask.MSG_EXTRACT;
                    message.obj = WorkoutDownloadTask.this.localFile;
                    message.arg1 = WorkoutDownloadTask.this.version;
                    WorkoutDownloadTask.this.handler.sendMessage(message);
                }
                return;
            }
            // The exception message is appended with no separator. If the status were named ERROR
            // and the message were "timeout", the result would be "ERRORtimeout".
            String error = e == null ? downloadStatus.name() : downloadStatus.name() + e.getMessage();
            WorkoutDownloadTask downloadTask = WorkoutDownloadTask.this;
            WorkoutLog.report(downloadTask.workoutId, downloadTask.version, error, ((TaskParams) params).isSilent());
            ActionConfig.log("Workout download error = " + error);
            notifyError(error);
        }

        @Override
        public final void onProgress(DownloadTask downloadRequest, long currentOffset, long totalLength) {
            ActionConfig.log(new StringBuilder("currentOffset").append(currentOffset).append("totalLength").append(totalLength).toString());
            // Gives a fraction from 0 to 1 for the Transport, with totalLength promoted to float:
            // 512 of 2048 bytes gives 0.25.
            float progress = (float) currentOffset / totalLength;
            Transport transport = WorkoutDownloadTask.this.progressReporter;
            if (transport != null) {
                transport.setProgress(progress);
            }
        }

        @Override
        public final void onCancel(DownloadTask downloadRequest, Transfer.Result downloadStatusChangedReason) {
        }

        @Override
        public final void onResume(DownloadTask downloadRequest, long millisecond) {
        }

        @Override
        public final void onStart(DownloadTask downloadRequest, DownloadError downloadError) {
        }
    };
    public final Context context;
    public final BaseLoader.Callback callback;

    /**
     * params.workoutId names the thread, which is not started until start. callback is a
     * QueueDrainListener, and release casts it back to call onLoadComplete.
     */
    public WorkoutDownloadTask(Context context, TaskParams params, QueueDrainListener callback) {
        super(context, params);
        this.context = context;
        this.callback = callback;
        this.workoutId = 0L;
        this.version = -1;
        this.workerThread = new HandlerThread("download_thread:" + params.workoutId);
    }

    /**
     * Static extractor called by WorkoutHandler on the worker thread. Every entry is written under
     * the zip's parent directory, overwriting existing files. Any exception inside the try is
     * reported through WorkoutLog.reportZipError and task.notifyError. A file with no parent
     * throws before the try, so WorkoutHandler's own catch reports that case.
     */
    public static void extractZip(int version, long workoutId, Context context, WorkoutDownloadTask task, File file) {
        AppSettings appsettings = AppSettings.get();
        appsettings.getClass();
        AppSettings.Analytics analytics = AppSettings.instance.tracker;
        if (analytics != null) {
            analytics.onUnzipStart();
        }
        String zipPath = file.getAbsolutePath();
        String targetDir = file.getParentFile().getAbsolutePath();
        ZipCompletion completion = new ZipCompletion(version, workoutId, context, task, file);
        try {
            ZipInputStream zipStream = new ZipInputStream(new BufferedInputStream(new FileInputStream(zipPath)));
            try {
                byte[] buffer = new byte[8192];
                while (true) {
                    ZipEntry entry = zipStream.getNextEntry();
                    if (entry == null) {
                        break;
                    }
                    File entryFile = new File(targetDir, entry.getName());
                    File entryDir;
                    if (entry.isDirectory()) {
                        entryDir = entryFile;
                    } else {
                        entryDir = entryFile.getParentFile();
                    }
                    // Both sides are canonicalized. With target /d, an entry "../e" resolves to /e
                    // and is rejected, and the separator suffix keeps a sibling such as /d2 from
                    // passing the prefix test.
                    String canonicalPath = new File(targetDir).getCanonicalPath();
                    String entryPath = entryFile.getCanonicalPath();
                    // entries must stay inside the target directory
                    if (!entryPath.equals(canonicalPath) && !entryPath.startsWith(canonicalPath + File.separator)) {
                        throw new Exception(String.format("Found Zip Path Traversal Vulnerability with %s",
                                canonicalPath));
                    }
                    // Directory entries create themselves and file entries create their parent. A
                    // failed mkdirs aborts the whole extraction through the outer catch.
                    if (!entryDir.isDirectory() && !entryDir.mkdirs()) {
                        throw new FileNotFoundException("Failed to ensure directory: " + entryDir.getAbsolutePath());
                    }
                    if (entry.isDirectory()) {
                        continue;
                    }
                    // Reads until the current entry ends, not the whole archive. Each chunk is
                    // flushed, and the output is closed even if a write fails.
                    FileOutputStream out = new FileOutputStream(entryFile);
                    try {
                        while (true) {
                            int read = zipStream.read(buffer);
                            if (read == -1) {
                                break;
                            }
                            out.write(buffer, 0, read);
                            out.flush();
                        }
                    } finally {
                        out.close();
                    }
                }
            } finally {
                // Closing in finally still runs when a traversal or write error escapes to the
                // outer catch.
                zipStream.close();
            }
            Transport transport = completion.task.progressReporter;
            if (transport != null) {
                // The ratio is fixed at 1, so the formula below publishes 1 * 20 + 100 - 20 = 100.
                float ratio = 100 / 100.0F;
                synchronized (transport) {
                    transport.unzipping = true;
                    transport.downloading = false;
                    if (!(ratio < 0.0F)) {
                        // unzipping fills the last 20 percent of the bar
                        transport.publishProgress((int) (ratio * 20.0F + 100.0F - 20.0F));
                    }
                }
            }
            // Runs only after every entry was written. It verifies the data and sends either
            // success or error.
            completion.finish();
        } catch (Exception e) {
            String error = "ZipThread error:" + e.getMessage();
            long completionWorkoutId = completion.workoutId;
            WorkoutLog.reportZipError(completion.version, completionWorkoutId, error);
            completion.task.notifyError(error);
        }
    }

    @Override
    public final BaseParams getParams() {
        return (TaskParams) this.params;
    }

    /**
     * Resets finished, starts the worker thread, builds the handler on its looper and sends
     * message 0, which begins the decision path in WorkoutHandler. HandlerThread.getLooper blocks
     * until the thread's looper is ready.
     */
    @Override
    public final void start() {
        this.finished = false;
        if (this.workerThread != null) {
            workerThread.start();
            if (this.workerThread != null) {
                this.handler = new WorkoutHandler(this, workerThread.getLooper());
            }
        }
        if (this.handler != null) {
            this.handler.sendEmptyMessage(0);
        }
    }

    /**
     * Marks the reporter as downloading, resolves the remote URL and local zip path for this id
     * and version, and enqueues the request; exceptions are logged and reported to the listener.
     */
    public final void requestDownload(Context context, long workoutId, int version) {
        try {
            Transport transport = this.progressReporter;
            if (transport != null) {
                synchronized (transport) {
                    transport.downloading = true;
                    // Message what 1 with arg1 1 goes to the Transport's own handler after one
                    // second. ZipCompletion.finish later removes all pending messages on that
                    // handler.
                    Message message = new Message();
                    message.what = 1;
                    message.arg1 = 1;
                    Handler transportHandler = transport.handler;
                    if (transportHandler != null) {
                        transportHandler.sendMessageDelayed(message, 1000L);
                    }
                }
            }
            // Stored on the task so downloadListener, which has no other access to them, logs and
            // reports this id and version.
            this.workoutId = workoutId;
            this.version = version;
            String remoteUrl = d0_2.J(context, workoutId, version);
            this.localFile = AppHelpers.getPetFile(context, workoutId, version);
            // The file's parent serves as the download directory and later as the extraction root.
            // A missing parent ends the task with an error before any request is made.
            String parent = this.localFile.getParent();
            if (parent == null || parent.isEmpty()) {
                WorkoutLog.report(workoutId, version, "Workout download failed: zip file parent path is error", ((TaskParams) this.params).isSilent());
                notifyError("Workout download failed: zip file parent path is error");
                return;
            } else {
                WorkoutLog.start(((TaskParams) this.params).workoutId, ((TaskParams) this.params).isSilent());
                ActionConfig.log("remoteUrl = " + remoteUrl + ",localPath = " + this.localFile.getPath());
                // Configured with one connection, progress callbacks at most every 100 ms, and
                // pass-if-completed turned off. The built request is kept so release can cancel
                // it.
                DownloadTask.Builder builder = new DownloadTask.Builder(remoteUrl, parent, this.localFile.getName());
                builder.setMinIntervalMillisCallbackProcess(100);
                builder.setPassIfAlreadyCompleted(false);
                builder.setConnectionCount(1);
                downloadRequest = builder.build();
                downloadRequest.enqueue(this.downloadListener);
            }
        } catch (Exception e) {
            // Any exception from resolving paths or building the request is reported to WorkoutLog
            // and AppUtils before the listener hears of it.
            e.printStackTrace();
            WorkoutLog.report(workoutId, version, "download:" + e.getMessage(), ((TaskParams) this.params).isSilent());
            AppUtils.reportError(e);
            notifyError("download:" + e.getMessage());
        }
    }

    /**
     * Posts the error to WorkoutStore.handler, so listener.onError and release run on that
     * handler's thread, and listener is read when the runnable runs. Calls made after release has
     * set finished post nothing.
     */
    public final void notifyError(final String errorMsg) {
        if (this.finished) {
            return;
        }
        WorkoutStore.handler.post(new Runnable() {
            public final void run() {
                String error = errorMsg;
                if (listener != null) {
                    listener.onError(error);
                }
                WorkoutDownloadTask.this.release();
            }
        });
    }

    /**
     * Uses the same posting and release as notifyError, but calls onSuccess instead.
     */
    public final void notifySuccess() {
        if (this.finished) {
            return;
        }
        WorkoutStore.handler.post(new Runnable() {
            public final void run() {
                if (listener != null) {
                    listener.onSuccess();
                }
                WorkoutDownloadTask.this.release();
            }
        });
    }

    /**
     * finished is set first so notify calls from other threads stop posting. Then the request is
     * cancelled, the worker thread quit, and the queue callback told the id. listener is cleared
     * after the try, so it is dropped even if one of those steps throws.
     */
    public final void release() {
        this.finished = true;
        // waits until no other task holds the class lock
        synchronized (WorkoutDownloadTask.class) {
        }
        try {
            if (this.downloadRequest != null) {
                this.downloadRequest.cancel();
            }

            if (this.workerThread != null) {
                this.workerThread.quit();
                this.workerThread = null;
            }
            if (this.callback != null) {
                ((QueueDrainListener) this.callback).onLoadComplete(((TaskParams) this.params).workoutId);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        this.listener = null;
    }

    /**
     * A version below 0 makes WorkoutHandler look the version up, and autoDownload skips the
     * already-cached check. showing is always false as constructed.
     */
    public static final class TaskParams extends BaseLoader.BaseParams {
        public final long workoutId;
        public final int version;
        public final boolean autoDownload;
        public final boolean showing;

        public TaskParams(long workoutId, int version, boolean autoDownload) {
            this.workoutId = workoutId;
            this.version = version;
            this.autoDownload = autoDownload;
            this.showing = false;
        }

        @Override
        public final long getWorkoutId() {
            return this.workoutId;
        }

        /**
         * With showing always false, this equals autoDownload. It chooses between silent and
         * manual tracker events and is passed to WorkoutLog reports.
         */
        public final boolean isSilent() {
            return this.autoDownload && !this.showing;
        }
    }
}
