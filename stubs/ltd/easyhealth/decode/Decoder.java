// Stand-in for the app's native decoding library (ltd.easyhealth.decode.Decoder, a JNI library that
// cannot be had). It reports itself loaded and passes plain data through unchanged: it decodes
// nothing. The data shipped in src/main/assets is plain, so it reads as it is.
package ltd.easyhealth.decode;

import android.content.res.AssetManager;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

public final class Decoder {

    public static boolean loaded = true;

    private Decoder() {
    }

    /** Reads the asset at path as UTF-8 text, unchanged. */
    public static String getAllJsonNative(AssetManager assetManager, String path) throws IOException {
        try (InputStream in = assetManager.open(path)) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    /** Leaves the buffer as it is. */
    public static void decodeNative(byte[] buffer, int offset, int length, long position) {
    }

    /** Hands the bytes back unchanged. */
    public static byte[] decodeZipNative(byte[] data) {
        return data;
    }
}
