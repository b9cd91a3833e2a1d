package app.tasks;

import androidx.fragment.app.f1_2;

import dispatch.DispatchExecutor;
import dispatch.Dispatcher;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import app.tasks.o_2;

public final class SqlOrExecutorRunnable implements Runnable {
    public final int action;
    public final Object target;
    public final Object arg1;
    public final Object arg2;

    public SqlOrExecutorRunnable(Object target, Object arg1, Object arg2, int action) {
        this.action = action;
        this.target = target;
        this.arg1 = arg1;
        this.arg2 = arg2;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.action) {
            case 0:
                o_2 database = (o_2) this.target;
                String sql = (String) this.arg1;
                List inputArguments = (List) this.arg2;
                Intrinsics.checkNotNullParameter(database, "this$0");
                Intrinsics.checkNotNullParameter(sql, "$sql");
                Intrinsics.checkNotNullParameter(inputArguments, "$inputArguments");
                throw null;
            default:
                DispatchExecutor dispatchExecutor = (DispatchExecutor) this.target;
                Runnable originalCallback = (Runnable) this.arg1;
                Dispatcher.Callback callback = (Dispatcher.Callback) this.arg2;
                dispatchExecutor.getClass();
                dispatchExecutor.executor.execute(new f1_2(1, originalCallback, callback));
                return;
        }
    }
}
