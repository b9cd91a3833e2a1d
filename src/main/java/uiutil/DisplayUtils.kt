package uiutil

import android.content.Context

object DisplayUtils {
    /**
     * All four converters give the same result as ActionConfig.dpToPx.
     */
    @JvmStatic
    fun dp2px(context: Context, dp: Float): Int = config.ActionConfig.dpToPx(context, dp)

    @JvmStatic
    fun dpToPx(context: Context, dp: Float): Int = dp2px(context, dp)

    @JvmStatic
    fun dpToPxInt(context: Context, dp: Float): Int = dp2px(context, dp)

    /**
     * The Int overload converts to Float first, so dpToPxInt(ctx, 16) equals dp2px(ctx, 16f).
     */
    @JvmStatic
    fun dpToPxInt(context: Context, dp: Int): Int = dp2px(context, dp.toFloat())

    /** Keeps the screen on while the activity shows (the exercise video plays there). */
    @JvmStatic
    fun apply(activity: android.app.Activity) = activity.window.addFlags(android.view.WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
}
