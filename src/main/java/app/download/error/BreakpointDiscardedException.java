package app.download.error;

import java.io.IOException;

/**
 * The exception which will be throws when withdraw breakpoint task.
 */
public final class BreakpointDiscardedException extends IOException {
    public BreakpointDiscardedException() {
        super("Discard breakpoint because of on this special case, we have to download from "
                + "beginning");
    }
}
