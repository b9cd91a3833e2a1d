package app.workout2;

import java.io.File;

import app.download3.DownloadError;
import app.download3.DownloadStatus;

import app.compat.AppUtils;

import listener.DownloadListener;

import transfer.Transfer;

import config.ActionConfig;

import settings.AppSettings;

import downloader.DownloadTask;

import app.workout.util.WorkoutLog;

public final class RemoteConfigDownloadListener extends DownloadListener {
    public final File file;
    public final String url;
    public final WorkoutStore.Callback callback;

    public RemoteConfigDownloadListener(File file, String url, WorkoutStore.Callback callback) {
        this.file = file;
        this.url = url;
        this.callback = callback;
    }

    @Override
    public final void onProgress(DownloadTask downloadTask, long j, long j2) {
    }

    @Override
    public final void onStart(DownloadTask downloadTask, DownloadError downloadError) {
    }

    @Override
    public final void onCancel(DownloadTask downloadTask, Transfer.Result result) {
    }

    @Override
    public final void onResume(DownloadTask downloadTask, long j) {
    }

    @Override
    public final void onFinish(DownloadTask downloadTask, DownloadStatus downloadStatus, Exception exc, Transfer.Result result) {
        if (DownloadStatus.COMPLETED == downloadStatus) {
            String result2 = AppUtils.readNativeFile(file.getPath());
            ActionConfig.log("getRemoteConfig onSuccess url = " + url + ",result = " + result2);
            callback.onSuccess(result2);
            AppSettings.getInstance();
            if (AppSettings.instance.tracker != null) {
                AppSettings.getInstance();
                AppSettings.instance.tracker.logEvent("workout_update_server_config_success", "config from aws");
                return;
            }
            return;
        }
        String errMsg = exc == null ? downloadStatus.name() : downloadStatus.name() + exc.getMessage();
        ActionConfig.log("getRemoteConfig onError url = " + url + ",error:" + errMsg);
        WorkoutLog.logError(errMsg);
    }
}
