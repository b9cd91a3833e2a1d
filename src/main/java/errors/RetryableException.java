package errors;

/** A downloaded file failed its check; downloading it again may help. */
public class RetryableException extends Exception {
    /**
     * The no-argument form leaves getMessage() null.
     */
    public RetryableException() {
    }

    public RetryableException(String message) {
        super(message);
    }
}
