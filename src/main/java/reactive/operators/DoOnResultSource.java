package reactive.operators;

import functions.Consumer;
import rx.Source;

/** Gives the source's value to the consumer before the observer hears it (RxJava's doOnSuccess). */
public final class DoOnResultSource<T> implements Source<T> {
    public final Source<T> source;
    public final Consumer onSuccess;

    public DoOnResultSource(Source<T> source, Consumer onSuccess) {
        this.source = source;
        this.onSuccess = onSuccess;
    }

    @Override
    public void subscribe(final Observer<? super T> observer) {
        source.subscribe(new Observer<T>() {
            @Override
            public void onSuccess(T value) {
                try {
                    onSuccess.accept(value);
                } catch (Throwable e) {
                    observer.onError(e);
                    return;
                }
                observer.onSuccess(value);
            }

            @Override
            public void onError(Throwable error) {
                observer.onError(error);
            }
        });
    }
}
