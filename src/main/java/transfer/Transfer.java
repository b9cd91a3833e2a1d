package transfer;

/** Holds what a DownloadTask reports with its end; the task passes none (null). */
public final class Transfer {
    /**
     * Has no fields, so an instance carries nothing to read.
     */
    public static final class Result {
    }
}
