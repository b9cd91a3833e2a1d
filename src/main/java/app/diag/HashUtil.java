package app.diag;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import strings.StringDecoder;

public final class HashUtil {
    // Lookup table indexed by each 4-bit half of a digest byte.
    public static final String NIBBLE_CHARS = StringDecoder.decode("", "");

    public static String hashHex(String text) {
        StringBuffer stringBuffer;
        String result = "";
        try {
            MessageDigest messageDigest = MessageDigest.getInstance(StringDecoder.decode("", ""));
            messageDigest.update(text.getBytes(), 0, text.getBytes().length);
            byte[] digest = messageDigest.digest();
            if (digest != null) {
                stringBuffer = new StringBuffer(digest.length * 2);
                for (int i = 0; i < digest.length; i++) {
                    stringBuffer.append(NIBBLE_CHARS.charAt((digest[i] >> 4) & 15));
                    stringBuffer.append(NIBBLE_CHARS.charAt(digest[i] & 15));
                }
            } else {
                stringBuffer = null;
            }
            if (stringBuffer != null) {
                result = stringBuffer.toString();
            }
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return result;
    }

    // the name DownloadService calls
    public static String md5(String text) {
        return hashHex(text);
    }
}
