/*
 * Holds a Random seeded from the clock when the object is made, plus a static empty byte array
 * named lock.
 */
package app.pedometer;

import java.util.Random;

public final class RandomSource {
    public static RandomSource instance = null;

    public final Random random = new Random(System.currentTimeMillis());
    public static final byte[] lock = new byte[0];
}
