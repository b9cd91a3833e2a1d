/*
 * Builds the weight sheet from a layout. The overridden setContentView, reached from init, clamps
 * weight into range, converts it to the shown unit, fills the integer, decimal and unit wheels,
 * and wires their listeners and both buttons. readPickerValue turns the wheels back into kg, and
 * dismiss reports onCancel unless confirmed was set beforehand.
 */
package app.ui.picker

import android.content.Context
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.picker.NumberPickerView
import app.click.ViewClickDispatcher
import app.listeners.SwitchClickListener
import com.google.android.material.bottomsheet.BottomSheetBehavior
import config.ActionConfig
import ixbelia.absworkout.abexercises.abs.R

/**
 * Bottom-sheet picker for today's weight: weight is kept in kg, currentUnit is the unit shown
 * (1 = lbs, 0 = kg); the listener gets kg, the unit and recordDate.
 */
class WeightPickerDialog(context: Context, weightKg: Double, unit: Int) : BasePickerDialog(context) {

    companion object {
        const val stable = 0
    }
    lateinit var unitValues: Array<String>
    lateinit var decimalValues: Array<String>
    lateinit var integerValues: Array<String>

    @JvmField var listener: ValueSelectionListener? = null
    fun setListener(listener: ValueSelectionListener) { this.listener = listener }
    @JvmField var weight = weightKg
    @JvmField var currentUnit = unit
    @JvmField var displayWeight = 0.0
    @JvmField var recordDate = System.currentTimeMillis()
    @JvmField var confirmed = false
    /**
     * These bounds are in kg, and the integer labels are built from them for whichever unit is
     * shown.
     */
    @JvmField val range = IntRange(20, 230)

    override fun dismiss() {
        super.dismiss()
        if (!confirmed) listener?.onCancel()
    }

    /**
     * Declared after the fields, so weight, currentUnit and range hold their values when the
     * overridden setContentView reads them; if this block were moved above them, range would still
     * be null.
     */
    init {
        setContentView(layoutInflater.inflate(R.layout.layout_weight_set_picker, null))
    }

    override fun setContentView(view: View) {
        super.setContentView(view)
        // The view's parent is the sheet container only after super.setContentView has added it.
        val behavior = BottomSheetBehavior.from(view.parent as View)
        behavior.addBottomSheetCallback(HeightPickerDialog.ExpandOnDrag(behavior))

        // Clamped before conversion so that the shown weight falls inside the wheel labels.
        clampToRange()
        displayWeight = ActionConfig.convertWeight(currentUnit, weight)
        integerValues = ActionConfig.buildWeightValues(range.first, range.last, currentUnit == 1)
        decimalValues = ActionConfig.buildDecimalValues(displayWeight, ActionConfig.decimalLowerBound(range, currentUnit), ActionConfig.decimalUpperBound(range, currentUnit))
        unitValues = arrayOf("kg", "lbs")
        val integerPicker = findViewById<NumberPickerView>(R.id.integerPicker)!!
        val decimalPicker = findViewById<NumberPickerView>(R.id.decimalPicker)!!
        val unitPicker = findViewById<NumberPickerView>(R.id.unitPicker)!!
        integerPicker.displayedValues = integerValues
        integerPicker.minValue = 0
        integerPicker.maxValue = integerValues.size - 1
        // If the weight's label is missing, indexOf gives -1 and the wheel starts on its first
        // entry instead of failing.
        integerPicker.value = maxOf(integerValues.indexOf(ActionConfig.integerPart(displayWeight)), 0)
        decimalPicker.displayedValues = decimalValues
        decimalPicker.minValue = 0
        decimalPicker.maxValue = decimalValues.size - 1
        decimalPicker.value = maxOf(decimalValues.indexOf(ActionConfig.decimalPart(displayWeight)), 0)
        unitPicker.displayedValues = unitValues
        unitPicker.minValue = 0
        unitPicker.maxValue = unitValues.size - 1
        // The labels' order matches the unit codes, so the picker value is also the unit: kg is 0
        // and lbs is 1.
        unitPicker.value = unitValues.indexOf(ActionConfig.weightUnitName(currentUnit))

        integerPicker.setOnValueChangedListener(DecimalRefreshListener(this))
        unitPicker.setOnValueChangedListener(WeightUnitChangeListener(this))
        findViewById<TextView>(R.id.btnPositive)!!.setOnClickListener(ViewClickDispatcher(this, 3))
        findViewById<TextView>(R.id.btnNegative)!!.setOnClickListener(SwitchClickListener(this, 1))
    }

    /** Keeps weight (kg) inside the range the integer labels cover. */
    fun clampToRange() {
        weight = weight.coerceIn(range.first.toDouble(), range.last.toDouble())
    }

    /** Reads the pickers into weight, in kg whatever unit is shown. */
    fun readPickerValue() {
        val str = findViewById<NumberPickerView>(R.id.integerPicker)!!.contentByCurrValue + findViewById<NumberPickerView>(R.id.decimalPicker)!!.contentByCurrValue
        weight = if (currentUnit == 1) ActionConfig.lbsToKg(str.toDouble()) else str.toDouble()
    }
}
