package debugtools;

/** Shared debug state shown by the explore page's ui-test module: a mode and a status message. */
public class DebugConfig {
    /**
     * Null until some caller assigns it, so readers must check before use.
     */
    public static DebugConfig instance;

    public final int mode;
    public Object message = "";

    public DebugConfig(int mode) {
        this.mode = mode;
    }
}
