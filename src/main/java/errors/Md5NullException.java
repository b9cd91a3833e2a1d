package errors;

/** The digest of a downloaded file could not be computed. */
public class Md5NullException extends Exception {
    /**
     * The no-argument form leaves getMessage() null.
     */
    public Md5NullException() {
    }

    public Md5NullException(String message) {
        super(message);
    }
}
