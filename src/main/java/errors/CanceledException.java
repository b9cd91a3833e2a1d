package errors;

/** A download was canceled. */
public class CanceledException extends Exception {
    /**
     * The no-argument form leaves getMessage() null.
     */
    public CanceledException() {
    }

    public CanceledException(String message) {
        super(message);
    }
}
