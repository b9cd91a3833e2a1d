package app.crypto;

import android.util.Base64;

/** Base64 text of SignatureCrypto's cipher bytes, without line breaks. */
final class ByteCodec {
    static byte[] encode(byte[] bytes) {
        return Base64.encode(bytes, Base64.NO_WRAP);
    }

    /**
     * Text that is not valid Base64 throws IllegalArgumentException.
     */
    static byte[] decode(String text) {
        return Base64.decode(text, Base64.NO_WRAP);
    }
}
