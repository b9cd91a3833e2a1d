package reactive.operators;

import java.util.concurrent.Executor;

import rx.Source;

/** Hands the source's value or error to the observer on the scheduler (RxJava's observeOn). */
public final class SchedulerSource<T> implements Source<T> {
    public final Source<T> source;
    public final Executor scheduler;

    public SchedulerSource(Source<T> source, Executor scheduler) {
        this.source = source;
        this.scheduler = scheduler;
    }

    @Override
    public void subscribe(final Observer<? super T> observer) {
        source.subscribe(new Observer<T>() {
            @Override
            public void onSuccess(final T value) {
                scheduler.execute(new Runnable() {
                    @Override
                    public void run() {
                        observer.onSuccess(value);
                    }
                });
            }

            @Override
            public void onError(final Throwable error) {
                scheduler.execute(new Runnable() {
                    @Override
                    public void run() {
                        observer.onError(error);
                    }
                });
            }
        });
    }
}
