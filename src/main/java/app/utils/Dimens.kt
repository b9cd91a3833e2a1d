package app.utils

import android.content.Context

/** dp to whole pixels for this context's screen (0 without a context). */
fun Context?.dp(value: Float): Int =
    if (this == null) 0 else (value * resources.displayMetrics.density).toInt()
