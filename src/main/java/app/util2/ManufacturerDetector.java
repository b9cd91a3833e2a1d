package app.util2;

import android.content.Context;
import android.os.Build;

import java.util.Locale;

/** The phone's maker, in lower case (Build.MANUFACTURER). */
public final class ManufacturerDetector {

    public static String detect(Context context) {
        String maker = Build.MANUFACTURER;
        // Locale.ROOT keeps lower-casing the same under any language; null gives an empty string.
        return maker == null ? "" : maker.toLowerCase(Locale.ROOT);
    }
}
