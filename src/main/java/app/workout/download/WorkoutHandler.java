/*
 * Runs the download steps on the task's worker thread, keyed by message code. Code 0 decides
 * whether a download is needed and which version to fetch. Code 1 picks a version from remote
 * config text sent by ConfigFetchListener. Code 2 unpacks a finished archive through
 * WorkoutDownloadTask.extractZip. Code 3 downloads through HttpDownloadTask and then sends code 2
 * itself. Each path ends in requestDownload, extraction, notifySuccess or notifyError on the
 * shared task, whose finished flag makes codes 1 and 2 do nothing after release.
 */
package app.workout.download;

import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.io.File;
import java.util.Map;

import app.compat.AppUtils;
import config.ActionConfig;
import settings.AppSettings;
import download2.DownloadTask;
import download2.HttpDownloadTask;
import app.workout2.WorkoutDataLoader;
import app.workout2.WorkoutStore;
import network.NetworkChecker;
import app.workout.util.Transport;
import app.workout.util.WorkoutLog;

public final class WorkoutHandler extends Handler {
    public final WorkoutDownloadTask task;

    public WorkoutHandler(WorkoutDownloadTask task, Looper looper) {
        super(looper);
        this.task = task;
    }

    @Override
    public final void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 0:
                // Only manual requests check for data already present, first in
                // WorkoutDataLoader.pathMap and then in the cached version map. A hit reports
                // success without any network use, while auto downloads always go on.
                if (!((WorkoutDownloadTask.TaskParams) task.params).autoDownload) {
                    boolean showing;
                    AppSettings appsettings = AppSettings.get();
                    long cachedId = ((WorkoutDownloadTask.TaskParams) task.params).workoutId;
                    appsettings.getClass();
                    if (WorkoutDataLoader.pathMap != null && WorkoutDataLoader.pathMap.containsKey(cachedId)) {
                        showing = true;
                    } else {
                        Map<Long, Integer> versions = WorkoutStore.getCachedVersions(task.context);
                        showing = versions.containsKey(cachedId);
                    }
                    if (showing) {
                        task.notifySuccess();
                        return;
                    }
                }
                // Offline fails at once, before a Transport exists, so no progress is ever
                // reported.
                if (!NetworkChecker.isConnected(task.context)) {
                    task.notifyError("Network is error");
                    return;
                }
                // Progress from this Transport reaches the listener via TaskHandleListener and
                // ProgressRunnable on WorkoutStore.handler. It is stored on the task so
                // requestDownload, downloadListener and ZipCompletion can update it.
                Transport transport = new Transport(WorkoutStore.handler, new TaskHandleListener(task));
                task.progressReporter = transport;
                synchronized (transport) {
                    transport.unzipping = false;
                    transport.fetching = true;
                    Message delayed = new Message();
                    // Message what 0 with arg1 1 is queued on the Transport's handler after one
                    // second.
                    delayed.what = 0;
                    delayed.arg1 = 1;
                    Handler transportHandler = transport.handler;
                    if (transportHandler != null) {
                        transportHandler.sendMessageDelayed(delayed, 1000L);
                    }
                }
                WorkoutDownloadTask.TaskParams params = (WorkoutDownloadTask.TaskParams) task.params;
                // An explicit version of 0 or more wins. Otherwise a non-negative latest version
                // from WorkoutStore is used, since showing is false as TaskParams is built.
                // Otherwise the remote config is fetched, and its content comes back here as code
                // 1.
                if (params.version >= 0) {
                    task.requestDownload(task.context, params.workoutId, params.version);
                    return;
                }
                int latestVersion = WorkoutStore.getLatestVersion(params.workoutId);
                if (latestVersion >= 0 && !((WorkoutDownloadTask.TaskParams) task.params).showing) {
                    task.requestDownload(task.context, ((WorkoutDownloadTask.TaskParams) task.params).workoutId, latestVersion);
                    return;
                }
                WorkoutStore.fetchConfig(task.context, new ConfigFetchListener(task));
                return;
            case 1:
                // The Transport is stopped on every code 1 message, even when the task has already
                // finished.
                if (task.progressReporter != null) {
                    task.progressReporter.stop();
                }
                ActionConfig.log("onSuccess:" + msg.obj);
                if (!task.finished) {
                    // findVersion reads the config text for this id; a negative result means the
                    // id is absent.
                    int version = WorkoutStore.findVersion(task.context, (String) msg.obj, ((WorkoutDownloadTask.TaskParams) task.params).workoutId);
                    if (version >= 0) {
                        if (((WorkoutDownloadTask.TaskParams) task.params).showing) {
                            AppSettings appsettings = AppSettings.get();
                            boolean inCache;
                            long cachedId = ((WorkoutDownloadTask.TaskParams) task.params).workoutId;
                            appsettings.getClass();
                            if (WorkoutDataLoader.pathMap != null && WorkoutDataLoader.pathMap.containsKey(cachedId)) {
                                inCache = true;
                            } else {
                                Map<Long, Integer> versions = WorkoutStore.getCachedVersions(task.context);
                                inCache = versions.containsKey(cachedId);
                            }
                            // The cached lookup returns a boxed Integer that is unboxed here; if
                            // pathMap held the id but the version cache did not, it is null and
                            // the download goes ahead.
                            Integer cachedVersion = WorkoutStore.getCachedVersions(task.context).get(((WorkoutDownloadTask.TaskParams) task.params).workoutId);
                            if (inCache && cachedVersion != null && version <= cachedVersion) {
                                task.notifySuccess();
                                return;
                            }
                        }
                        // Proceeds with the config version unless the showing check above has
                        // already reported success.
                        task.requestDownload(task.context, ((WorkoutDownloadTask.TaskParams) task.params).workoutId, version);
                        return;
                    }
                    String errorMsg = "remoteconfig don't have workoutId:" + ((WorkoutDownloadTask.TaskParams) task.params).workoutId;
                    WorkoutDownloadTask.TaskParams failedParams = (WorkoutDownloadTask.TaskParams) task.params;
                    // Reported with version -1 because no version was found.
                    WorkoutLog.report(failedParams.workoutId, -1, errorMsg, failedParams.isSilent());
                    task.notifyError(errorMsg);
                    return;
                }
                return;
            case 2:
                // msg.arg1 is the version and msg.obj the zip File, as sent by downloadListener or
                // by the server callback below. The catch covers errors thrown before extractZip's
                // own try.
                if (!task.finished) {
                    try {
                        WorkoutDownloadTask.extractZip(msg.arg1, ((WorkoutDownloadTask.TaskParams) task.params).workoutId, task.context, task, (File) msg.obj);
                        return;
                    } catch (Exception e2) {
                        String errorMsg = "ZipThread error:" + e2.getMessage();
                        WorkoutLog.reportZipError(msg.arg1, ((WorkoutDownloadTask.TaskParams) task.params).workoutId, errorMsg);
                        task.notifyError(errorMsg);
                        e2.printStackTrace();
                        return;
                    }
                }
                return;
            case 3:
                DownloadTask build = new HttpDownloadTask();
                build.file = (File) msg.obj;
                int version = msg.arg1;
                String versionName;
                try {
                    // If the package lookup fails, the version parameter is sent empty.
                    versionName = task.context.getPackageManager().getPackageInfo(task.context.getPackageName(), 0).versionName;
                } catch (PackageManager.NameNotFoundException e) {
                    e.printStackTrace();
                    versionName = "";
                }
                // For id 42 and version 3, the query ends with id=42_3. The version comes from
                // msg.arg1 and the target file from msg.obj.
                String url = downloader.DownloaderConfig.baseUrl + "/api/workout/download?pkg=" + task.context.getPackageName() + "&version=" + versionName + "&id=" + ((WorkoutDownloadTask.TaskParams) task.params).workoutId + "_" + version;
                build.url = url;
                build.callback = new androidx.datastore.preferences.protobuf.f_2() {
                    // Success hands the downloaded file and version back to this handler as code
                    // 2, the same extraction path the DownloadTask route uses.
                    @Override
                    public final void i(File file) {
                        ActionConfig.log("download workout from server success");
                        if (task.handler != null) {
                            Message msg = new Message();
                            msg.what = 2;
                            msg.obj = file;
                            msg.arg1 = version;
                            task.handler.sendMessage(msg);
                        }
                    }

                    // Failures go to AppUtils and then to notifyError with the throwable's
                    // message, which becomes "null" if there is none.
                    @Override
                    public final void j(Throwable t) {
                        String error = "" + t.getMessage();
                        AppUtils.reportError(t);
                        ActionConfig.log("download workout from server error");
                        task.notifyError(error);
                    }

                    @Override
                    public final void k(long current, long total) {
                        // Gives the same 0 to 1 fraction as downloadListener.onProgress: 300 of
                        // 1200 gives 0.25.
                        float ratio = (float) current / (float) total;
                        ActionConfig.log("onDownloadProgress from server: " + ratio);
                        if (task.progressReporter != null) {
                            task.progressReporter.setProgress(ratio);
                        }
                    }
                };
                ActionConfig.log("download workout from server start");
                // run is called directly, so the download starts on this handler's thread.
                build.run();
                return;
            default:
        }
    }
}
