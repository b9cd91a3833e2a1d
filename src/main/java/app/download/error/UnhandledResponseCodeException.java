package app.download.error;

import java.io.IOException;

public final class UnhandledResponseCodeException extends IOException {
    
    public UnhandledResponseCodeException(int responseCode, long offset) {
        super("Response code can't handled on internal " + responseCode
                + " with current offset " + offset);
    }
}
