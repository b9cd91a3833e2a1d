/*
 * Shows a bottom-sheet goal-weight picker seeded from a weight and a unit code, which the checks
 * below read as 1 for imperial and 0 for metric. The init block calls setContentView. Its override
 * floors the weight, converts it for display, fills the first set of integer, decimal and unit
 * wheels, and wires change, touch and button listeners; init then styles both wheel sets.
 * readPickers, also reached through commitInput, parses the first set's wheels back into kilograms
 * in weight. dismiss reports onCancel to the WeightGoalListener unless confirmed is set.
 */
package app.ui.picker

import android.app.Activity
import android.graphics.Typeface
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.picker.NumberPickerView
import app.click.ClickActionListener
import app.click.ClickDispatchListener
import app.click.ViewClickDispatcher
import app.font.FontLoader
import config.ActionConfig
import com.google.android.material.bottomsheet.BottomSheetBehavior
import kotlin.math.max
import ixbelia.absworkout.abexercises.abs.R

/**
 * weight is a public field: setup may raise it to a floor, and readPickers overwrites it with
 * kilograms.
 */
class WeightGoalDialog(activity: Activity, @JvmField var weight: Double, val unitSystem: Int) : BasePickerDialog(activity) {
    
    companion object {
        const val NONE = 0
    }
    
    /**
     * unitValues, decimalValues and integerValues are assigned inside setContentView, which init
     * calls, so they are set once construction finishes.
     */
    lateinit var unitValues: Array<String>
    lateinit var decimalValues: Array<String>
    lateinit var integerValues: Array<String>
    lateinit var valueLabels: Array<String>

    @JvmField
    var listener: WeightGoalListener? = null
    fun setListener(listener: WeightGoalListener) { this.listener = listener }

    
    
    /**
     * Starts equal to weight, then holds weightInUnit(unitSelector, weight), the number the
     * integer and decimal wheels are set from.
     */
    @JvmField
    var weightKg:Double = weight
    
    /**
     * Starts at 1 but is replaced by unitSystem at the top of setContentView; readPickers decides
     * between lbs and kg from it.
     */
    @JvmField
    var unitSelector = 1

    @JvmField
    var confirmed = false

    /**
     * Dialog.cancel() also ends here. Code that confirms must set confirmed first or onCancel
     * fires too.
     */
    override fun dismiss() {
        super.dismiss()
        if (!confirmed) listener?.onCancel()
    }

    /**
     * Inclusive 20..230, handed to weightIntegerValues. It is declared above init so it is already
     * set when init's setContentView call reads it.
     */
    @JvmField
    val weightRange = IntRange(20, 230)
    @JvmField
    var initialWeight = 0.0
    @JvmField
    var confirmedWeight = 0.0
    @JvmField
    var goalWeight = 0.0
    /**
     * findViewById finds the wheels only after setContentView, so the fonts come after it.
     */
    init {
        val contentView =
            layoutInflater.inflate(R.layout.layout_weight_goal_picker, null)
        setContentView(contentView)

        findViewById<NumberPickerView>(R.id.integerPicker1)!!.contentNormalTextTypeface = Typeface.create(FontLoader.loadFont(activity, R.font.lato_regular),Typeface.NORMAL)
        findViewById<NumberPickerView>(R.id.decimalPicker1)!!.contentNormalTextTypeface = Typeface.create(FontLoader.loadFont(activity, R.font.lato_regular),Typeface.NORMAL)
        findViewById<NumberPickerView>(R.id.unitPicker1)!!.contentNormalTextTypeface = Typeface.create(FontLoader.loadFont(activity, R.font.lato_regular),Typeface.NORMAL)
        
        findViewById<NumberPickerView>(R.id.integerPicker1)!!.contentSelectedTextTypeface = Typeface.create(FontLoader.loadFont(activity, R.font.lato_regular),Typeface.BOLD)
        findViewById<NumberPickerView>(R.id.decimalPicker1)!!.contentSelectedTextTypeface = Typeface.create(FontLoader.loadFont(activity, R.font.lato_regular),Typeface.BOLD)
        findViewById<NumberPickerView>(R.id.unitPicker1)!!.contentSelectedTextTypeface = Typeface.create(FontLoader.loadFont(activity, R.font.lato_regular),Typeface.BOLD)

        findViewById<NumberPickerView>(R.id.integerPicker2)!!.contentNormalTextTypeface = Typeface.create(FontLoader.loadFont(activity, R.font.lato_regular),Typeface.NORMAL)
        findViewById<NumberPickerView>(R.id.decimalPicker2)!!.contentNormalTextTypeface = Typeface.create(FontLoader.loadFont(activity, R.font.lato_regular),Typeface.NORMAL)
        findViewById<NumberPickerView>(R.id.unitPicker2)!!.contentNormalTextTypeface = Typeface.create(FontLoader.loadFont(activity, R.font.lato_regular),Typeface.NORMAL)

        findViewById<NumberPickerView>(R.id.integerPicker2)!!.contentSelectedTextTypeface = Typeface.create(FontLoader.loadFont(activity, R.font.lato_regular),Typeface.BOLD)
        findViewById<NumberPickerView>(R.id.decimalPicker2)!!.contentSelectedTextTypeface = Typeface.create(FontLoader.loadFont(activity, R.font.lato_regular),Typeface.BOLD)
        findViewById<NumberPickerView>(R.id.unitPicker2)!!.contentSelectedTextTypeface = Typeface.create(FontLoader.loadFont(activity, R.font.lato_regular),Typeface.BOLD)
    }

        

        
    override fun setContentView(view: View) {
        super.setContentView(view)
        // BottomSheetBehavior.from throws unless super.setContentView has placed the view in a
        // parent carrying a BottomSheetBehavior.
        val behavior = BottomSheetBehavior.from(view.parent as View)
        behavior.addBottomSheetCallback(ExpandOnDrag(behavior))

        unitSelector = unitSystem


        // 设定一个情况下的值，1: imperial 英文
        val isImperialSetting = unitSelector == 1
        
        // Imperial floor: a weight under 20 lbs once converted is raised to lbsToKg(20.0),
        // matching the range's low end.
        if (isImperialSetting&&ActionConfig.kgToLbs(weight) < weightRange.first) {
            weight = ActionConfig.lbsToKg(20.0)
        }
        // Metric floor: anything below 44 starts at 44.0; e.g. 30 becomes 44.0.
        if (unitSelector == 0 && weight < 44) {
            weight = 44.0
        }

        // 公制的单位进行转换
        weightKg = ActionConfig.weightInUnit(unitSelector, weight)


        // 设定显示在 pickers 上的初始值
        // pounds if user set imperial, else kilograms
        

        // integer picker, 动态
        // set nice spread of values based on units
        integerValues = ActionConfig.weightIntegerValues(weightRange.first, weightRange.last, isImperialSetting)
        // Wheel values index integerValues, so the range is 0 to size - 1. indexOf gives -1 on no
        // match, which the max below turns into the first entry.
        findViewById<NumberPickerView>(R.id.integerPicker1)!!.displayedValues = integerValues
        findViewById<NumberPickerView>(R.id.integerPicker1)!!.maxValue = integerValues.size - 1
        findViewById<NumberPickerView>(R.id.integerPicker1)!!.minValue = 0
        // select the current weight, falling back to the first entry
        findViewById<NumberPickerView>(R.id.integerPicker1)!!.value = max(integerValues.indexOf(
            ActionConfig.toIntString(weightKg)
        ) , 0)

        // decimal picker, 动态
        decimalValues = ActionConfig.decimalDigits()
        findViewById<NumberPickerView>(R.id.decimalPicker1)!!.displayedValues = decimalValues
        // Fixed at 9 rather than derived from the array size, so this relies on decimalDigits()
        // returning exactly ten entries.
        findViewById<NumberPickerView>(R.id.decimalPicker1)!!.maxValue = 9
        findViewById<NumberPickerView>(R.id.decimalPicker1)!!.minValue = 0
        findViewById<NumberPickerView>(R.id.decimalPicker1)!!.value = decimalValues.indexOf(
            ActionConfig.decimalDigitOf(weightKg)
        )

        // kg lbs, 静态
        unitValues = arrayOf( "kg", "lbs")
        findViewById<NumberPickerView>(R.id.unitPicker1)!!.displayedValues = unitValues
        findViewById<NumberPickerView>(R.id.unitPicker1)!!.maxValue = unitValues.size - 1
        findViewById<NumberPickerView>(R.id.unitPicker1)!!.minValue = 0
        // Index 0 is kg and 1 is lbs; weightUnitName must return one of those exact strings for
        // the lookup to match.
        findViewById<NumberPickerView>(R.id.unitPicker1)!!.value = unitValues.indexOf(ActionConfig.weightUnitName(unitSelector))

        // 事件监听
        findViewById<NumberPickerView>(R.id.integerPicker1)!!.setOnValueChangedListener(HeightPickerChangeListener(this, 1))
        findViewById<NumberPickerView>(R.id.decimalPicker1)!!.setOnValueChangedListener(HeightPickerChangeListener(this, 1))
        findViewById<NumberPickerView>(R.id.unitPicker1)!!.setOnValueChangedListener(WeightPickerChangeListener(this, 1))
        findViewById<LinearLayout>(R.id.picker_layout1)!!.setOnTouchListener(PickerTouchListener())

        findViewById<TextView>(R.id.btnPositive1)!!.setOnClickListener(ViewClickDispatcher(this, 2))
        findViewById<TextView>(R.id.btnNegative2)!!.setOnClickListener(ClickActionListener(this, 3))

        findViewById<TextView>(R.id.btnPositive2)!!.setOnClickListener(ClickDispatchListener(this, 2))
        // Both step labels use one format resource and differ only in the first argument.
        findViewById<TextView>(R.id.tvStep1)!!.text = context.getString(2131951878, "1", "2")
        findViewById<TextView>(R.id.tvStep2)!!.text = context.getString(2131951878, "2", "2")
        
        
    }

    /**
     * Returns Unit; the result is read from weight afterwards.
     */
    fun commitInput() = readPickers()

    /**
     * Either branch leaves weight in kilograms: lbs are converted when unitSelector is 1, and any
     * other code is taken as kg already.
     */
    fun readPickers() {
        val str = findViewById<NumberPickerView>(R.id.integerPicker1)!!.contentByCurrValue + findViewById<NumberPickerView>(R.id.decimalPicker1)!!.contentByCurrValue

        // 英制单位，转化为 kg 返回
        weight = if (unitSelector == 1) ActionConfig.lbsToKg(str.toDouble()) else str.toDouble()
    }


    // keeps the sheet expanded as soon as the user starts dragging it
    class ExpandOnDrag(private val behavior: BottomSheetBehavior<View>) : BottomSheetBehavior.BottomSheetCallback() {
        /**
         * Empty; only state changes are acted on.
         */
        override fun onSlide(bottomSheet: View, slideOffset: Float) {}

        override fun onStateChanged(bottomSheet: View, newState: Int) {

            // A drag snaps the sheet back to expanded.
            if (newState == BottomSheetBehavior.STATE_DRAGGING) {
                behavior.setState(BottomSheetBehavior.STATE_EXPANDED)
            }
        }
    }


}
