package errors;

/** A download ended without its file; the message names the cause. */
public class DownloadFailedException extends Exception {
    /**
     * Without a message, getMessage() returns null and no cause is named.
     */
    public DownloadFailedException() {
    }

    public DownloadFailedException(String message) {
        super(message);
    }
}
