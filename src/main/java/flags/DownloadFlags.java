package flags;

/** Switch read while a video's download link is made (debug logging of the download); off by default. */
public final class DownloadFlags {
    /**
     * This is a plain static, not volatile, so set it before download threads read it.
     */
    public static boolean enabled;

    private DownloadFlags() {
    }
}
