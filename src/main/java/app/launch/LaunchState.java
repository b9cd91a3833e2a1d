package app.launch;

import app.util2.ZipDownloader;

import strings.StringDecoder;

public final class LaunchState {

    public int resultCode;
    public String message;
    public ZipDownloader.Callback payload;
    public boolean finished;

    public LaunchState() {
        // The decoded value is not kept.
        StringDecoder.decode("", "");
    }
}
