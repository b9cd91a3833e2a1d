package errors;

/** A download stopped because the same task is already running. */
public class PausedException extends Exception {
    /**
     * The no-argument form leaves getMessage() null.
     */
    public PausedException() {
    }

    public PausedException(String message) {
        super(message);
    }
}
