package dialog

import android.content.Context
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.TextView
import app.listeners.DialogClickListener
import com.google.android.material.bottomsheet.BottomSheetDialog
import ixbelia.absworkout.abexercises.abs.R

/**
 * Asks the user to open the system settings to grant a permission: its button (case 6 of
 * app.listeners.DialogClickListener) tells the listener onConfirm; leaving it any other way tells
 * onCancel. Missing from the first commit; written from its callers.
 */
class GotoSettingsDialog(context: Context) : BottomSheetDialog(context) {

    companion object {
        const val stable = 0
    }

    @JvmField
    var listener: DialogListener? = null

    @JvmField
    var confirmed = false

    init {
        val content = LinearLayout(context)
        content.orientation = LinearLayout.VERTICAL
        val button = TextView(context)
        button.gravity = Gravity.CENTER
        // A 48 dp minimum touch height, for example 48 × 2.0 density gives 96 px.
        button.minHeight = (48 * context.resources.displayMetrics.density).toInt()
        button.setText(R.string.me_settings)
        button.setOnClickListener(DialogClickListener(this, 6))
        content.addView(button)
        setContentView(content)
    }

    override fun dismiss() {
        super.dismiss()
        // dismiss also runs after the button, so a confirming caller must set confirmed first or
        // onCancel is reported as well.
        if (!confirmed) listener?.onCancel()
    }
}
