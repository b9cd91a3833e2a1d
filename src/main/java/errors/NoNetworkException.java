package errors;

/** A download could not start: there is no network. */
public class NoNetworkException extends Exception {
    /**
     * The no-argument form leaves getMessage() null.
     */
    public NoNetworkException() {
    }

    public NoNetworkException(String message) {
        super(message);
    }
}
