// Stand-in for MPAndroidChart 3.1 (com.github.mikephil.charting.utils.Utils), which Maven Central does not serve (JitPack only):
// a small working replacement with only the members the app calls, written from the app's calls.
package com.github.mikephil.charting.utils;

import android.content.res.Resources;

public final class Utils {
    private Utils() {
    }

    public static float convertDpToPixel(float dp) {
        // Scales by the system density and needs no Utils.init, unlike MPAndroidChart, which
        // returns dp unchanged before init.
        return dp * Resources.getSystem().getDisplayMetrics().density;
    }
}
