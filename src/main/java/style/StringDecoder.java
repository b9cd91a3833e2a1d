package style;

/**
 * Layout values shared by the explore modules (not a string decoder): the page's side margin in
 * dp.
 */
public final class StringDecoder {
    private static StringDecoder instance;

    /**
     * In dp. Convert it before using it as pixels, for example with DisplayUtils.dp2px.
     */
    public int leftRightMargin = 16;

    public static StringDecoder getInstance() {
        if (instance == null) {
            instance = new StringDecoder();
        }
        return instance;
    }
}
