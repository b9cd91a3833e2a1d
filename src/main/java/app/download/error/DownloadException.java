package app.download.error;

import java.io.IOException;

public final class DownloadException extends IOException {

    public DownloadException(String message) {
        super(message);
    }

}
