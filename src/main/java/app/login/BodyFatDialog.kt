package app.login

import android.content.Context
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.TextView
import app.click.ClickActionListener
import com.google.android.material.bottomsheet.BottomSheetDialog

/**
 * Bottom sheet for the body-fat level: selectedBodyFat holds the current choice (it opens with the
 * stored one); saving (app.login.BodyFatSaveListener) tells saveCallback, closing (case 6 of
 * app.click.ClickActionListener) only dismisses. Missing from the first commit; written from its
 * callers.
 */
class BodyFatDialog(context: Context, bodyFat: String) : BottomSheetDialog(context) {

    interface BodyFatSaveCallback {
        fun onValueChanged()
    }

    companion object {
        const val DEFAULT_FLAG = 0
    }

    @JvmField
    var selectedBodyFat = bodyFat

    @JvmField
    var saveCallback: BodyFatSaveCallback? = null

    init {
        val content = LinearLayout(context)
        content.orientation = LinearLayout.VERTICAL
        val close = TextView(context)
        close.gravity = Gravity.CENTER
        // 48dp in pixels, truncated: at density 2.0 the close row is at least 96px tall.
        close.minHeight = (48 * context.resources.displayMetrics.density).toInt()
        close.setText(android.R.string.cancel)
        // Case 6 neither calls saveCallback nor resets selectedBodyFat.
        close.setOnClickListener(ClickActionListener(this, 6))
        content.addView(close)
        setContentView(content)
    }
}
