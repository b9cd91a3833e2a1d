package reactive.operators;

import java.util.concurrent.Executor;

import rx.Source;

/** Subscribes to the source on the scheduler (RxJava's subscribeOn). */
public final class ScheduledSource<T> implements Source<T> {
    public final Source<T> source;
    public final Executor scheduler;

    public ScheduledSource(Source<T> source, Executor scheduler) {
        this.source = source;
        this.scheduler = scheduler;
    }

    @Override
    public void subscribe(final Observer<? super T> observer) {
        scheduler.execute(new Runnable() {
            @Override
            public void run() {
                source.subscribe(observer);
            }
        });
    }
}
