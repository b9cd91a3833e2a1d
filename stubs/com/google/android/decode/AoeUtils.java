// Stand-in for the app's image decoding helper (com.google.android.decode.AoeUtils, part of a
// library that cannot be had). It reads the stream and hands the bytes back unchanged: it decodes
// nothing.
package com.google.android.decode;

import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;

public final class AoeUtils {

    private AoeUtils() {
    }

    /** The stream's bytes, unchanged; a read failure is thrown as UncheckedIOException. */
    public static byte[] a(InputStream in) {
        try {
            return in.readAllBytes();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
