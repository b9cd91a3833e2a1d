package strings;

// The app's hidden literals (calls like decode("R2EfZQ==", "SNTgmshm")) are left as they are:
// this decodes nothing and hands back its first argument unchanged.
public final class StringDecoder {

    private StringDecoder() {
    }

    /**
     * key is never read; a null value comes back as null.
     */
    public static String decode(String value, String key) {
        return value;
    }
}
