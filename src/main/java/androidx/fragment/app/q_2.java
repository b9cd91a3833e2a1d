package androidx.fragment.app;

/** R8 bag: a string builder started with prefix, number and suffix. */
public final class q_2 {
    private q_2() {
    }

    /**
     * Example: g("id=", 42, ";") holds "id=42;". The builder is returned so callers can go on
     * appending.
     */
    public static StringBuilder g(String prefix, long number, String suffix) {
        StringBuilder builder = new StringBuilder(prefix);
        builder.append(number);
        builder.append(suffix);
        return builder;
    }
}
