/*
 * showTip, showError and showWithIcon all route to show, so every message appears the same way, as
 * a short Toast.
 */
package toast

import android.content.Context
import android.view.View
import android.widget.Toast

/**
 * Short messages over a screen; container is the screen's root view the message belongs to.
 */
object ToastHelper {

    @JvmStatic
    @JvmOverloads
    fun show(context: Context?, container: View?, text: String, iconRes: Int = 0) {
        // The given context wins; without it the container's context is used, and with neither the
        // call does nothing.
        val ctx = context ?: container?.context ?: return
        Toast.makeText(ctx, text, Toast.LENGTH_SHORT).show()
    }

    @JvmStatic
    fun showTip(context: Context?, container: View?, text: String) = show(context, container, text)

    @JvmStatic
    fun showError(context: Context?, container: View?, text: String) = show(context, container, text)

    @JvmStatic
    fun showWithIcon(context: Context?, container: View?, text: String, iconRes: Int) = show(context, container, text, iconRes)
}
