package rx;

import java.util.List;

/**
 * A source of one value in a reactive chain (the shape of RxJava's SingleSource): subscribing runs
 * it and hands the value, or the error, to the observer.
 */
public interface Source<T> {
    void subscribe(Observer<? super T> observer);

    /** Hears the end of a Source: its value or its error, once. */
    interface Observer<T> {
        void onSuccess(T value);

        void onError(Throwable error);
    }

    /** A source that gives value at once. */
    static <T> Source<T> just(final T value) {
        return new Source<T>() {
            @Override
            public void subscribe(Observer<? super T> observer) {
                observer.onSuccess(value);
            }
        };
    }

    /** A source that never ends: its observer hears nothing. */
    static <T> Source<T> never() {
        return new Source<T>() {
            @Override
            public void subscribe(Observer<? super T> observer) {
            }
        };
    }

    /** Subscribes to every source; the observer hears each one's value or error as it comes. */
    static <T> Source<T> merge(final List<? extends Source<? extends T>> sources) {
        return new Source<T>() {
            @Override
            public void subscribe(Observer<? super T> observer) {
                for (Source<? extends T> source : sources) {
                    source.subscribe(observer);
                }
            }
        };
    }
}
