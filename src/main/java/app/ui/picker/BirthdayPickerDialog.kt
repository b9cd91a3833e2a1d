/*
 * Builds a DatePicker above a two-button row in code and shows it as a bottom sheet; the picker's
 * date listener keeps selectedMillis current, and dismiss reports onCancel unless confirmed was
 * set beforehand.
 */
package app.ui.picker

import android.content.Context
import android.view.Gravity
import android.widget.DatePicker
import android.widget.LinearLayout
import android.widget.TextView
import app.listeners.DialogClickListener
import app.util.ButtonClickListener
import java.util.Calendar

/**
 * Bottom-sheet date picker for the birthday: selectedMillis follows the picker; confirm (case 1 of
 * app.listeners.DialogClickListener) hands it to the listener, cancel (case 1 of
 * app.util.ButtonClickListener) only closes, which the listener hears as onCancel. Missing from the
 * first commit; written from its callers.
 */
class BirthdayPickerDialog(context: Context, birthday: Long) : BasePickerDialog(context) {

    companion object {
        const val stable = 0
    }

    @JvmField
    var listener: DateSelectionListener? = null

    @JvmField
    var selectedMillis = birthday

    @JvmField
    var confirmed = false

    /**
     * This block reads selectedMillis, so that property's declaration must stay above it; Kotlin
     * runs property initialisers and init blocks in the order they appear.
     */
    init {
        val content = LinearLayout(context)
        content.orientation = LinearLayout.VERTICAL
        val calendar = Calendar.getInstance()
        calendar.timeInMillis = selectedMillis
        val picker = DatePicker(context)
        // No date after the moment the dialog opens can be chosen.
        picker.maxDate = System.currentTimeMillis()
        picker.init(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)) { _, year, month, day ->
            calendar.set(year, month, day)
            selectedMillis = calendar.timeInMillis
        }
        content.addView(picker)
        val buttons = LinearLayout(context)
        // LayoutParams(0, wrap content, weight 1) gives each button half the row, with cancel on
        // the left of OK.
        buttons.addView(button(android.R.string.cancel, ButtonClickListener(this, 1)), LinearLayout.LayoutParams(0, -2, 1f))
        buttons.addView(button(android.R.string.ok, DialogClickListener(this, 1)), LinearLayout.LayoutParams(0, -2, 1f))
        content.addView(buttons)
        setContentView(content)
    }

    private fun button(text: Int, onClick: android.view.View.OnClickListener): TextView {
        val button = TextView(context)
        button.gravity = Gravity.CENTER
        // 48 dp in pixels: at a density of 2.75 this is 132.
        button.minHeight = (48 * context.resources.displayMetrics.density).toInt()
        button.setText(text)
        button.setOnClickListener(onClick)
        return button
    }

    override fun dismiss() {
        super.dismiss()
        if (!confirmed) listener?.onCancel()
    }
}
