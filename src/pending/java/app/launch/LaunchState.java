package app.launch;

import app.ui.AdConfig;

import strings.StringDecoder;

public final class LaunchState {

    public int resultCode;
    public String message;
    public AdConfig payload;
    public boolean finished;

    public LaunchState() {
        // The decoded value is not kept.
        StringDecoder.decode("", "");
    }
}
