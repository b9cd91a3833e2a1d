package style;

/**
 * Layout values shared by the explore modules (not a string decoder): the page's side margin in
 * dp, read under the several names the modules use.
 */
public final class StringDecoder {
    private static StringDecoder instance;

    public int leftRightMargin = 16;
    public int moduleMargin = 16;
    public int leftMargin = 16;
    public int horizontalMargin = 16;

    public static StringDecoder getInstance() {
        if (instance == null) {
            instance = new StringDecoder();
        }
        return instance;
    }
}
