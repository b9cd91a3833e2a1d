package app.analytics;

import app.reports.ReportSender;
import app.reports.SendRunnable;
import app.reports.SendTask;
import app.reports.TaskExecutors;
import app.reportsettings.ReportSettings;

import com.google.android.gms.tasks.TaskCompletionSource;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;

public final class SendReportsCallable implements Callable {

    public final boolean enabled;
    public final ReportSender reporter;
    public final ReportSettings settings;

    public SendReportsCallable(boolean enabled, ReportSender reporter, ReportSettings settings) {

        this.enabled = enabled;
        this.reporter = reporter;
        this.settings = settings;
    }

    @Override
    public final Object call() {

        if (enabled == true) {

            ReportSender reportSender = this.reporter;
            reportSender.getClass();
            ReportSettings reportSettings = this.settings;
            SendTask runnable = new SendTask(reportSender, reportSettings);
            ExecutorService executorService = TaskExecutors.IO_THREAD_EXECUTOR;
            TaskCompletionSource source = new TaskCompletionSource();
            ExecutorService executorService1 = reportSender.executor;
            executorService1.execute(new SendRunnable(runnable, executorService1, source));
            source.getTask();
        }
        return null;
    }
}
