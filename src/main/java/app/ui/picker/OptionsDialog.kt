package app.ui.picker

import android.content.Context
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.NumberPicker
import android.widget.TextView
import app.listeners.DialogClickListener

/**
 * Bottom-sheet choice of the rest time between exercises, in seconds (5 to 180, in steps of 5):
 * selectedValue follows the picker; confirm (case 2 of app.listeners.DialogClickListener) hands it
 * to valueListener; closing otherwise tells it onCancel. Missing from the first commit; written
 * from its callers.
 */
class OptionsDialog(context: Context, value: Int) : BasePickerDialog(context) {

    companion object {
        const val stable = 0
        private const val STEP = 5
    }

    @JvmField
    var valueListener: IntValueListener? = null

    @JvmField
    var selectedValue = value

    @JvmField
    var confirmed = false

    init {
        val content = LinearLayout(context)
        content.orientation = LinearLayout.VERTICAL
        val picker = NumberPicker(context)
        // Label index 0 shows at value 1, so value v shows v * 5: 36 labels, 5 to 180.
        picker.displayedValues = Array(180 / STEP) { ((it + 1) * STEP).toString() }
        picker.minValue = 1
        picker.maxValue = 180 / STEP
        // Rounds down to a step and keeps it within 1 to 36, e.g. 42 shows 40 and 0 shows 5;
        // selectedValue keeps the given value until the wheel moves.
        picker.value = (selectedValue / STEP).coerceIn(1, 180 / STEP)
        picker.setOnValueChangedListener { _, _, newVal -> selectedValue = newVal * STEP }
        content.addView(picker)
        val ok = TextView(context)
        ok.gravity = Gravity.CENTER
        ok.minHeight = (48 * context.resources.displayMetrics.density).toInt()
        ok.setText(android.R.string.ok)
        ok.setOnClickListener(DialogClickListener(this, 2))
        content.addView(ok)
        setContentView(content)
    }

    override fun dismiss() {
        super.dismiss()
        // confirmed must be set before dismiss, or a confirm also reports onCancel.
        if (!confirmed) valueListener?.onCancel()
    }
}
