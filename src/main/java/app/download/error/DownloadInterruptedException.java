package app.download.error;

import java.io.IOException;

public class DownloadInterruptedException extends IOException {
    public static final DownloadInterruptedException INSTANCE = new DownloadInterruptedException() {
        @Override
        public final void printStackTrace() {
            throw new IllegalAccessError("Stack is ignored for signal");
        }
    };

    public DownloadInterruptedException() {
        super("Interrupted");
    }
}
