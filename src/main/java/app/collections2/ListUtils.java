package app.collections2;

import kotlin.collections.ArraysKt;

// Array look-ups the pickers use on their label arrays (kotlin's ArraysKt underneath).
public final class ListUtils {

    private ListUtils() {
    }

    /**
     * Returns -1 when the element is absent.
     */
    public static <T> int indexOf(T[] array, T element) {
        return ArraysKt.indexOf(array, element);
    }

    /**
     * first and last throw NoSuchElementException on an empty array.
     */
    public static <T> T first(T[] array) {
        return ArraysKt.first(array);
    }

    public static <T> T last(T[] array) {
        return ArraysKt.last(array);
    }
}
