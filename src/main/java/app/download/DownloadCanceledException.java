package app.download;

/** A video download was canceled or is already running; the batch handlers skip it. */
public class DownloadCanceledException extends Exception {
    /**
     * It carries no message; the type alone marks the skip.
     */
    public DownloadCanceledException() {
    }
}
