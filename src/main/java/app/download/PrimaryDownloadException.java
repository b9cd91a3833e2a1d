package app.download;

/** A video download from the main server failed; the chain falls back to the backup server. */
public class PrimaryDownloadException extends Exception {
    public PrimaryDownloadException() {
    }

    /**
     * The message holds the name of the failing status, as FirebaseDownloadListener passes it.
     */
    public PrimaryDownloadException(String message) {
        super(message);
    }
}
