/*
 * Computes the SHA-1 digest of the signing certificate of a named package, and returns null unless
 * the package reports exactly one signature.
 */
package app.util3;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public final class SignatureHasher {
    @Deprecated
    public static byte[] getSignatureSha1(Context ctx, String pkg) throws PackageManager.NameNotFoundException {
        // An unknown package name makes this throw NameNotFoundException to the caller.
        PackageInfo info = com.google.android.gms.common.wrappers.Wrappers.packageManager(ctx).getPackageInfo(pkg, 64);
        if (info.signatures != null && info.signatures.length == 1) {
            MessageDigest digester = null;

            // Up to two attempts are made to obtain a SHA1 digester, and the loop stops at the
            // first that succeeds.
            for(int i = 0; i < 2; ++i) {
                try {
                    digester = MessageDigest.getInstance("SHA1");
                    if (digester != null) {
                        break;
                    }
                } catch (NoSuchAlgorithmException e) {
                }
            }

            if (digester == null) {
                return null;
            } else {
                // Hashes the single signature's bytes, giving a 20-byte digest.
                return digester.digest(info.signatures[0].toByteArray());
            }
        } else {
            return null;
        }
    }
}
