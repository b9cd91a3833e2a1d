package reactive.observers;

import functions.Consumer;
import rx.Source;

/** The end of a chain: gives the value to onSuccess or the error to onError (RxJava's ConsumerSingleObserver). */
public final class ResultObserver<T> implements Source.Observer<T> {
    public final Consumer onSuccess;
    public final Consumer onError;

    public ResultObserver(Consumer onSuccess, Consumer onError) {
        this.onSuccess = onSuccess;
        this.onError = onError;
    }

    @Override
    public void onSuccess(T value) {
        try {
            onSuccess.accept(value);
        } catch (Throwable e) {
            onError(e);
        }
    }

    @Override
    public void onError(Throwable error) {
        try {
            onError.accept(error);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }
}
