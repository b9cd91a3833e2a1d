/*
 * Handles each mission result of a batch download: it logs success, cancellation or failure,
 * updates two shared counters and decides when the whole batch has ended. Both counters are
 * AtomicIntegers passed in, so every consumer holding the same instances sees the same totals.
 * Successes decrement remainMissionsCount, and failures other than a pause increment
 * errorMissionCount. On a success, the listener registered for taskId in BunchListenerRegistry
 * gets a progress call and the registry is told of the file. Once the batch ends, it is reported
 * as all successful or partly failed, and the task is removed from the TaskRegistry cache.
 */
package app.download.task;

import app.compat.AppUtils;

import androidx.datastore.preferences.protobuf.n_2;
import androidx.fragment.app.q_2;

import download.DownloadResult;

import errors.CanceledException;
import errors.PausedException;

import listener.MissionTask;

import java.util.concurrent.atomic.AtomicInteger;
import io.reactivex.functions.Consumer;
import kotlin.jvm.internal.Intrinsics;

public final class BatchDownloadConsumer implements Consumer {

    /**
     * Identifies the batch in log lines, reports, the registry listener lookup and the cache
     * removal.
     */
    public final long taskId;

    /**
     * Missions that have not yet succeeded; only the success branch decrements it.
     */
    public final AtomicInteger remainMissionsCount;

    /**
     * Counts failures and cancellations; paused results leave it unchanged.
     */
    public final AtomicInteger errorMissionCount;

    public final int totalCount;

    /**
     * Source tag appended after an underscore to the report event names.
     */
    public final String from;

    public final TaskRegistry taskRegistry;

    @Override
    public final void accept(Object obj) {
        long taskId = this.taskId;
        AtomicInteger remainMissionsCount = this.remainMissionsCount;
        AtomicInteger errorMissionCount = this.errorMissionCount;
        int totalCount = this.totalCount;
        String from = this.from;
        TaskRegistry taskRegistry = this.taskRegistry;
        DownloadResult downloadResult = (DownloadResult) obj;
        Intrinsics.checkNotNullParameter(remainMissionsCount, "$remainMissionsCount");
        Intrinsics.checkNotNullParameter(errorMissionCount, "$errorMissionCount");
        Intrinsics.checkNotNullParameter(from, "$from");
        Intrinsics.checkNotNullParameter(taskRegistry, "this$0");
        if (downloadResult.success) {
            StringBuilder successLog = q_2.g("批量任务(", taskId, ")之>> ");
            successLog.append(downloadResult.message);
            successLog.append("下载成功 @");
            successLog.append(downloadResult.fbUrl);
            successLog.append(' ');
            successLog.append(downloadResult.fileName);
            AppUtils.logInfo(successLog.toString());
            // The done count for progress is successes (total minus remaining) plus errors.
            // Example: total 3, remaining 2 after this decrement and 0 errors gives (3 - 2) + 0 =
            // 1.
            int finishedCount = (totalCount - remainMissionsCount.decrementAndGet()) + errorMissionCount.get();
            BunchListenerRegistry bunchRegistry = BunchListenerRegistry.INSTANCE;
            String fbUrl = downloadResult.fbUrl;
            String fileName = downloadResult.fileName;
            // The listener lookup, the progress call and notifySuccess all run under the registry
            // instance's monitor, so other code synchronized on that instance cannot interleave
            // with them.
            synchronized (bunchRegistry) {
                Intrinsics.checkNotNullParameter(fbUrl, "fbUrl");
                Intrinsics.checkNotNullParameter(fileName, "fileName");
                MissionTask missionTask = bunchRegistry.getIdListeners().get(taskId);
                // A batch with no registered listener skips the progress callback but still
                // reaches notifySuccess.
                if (missionTask != null) {
                    missionTask.onDownloadProgress(taskId, fbUrl, fileName, finishedCount, totalCount);
                }
                bunchRegistry.notifySuccess(fbUrl, fileName);
            }
        } else {
            // A paused download is neither counted nor allowed to finish the batch
            if (downloadResult.error instanceof PausedException) {
                return;
            }
            // Cancellations and real errors are counted the same way; they differ only in log text
            // and log level.
            errorMissionCount.incrementAndGet();
            Throwable error = downloadResult.error;
            if (error instanceof CanceledException) {
                StringBuilder cancelLog = q_2.g("批量任务(", taskId, ")之>> ");
                cancelLog.append(downloadResult.message);
                cancelLog.append("下载取消 @");
                cancelLog.append(downloadResult.fbUrl);
                cancelLog.append(' ');
                cancelLog.append(downloadResult.fileName);
                AppUtils.logInfo(cancelLog.toString());
            } else {
                StringBuilder failLog = q_2.g("批量任务(", taskId, ")之>> ");
                failLog.append(downloadResult.message);
                failLog.append("下载失败 @");
                failLog.append(downloadResult.fbUrl);
                failLog.append(' ');
                failLog.append(downloadResult.fileName);
                AppUtils.logError(failLog.toString(), null);
            }
        }
        // The counters are re-read after this result's own update. The test below reduces to
        // errors >= remaining. Example: total 3, two successes (remaining 1) and one failure
        // (errors 1) end the batch, but remaining 1 with no error keeps it open.
        int remaining = remainMissionsCount.get();
        int errorTotal = errorMissionCount.get();
        // Every mission of the batch has either finished or failed
        if ((totalCount - remaining) + errorTotal >= totalCount) {
            if (errorTotal == 0) {
                AppUtils.logInfo("批量任务(" + taskId + ")全部下载成功!");
                AppUtils.notifyReport("批量任务下载成功_".concat(from), taskId + ", " + n_2.e());
                // Only the all-success branch calls cancelById; a partly failed batch sends its
                // summary text through notifyProgress instead.
                BunchListenerRegistry.INSTANCE.cancelById(taskId);
            } else {
                // Example: total 5 with errorTotal 2 writes 3 as the success count and 2 as the
                // errored-or-canceled count.
                StringBuilder summary = q_2.g("批量任务(", taskId, ") ");
                summary.append(totalCount - errorTotal);
                summary.append("个下载成功，");
                summary.append(errorTotal);
                summary.append("个出错或取消!");
                String summaryText = summary.toString();
                AppUtils.logError(summaryText, null);
                AppUtils.notifyReport("批量任务下载失败_".concat(from),
                        taskId + ", " + n_2.e() + ", " + errorTotal + "个出错或取消!");
                BunchListenerRegistry.INSTANCE.notifyProgress(summaryText, taskId);
            }
            // Both outcome branches reach this removal. taskId is boxed to a Long for the lookup.
            taskRegistry.cache.getValue().remove(Long.valueOf(taskId));
        }
    }

    public BatchDownloadConsumer(long taskId, AtomicInteger remainMissionsCount, AtomicInteger errorMissionCount, int totalCount, String from, TaskRegistry taskRegistry) {
        this.taskId = taskId;
        this.remainMissionsCount = remainMissionsCount;
        this.errorMissionCount = errorMissionCount;
        this.totalCount = totalCount;
        this.from = from;
        this.taskRegistry = taskRegistry;
    }
}
