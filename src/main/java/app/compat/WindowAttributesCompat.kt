package app.compat

import android.view.WindowManager

/** Window attributes for Android 9+ screens with a display cutout. */
object WindowAttributesCompat {
    /** Lets the window draw into the cutout on the short edges. */
    @JvmStatic
    fun adjust(attributes: WindowManager.LayoutParams) {
        // This field exists only from API 28, so callers must check the version first.
        attributes.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES
    }
}
