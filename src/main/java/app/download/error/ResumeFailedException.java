package app.download.error;

import app.download3.DownloadError;

import java.io.IOException;

/**
 * The exception which will be throws when resume attempts failed.
 */
public final class ResumeFailedException extends IOException {

    public ResumeFailedException(DownloadError error) {
        super("Resume failed because of " + error);
    }
}
