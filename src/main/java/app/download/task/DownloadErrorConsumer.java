/*
 * Handles a Throwable delivered for a batch download. It logs the error with taskId, sends a
 * batch-failure report tagged with from, passes the throwable to AppUtils.reportError and notifies
 * BunchListenerRegistry with an empty message for the task.
 */
package app.download.task;

import app.compat.AppUtils;

import androidx.datastore.preferences.protobuf.n_2;
import io.reactivex.functions.Consumer;
import kotlin.jvm.internal.Intrinsics;

public final class DownloadErrorConsumer implements Consumer {

    public final long taskId;

    public final String from;

    public final TaskRegistry taskRegistry;

    @Override
    public final void accept(Object obj) {
        Throwable error = (Throwable) obj;
        String from = this.from;
        Intrinsics.checkNotNullParameter(from, "$from");
        Intrinsics.checkNotNullParameter(this.taskRegistry, "this$0");
        long taskId = this.taskId;
        AppUtils.logError("批量任务(" + taskId + ")下载出错了", error);
        StringBuilder report = new StringBuilder();
        report.append(taskId);
        report.append(", ");
        report.append(n_2.e());
        report.append(", 错误(");
        // A null error leaves errorMessage null, and StringBuilder writes it as the text "null"
        // inside the parentheses.
        String errorMessage = null;
        if (error != null) {
            errorMessage = error.getMessage();
        }
        report.append(errorMessage);
        report.append(')');
        AppUtils.notifyReport("批量任务下载失败_".concat(from), report.toString());
        AppUtils.reportError(error);
        // Sends an empty message, unlike the summary text that BatchDownloadConsumer sends after a
        // partly failed batch.
        BunchListenerRegistry.INSTANCE.notifyProgress("", taskId);
    }

    public DownloadErrorConsumer(long taskId, String from, TaskRegistry taskRegistry) {
        this.taskId = taskId;
        this.from = from;
        this.taskRegistry = taskRegistry;
    }
}
