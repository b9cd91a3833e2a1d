package app.collections2;

import java.util.List;

/**
 * Small list helpers.
 */
public final class CollectionUtils {
    private CollectionUtils() {
    }

    /** The sum of the values; 0 for a null or empty list. */
    public static float sumFloats(List<Float> values) {
        float sum = 0.0F;
        if (values != null) {
            for (Float value : values) {
                // A null element throws NullPointerException on unboxing.
                sum += value;
            }
        }
        return sum;
    }
}
