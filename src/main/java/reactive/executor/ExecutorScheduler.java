package reactive.executor;

import java.util.concurrent.Executor;

/** A scheduler that runs a chain's work on the given executor (e.g. a download thread pool). */
public final class ExecutorScheduler implements Executor {
    public final Executor executor;

    public ExecutorScheduler(Executor executor) {
        this.executor = executor;
    }

    @Override
    public void execute(Runnable command) {
        executor.execute(command);
    }
}
