/*
 * Static wrappers over two platform calls. One reads process exit reasons with a null package, pid
 * 0 and limit 0, which the platform treats as the caller's package, any process and no limit. The
 * other sets insets on a WindowInsets.Builder.
 */
package app.compat;

import android.app.ActivityManager;
import android.graphics.Insets;
import android.view.WindowInsets;

import java.util.List;

public final class PlatformApiHelper {
    public static List getHistoricalProcessExitReasons(ActivityManager activityManager) {
        return activityManager.getHistoricalProcessExitReasons(null, 0, 0);
    }

    public static void setBuilderInsets(WindowInsets.Builder builder, int typeMask, Insets insets) {
        builder.setInsets(typeMask, insets);
    }
}
