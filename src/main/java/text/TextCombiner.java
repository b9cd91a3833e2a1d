package text;

/**
 * Joins its parts into one string, in order, as Java's + on strings does (null gives "null").
 */
public final class TextCombiner {
    private TextCombiner() {
    }

    /**
     * No parts gives an empty string. join("a", 1, null) gives "a1null".
     */
    public static String join(Object... parts) {
        StringBuilder builder = new StringBuilder();
        for (Object part : parts) {
            builder.append(part);
        }
        return builder.toString();
    }

    public static String concat(Object... parts) {
        return join(parts);
    }
}
