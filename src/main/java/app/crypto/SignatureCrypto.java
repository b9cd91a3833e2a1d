/*
 * Encrypts and decrypts strings with AES/CBC, using a key and IV cut from a digest of the app's
 * own signing signature, with the ciphertext carried as text through ByteCodec. readSignature
 * looks the signature up once and caches it in a static field. Both directions report any failure
 * through AppUtils.reportError and return an empty string.
 */
package app.crypto;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.pm.Signature;

import app.compat.AppUtils;

import plan.PlanChecks;

import java.io.UnsupportedEncodingException;
import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public final class SignatureCrypto {
    public static String cachedSignature;

    public static String decrypt(Context context, String str) {
        String signature = readSignature(context);
        String digest = PlanChecks.digest(signature);
        // The first 16 digest characters form the key and the rest form the IV. The IV must be
        // exactly 16 bytes, so any digest that is not 32 single-byte characters makes init throw,
        // and the method returns "".
        String substring = digest.substring(0, 16);
        String substring2 = digest.substring(16);
        try {
            Cipher instance = Cipher.getInstance("AES/CBC/PKCS5Padding");
            // Mode 2 is Cipher.DECRYPT_MODE; encrypt passes 1, ENCRYPT_MODE.
            instance.init(2, new SecretKeySpec(substring.getBytes(StandardCharsets.UTF_8), "AES"), new IvParameterSpec(substring2.getBytes(StandardCharsets.UTF_8)));
            return new String(instance.doFinal(ByteCodec.decode(str)));
        } catch (Exception e) {
            AppUtils.reportError(e);
            return "";
        }
    }

    public static String encrypt(Context context, String str) {
        String signature = readSignature(context);
        String digest = PlanChecks.digest(signature);
        String substring = digest.substring(0, 16);
        String substring2 = digest.substring(16);
        try {
            Cipher instance = Cipher.getInstance("AES/CBC/PKCS5Padding");
            instance.init(1, new SecretKeySpec(substring.getBytes(StandardCharsets.UTF_8), "AES"), new IvParameterSpec(substring2.getBytes(StandardCharsets.UTF_8)));
            byte[] encrypted = instance.doFinal(str.getBytes(StandardCharsets.UTF_8));
            try {
                return new String(ByteCodec.encode(encrypted), "US-ASCII");
            } catch (UnsupportedEncodingException e) {
                throw new AssertionError(e);
            }
        } catch (Exception e) {
            AppUtils.reportError(e);
            return "";
        }
    }

    public static String readSignature(Context context) {
        if (cachedSignature == null) {
            try {
                // Flag 64 is GET_SIGNATURES. Each signature overwrites the cache, so the last one
                // listed is kept, and a NameNotFoundException leaves the cache null so the next
                // call tries again.
                for (Signature signature : context.getPackageManager().getPackageInfo(context.getPackageName(), 64).signatures) {
                    cachedSignature = signature.toCharsString();
                }
            } catch (PackageManager.NameNotFoundException e) {
                AppUtils.reportError(e);
            }
        }
        return cachedSignature;
    }
}
