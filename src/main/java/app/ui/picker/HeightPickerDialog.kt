/*
 * Shows a bottom-sheet height picker with three wheels (a whole-number part, a fraction or inch
 * part, and a unit), seeded from a height in centimetres and a unit code. The init block calls
 * setContentView. Its override clamps the height, converts it to the display unit, fills each
 * wheel's entries and selection, and then attaches the change and button listeners. readPickers,
 * also reached through commitInput, turns the wheels' current text back into centimetres in
 * heightCm. The confirmed flag decides whether dismiss reports onCancel to the
 * HeightPickerListener, and ExpandOnDrag holds the sheet expanded.
 */
package app.ui.picker

import android.content.Context
import android.graphics.Typeface
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.picker.NumberPickerView
import androidx.fragment.app.j_2
import app.font.FontLoader
import config.ActionConfig
import app.util.ActionClickListener
import app.util.ButtonClickListener
import app.util.NumberFormatter
import com.google.android.material.bottomsheet.BottomSheetBehavior
import ixbelia.absworkout.abexercises.abs.R

/**
 * Expects height in centimetres. initialUnit is matched as 0 for metric and 3 for imperial in the
 * conversion below, and any other code yields 0.0 there.
 */
class HeightPickerDialog(context: Context, height: Double, val initialUnit: Int) : BasePickerDialog(context) {

    companion object {
        const val NONE = 0
    }
    /**
     * Assigned inside setContentView, which init calls, so they are set once construction
     * finishes; reading one earlier throws UninitializedPropertyAccessException.
     */
    lateinit var unitValues: Array<String>
    lateinit var decimalValues: Array<String>
    lateinit var integerValues: Array<String>

    @JvmField
    var listener: HeightPickerListener? = null
    /**
     * Without a listener, dismiss has no one to report to, since it calls onCancel through a
     * null-safe call.
     */
    fun setListener(listener: HeightPickerListener) { this.listener = listener }

    /**
     * Starts as the constructor value, is clamped during setup and is replaced by readPickers with
     * the value read back from the wheels.
     */
    @JvmField
    var heightCm = height
    /**
     * Height in the display unit: centimetres for unit 0, inches for unit 3.
     */
    @JvmField
    var displayHeight = heightCm
    /**
     * Stays 0 until setContentView copies initialUnit into it; readPickers branches on this field.
     */
    @JvmField
    var unitSystem = 0


    /**
     * Must be true before dismiss() runs for a confirmed choice; otherwise dismiss also reports
     * onCancel.
     */
    @JvmField
    var confirmed = false

    /**
     * Dialog.cancel() also ends in dismiss(), so cancellation passes through this same check.
     */
    override fun dismiss() {
        super.dismiss()
        if (!confirmed) listener?.onCancel()
    }

    /**
     * Inclusive 30..271 cm, the span handed to heightIntegerValues. It is declared above init
     * because init's setContentView call reads it, and Kotlin runs initializers in source order,
     * so placing it below init would leave it null there.
     */
    @JvmField
    val heightRange = IntRange(30, 271)

    /**
     * All wheel setup happens in the setContentView override. The typefaces are applied after it
     * because findViewById only finds the wheels once the content view is set.
     */
    init {
        val contentView =
            layoutInflater.inflate(R.layout.layout_height_set_picker, null)
        setContentView(contentView)

        // Each wheel draws unselected entries in the regular weight and the selected entry in bold
        // of the same font.
        findViewById<NumberPickerView>(R.id.integerPicker)!!.contentNormalTextTypeface = Typeface.create(FontLoader.loadFont(context, R.font.lato_regular),Typeface.NORMAL)
        findViewById<NumberPickerView>(R.id.decimalPicker)!!.contentNormalTextTypeface = Typeface.create(FontLoader.loadFont(context, R.font.lato_regular),Typeface.NORMAL)
        findViewById<NumberPickerView>(R.id.unitPicker)!!.contentNormalTextTypeface = Typeface.create(FontLoader.loadFont(context, R.font.lato_regular),Typeface.NORMAL)
        
        findViewById<NumberPickerView>(R.id.integerPicker)!!.contentSelectedTextTypeface = Typeface.create(FontLoader.loadFont(context, R.font.lato_regular),Typeface.BOLD)
        findViewById<NumberPickerView>(R.id.decimalPicker)!!.contentSelectedTextTypeface = Typeface.create(FontLoader.loadFont(context, R.font.lato_regular),Typeface.BOLD)
        findViewById<NumberPickerView>(R.id.unitPicker)!!.contentSelectedTextTypeface = Typeface.create(FontLoader.loadFont(context, R.font.lato_regular),Typeface.BOLD)
        

        findViewById<TextView>(R.id.tvDialogTitle)!!.setText(2131951961)
        
        
    }

    override fun setContentView(view: View) {
        super.setContentView(view)
        // BottomSheetBehavior.from throws unless the parent's layout params carry a
        // BottomSheetBehavior, which holds only after super.setContentView has placed the view in
        // the sheet container.
        val behavior = BottomSheetBehavior.from(view.parent as View)
        behavior.addBottomSheetCallback(ExpandOnDrag(behavior))


        // 控制高度范围, 30-271 cm
        if (heightCm < 30) {
            heightCm = 30.0
        } else if (heightCm >= 272) {
            // Values of 272 or more become 271.9, keeping the integer part at heightRange.last;
            // e.g. 300 becomes 271.9, while 271.5 is left as is.
            heightCm = 271.9
        }

        // 公英制切换
        // in: heightCm in cm
        // out: displayHeight in local units
        displayHeight = when (initialUnit) {
            0 -> heightCm // incoming cm for metric
            // E.g. 170 cm becomes about 66.93 inches. The 30 cm minimum becomes about 11.81
            // inches, which the floor below lifts to 12.
            3 -> heightCm / 2.54 // cm->inch for imperial
            else -> 0.0
        }
        // 确保英尺最低为1英尺
        if (ActionConfig.isImperial(initialUnit) && displayHeight < 12) displayHeight = 12.0
        unitSystem = initialUnit

        // integer picker
        integerValues = ActionConfig.heightIntegerValues(heightRange.first, heightRange.last, initialUnit == 0)
        // The formatter is chosen per unit system on each setup, so the integer wheel never keeps
        // a formatter meant for the other system.
        if (ActionConfig.isImperial(unitSystem)) findViewById<NumberPickerView>(R.id.integerPicker)!!.formatter = j_2()
        else findViewById<NumberPickerView>(R.id.integerPicker)!!.formatter = null
        findViewById<NumberPickerView>(R.id.integerPicker)!!.displayedValues = integerValues
        // Wheel values are indices into integerValues, so the range is 0 to size - 1, and the
        // chosen entry's text is what readPickers later parses.
        findViewById<NumberPickerView>(R.id.integerPicker)!!.maxValue = integerValues.size - 1
        findViewById<NumberPickerView>(R.id.integerPicker)!!.minValue = 0
        if (unitSystem == 0) {
            // Selection is by string equality, so toIntString must yield text exactly like an
            // integerValues entry.
            findViewById<NumberPickerView>(R.id.integerPicker)!!.value = integerValues.indexOf(ActionConfig.toIntString(displayHeight))

        } else {
            // In imperial mode the integer wheel holds feet; the feet part of toFeetAndInches is
            // turned into text to find its entry.
            findViewById<NumberPickerView>(R.id.integerPicker)!!.value = integerValues.indexOf(ActionConfig.toFeetAndInches(displayHeight).first.toString())
        }

        // decimal picker
        if (unitSystem == 0) {
            decimalValues = ActionConfig.decimalDigits()
            findViewById<NumberPickerView>(R.id.decimalPicker)!!.displayedValues = decimalValues
            findViewById<NumberPickerView>(R.id.decimalPicker)!!.maxValue = decimalValues.size - 1
            findViewById<NumberPickerView>(R.id.decimalPicker)!!.minValue = 0
            findViewById<NumberPickerView>(R.id.decimalPicker)!!.value = decimalValues.indexOf(ActionConfig.decimalDigitOf(displayHeight))
        } else {
            // Twelve entries, 0 to 11, so the inch wheel never reaches a full foot and feet * 12 +
            // inches in readPickers stays unambiguous.
            decimalValues = Array(12) { i ->
                "$i"
            }
            findViewById<NumberPickerView>(R.id.decimalPicker)!!.formatter = NumberFormatter()
            findViewById<NumberPickerView>(R.id.decimalPicker)!!.displayedValues = decimalValues
            findViewById<NumberPickerView>(R.id.decimalPicker)!!.maxValue = decimalValues.size - 1
            findViewById<NumberPickerView>(R.id.decimalPicker)!!.minValue = 0
            // The inch part of toFeetAndInches is asserted non-null and converted with toIntString
            // to match one of these entries.
            findViewById<NumberPickerView>(R.id.decimalPicker)!!.value = decimalValues.indexOf(
                ActionConfig.toIntString(
                    ActionConfig.toFeetAndInches(displayHeight).second!!
                )
            )
        }



        // cm,ft.in picker
        unitValues = arrayOf("cm", "ft · in")
        findViewById<NumberPickerView>(R.id.unitPicker)!!.displayedValues = unitValues
        findViewById<NumberPickerView>(R.id.unitPicker)!!.maxValue = unitValues.size - 1
        findViewById<NumberPickerView>(R.id.unitPicker)!!.minValue = 0
        // Index 0 is cm and index 1 is ft · in; unit code 0 selects cm and every other code
        // selects ft · in.
        findViewById<NumberPickerView>(R.id.unitPicker)!!.value = unitValues.indexOf(when (unitSystem) {
            0 -> "cm"
            else -> "ft · in"
        })

        // 事件监听
        findViewById<NumberPickerView>(R.id.unitPicker)!!.setOnValueChangedListener(HeightPickerChangeListener(this, 0))
        // Listeners are attached only after all three wheels have their entries and selection, so
        // the values set above cannot reach them.
        findViewById<NumberPickerView>(R.id.integerPicker)!!.setOnValueChangedListener(WeightPickerChangeListener(this, 0))
        findViewById<NumberPickerView>(R.id.decimalPicker)!!.setOnValueChangedListener(PickerChangeListener(this, 0))

        findViewById<TextView>(R.id.btnPositive)!!.setOnClickListener(ActionClickListener(this, 1))
        findViewById<TextView>(R.id.btnNegative)!!.setOnClickListener(ButtonClickListener(this, 2))
    }

    /**
     * Returns Unit; callers read the result from heightCm afterwards.
     */
    fun commitInput() = readPickers()

    /**
     * Writes heightCm from the wheels as currently shown, using unitSystem rather than initialUnit
     * to decide how to read them, with no clamping. In metric the two wheels' texts are joined and
     * parsed, so the result has a fraction only if the decimal entries carry their own separator.
     */
    fun readPickers() {
        // 根据英制或公制读取 pickers 的值, 结果为 cm
        heightCm = if (ActionConfig.isImperial(unitSystem)) {

            // toInt() throws NumberFormatException unless the shown entry is plain digits.
            // Example: 5 ft and 7 in give (5 * 12 + 7) * 2.54 = 170.18 cm.
            val feetValue = findViewById<NumberPickerView>(R.id.integerPicker)!!.contentByCurrValue.toInt()
            val inchValue = findViewById<NumberPickerView>(R.id.decimalPicker)!!.contentByCurrValue.toInt()

            (feetValue * 12 + inchValue) * 2.54
        } else {
            (findViewById<NumberPickerView>(R.id.integerPicker)!!.contentByCurrValue + findViewById<NumberPickerView>(R.id.decimalPicker)!!.contentByCurrValue)
                .toDouble()
        }

    }


    // keeps the sheet expanded as soon as the user starts dragging it
    class ExpandOnDrag(private val behavior: BottomSheetBehavior<View>) : BottomSheetBehavior.BottomSheetCallback() {
        /**
         * Left empty; only state changes are acted on.
         */
        override fun onSlide(bottomSheet: View, slideOffset: Float) {}

        override fun onStateChanged(bottomSheet: View, newState: Int) {

            // Forcing expanded as soon as a drag begins makes a downward swipe snap back rather
            // than settle lower.
            if (newState == BottomSheetBehavior.STATE_DRAGGING) {
                behavior.setState(BottomSheetBehavior.STATE_EXPANDED)
            }
        }
    }


}
