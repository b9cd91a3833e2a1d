package app.errors;

import io.reactivex.exceptions.CompositeException;
import io.reactivex.internal.util.ExceptionHelper;

import java.util.concurrent.atomic.AtomicReference;

/**
 * Holds the first error, or a ChainedThrowable linking earlier errors to later ones, until
 * terminate swaps in ExceptionHelper.TERMINATED.
 */
public final class CompositeThrowable extends AtomicReference<Throwable> {
    // ExceptionHelper.TERMINATED marks that no further errors are accepted.
    public final boolean addThrowable(Throwable th) {
        boolean z = false;
        while (true) {
            Throwable th2 = get();
            if (th2 == ExceptionHelper.TERMINATED) {
                return false;
            }
            // The first error is stored as is; later ones wrap the current value so no earlier
            // error is lost.
            Throwable chainedThrowable = th2 == null ? th : new CompositeException(th2, th);
            while (true) {
                if (compareAndSet(th2, chainedThrowable)) {
                    z = true;
                    break;
                } else if (get() != th2) {
                    break;
                }
            }
            if (z) {
                return true;
            }
        }
    }

    public final Throwable terminate() {
        Throwable th2 = get();
        // After terminate, callers get the errors gathered so far; repeated calls return
        // TERMINATED itself.
        return th2 != ExceptionHelper.TERMINATED ? getAndSet(ExceptionHelper.TERMINATED) : th2;
    }
}
