package drinkcore

import androidx.appcompat.widget.Toolbar

/** The water plan's toolbars run under the status bar: applyColor pads one down by its height. */
object ToolbarUtils {
    @JvmStatic
    fun applyColor(toolbar: Toolbar, statusBarHeight: Int) {
        // The height is added to the current padding, so calling this twice pads twice.
        toolbar.setPadding(toolbar.paddingLeft, toolbar.paddingTop + statusBarHeight, toolbar.paddingRight, toolbar.paddingBottom)
        // Only a fixed height grows; the negative wrap_content and match_parent values are left as
        // they are.
        toolbar.layoutParams?.let { if (it.height > 0) it.height += statusBarHeight; toolbar.layoutParams = it }
    }
}
