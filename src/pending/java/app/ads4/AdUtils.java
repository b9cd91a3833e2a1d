/*
 * Checks whether an app package is present on the device, treating any failed lookup as not
 * installed and logging the package name in that case.
 */
package app.ads4;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.util.Log;

import strings.StringDecoder;

public final class AdUtils {
    public static final String TAG = NativeBannerAd.class.getName();

    public static boolean isPackageInstalled(Context context, String packageName) {

        PackageInfo packageInfo = null;
        try {
            // Any Throwable from the lookup leaves packageInfo null, so the method returns false
            // instead of throwing.
            packageInfo = context.getPackageManager().getPackageInfo(packageName, 8192);
        } catch (Throwable e) {
        }
        if (packageInfo == null) {
            Log.e(StringDecoder.decode("", ""), StringDecoder.decode("", "") + packageName);
            return false;
        }
        return true;
    }
}
