package reactive.operators;

import functions.Function;
import rx.Source;

/**
 * Maps the source's value through the function to the next source and passes on that one's end
 * (RxJava's flatMap; the chain keeps one value type, as its callers' sources are typed); an error of either, or of the function, goes to the observer.
 */
public final class ErrorHandlingSource<T> implements Source<T> {
    public final Source<T> source;
    public final Function mapper;

    public ErrorHandlingSource(Source<T> source, Function mapper) {
        this.source = source;
        this.mapper = mapper;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void subscribe(final Observer<? super T> observer) {
        source.subscribe(new Observer<T>() {
            @Override
            public void onSuccess(T value) {
                Source<T> next;
                try {
                    next = (Source<T>) mapper.apply(value);
                } catch (Throwable e) {
                    observer.onError(e);
                    return;
                }
                next.subscribe(observer);
            }

            @Override
            public void onError(Throwable error) {
                observer.onError(error);
            }
        });
    }
}
