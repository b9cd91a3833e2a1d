package rxcreate;

import java.util.concurrent.atomic.AtomicBoolean;

import rx.OnSubscribe;
import rx.Source;

/** A source made from an OnSubscribe (RxJava's Single.create): each subscribe runs it once. */
public final class Creator<T> implements Source<T> {
    public final OnSubscribe onSubscribe;

    public Creator(OnSubscribe onSubscribe) {
        this.onSubscribe = onSubscribe;
    }

    @Override
    public void subscribe(Observer<? super T> observer) {
        Emitter<T> emitter = new Emitter<>(observer);
        try {
            onSubscribe.subscribe(emitter);
        } catch (Throwable e) {
            emitter.onError(e);
        }
    }

    /** Passes the first value or error on to the observer; later ones are dropped. */
    public static final class Emitter<T> {
        private final Observer<? super T> observer;
        private final AtomicBoolean done = new AtomicBoolean();

        Emitter(Observer<? super T> observer) {
            this.observer = observer;
        }

        public void emit(T value) {
            if (done.compareAndSet(false, true)) {
                observer.onSuccess(value);
            }
        }

        public void onError(Throwable error) {
            if (done.compareAndSet(false, true)) {
                observer.onError(error);
            }
        }
    }
}
