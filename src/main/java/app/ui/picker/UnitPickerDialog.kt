/*
 * Shows a bottom-sheet wheel with two unit choices for the general settings screen, preselecting
 * index 1 when selectedUnit is 1 and index 0 otherwise. The init block calls setContentView. Its
 * override sets up the wheel, records the shown label in selectedUnitLabel, and wires the change
 * and button listeners; fonts are applied afterwards. dismiss reports onCancel to the
 * UnitPickerListener unless confirmed is true.
 */
package app.ui.picker

import android.graphics.Typeface
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.picker.NumberPickerView
import app.font.FontLoader
import app.util.ActionClickListener
import app.util.ButtonClickListener
import com.zaldadex.workout.framework.feature.me.GeneralSettingsActivity
import com.google.android.material.bottomsheet.BottomSheetBehavior
import ixbelia.absworkout.abexercises.abs.R

class UnitPickerDialog(activity: GeneralSettingsActivity, var selectedUnit:Int) : BasePickerDialog(activity) {

    companion object {
        const val NONE = 0
    }
    
    @JvmField
    var listener: UnitPickerListener? = null

    /**
     * The default is overwritten during setup with the preselected entry's label, so it is seen
     * only if read before setContentView runs.
     */
    var selectedUnitLabel = "kg,cm"

    
    
    @JvmField
    var confirmed = false

    /**
     * Code that confirms must set confirmed before dismissing or onCancel also fires; with a null
     * listener nothing is reported.
     */
    override fun dismiss() {
        super.dismiss()
        if (!confirmed) listener?.onCancel()
    }
    

    init {
        val contentView =
            layoutInflater.inflate(R.layout.layout_unit_set_picker, null)
        setContentView(contentView)

        findViewById<NumberPickerView>(R.id.unitPicker)!!.contentNormalTextTypeface = Typeface.create(FontLoader.loadFont(activity, R.font.lato_regular),Typeface.NORMAL)
        findViewById<NumberPickerView>(R.id.unitPicker)!!.contentSelectedTextTypeface = Typeface.create(FontLoader.loadFont(activity, R.font.lato_regular),Typeface.BOLD)
        
        
        
        
    }

    override fun setContentView(view: View) {
        super.setContentView(view)
        val behavior = BottomSheetBehavior.from(view.parent as View)
        behavior.addBottomSheetCallback(ExpandOnDrag(behavior))


        // Two choices, indices 0 and 1. This file never assigns displayedValues, so reading [0] or
        // [1] below relies on the inflated layout supplying at least two entries.
        findViewById<NumberPickerView>(R.id.unitPicker)!!.maxValue = 1
        findViewById<NumberPickerView>(R.id.unitPicker)!!.minValue = 0
        if (selectedUnit == 1) {
            findViewById<NumberPickerView>(R.id.unitPicker)!!.value = 1
            selectedUnitLabel = findViewById<NumberPickerView>(R.id.unitPicker)!!.displayedValues[1]
        } else {
            findViewById<NumberPickerView>(R.id.unitPicker)!!.value = 0
            selectedUnitLabel = findViewById<NumberPickerView>(R.id.unitPicker)!!.displayedValues[0]
        }
        // Registered after the initial value is set, so that assignment cannot reach the listener.
        findViewById<NumberPickerView>(R.id.unitPicker)!!.setOnValueChangedListener(PickerChangeListener(this, 1))

        findViewById<TextView>(R.id.btnPositive)!!.setOnClickListener(ActionClickListener(this, 2))
        findViewById<TextView>(R.id.btnNegative)!!.setOnClickListener(ButtonClickListener(this, 3))

        
    }

    // keeps the sheet expanded as soon as the user starts dragging it
    class ExpandOnDrag(private val behavior: BottomSheetBehavior<View>) : BottomSheetBehavior.BottomSheetCallback() {
        /**
         * Empty; only state changes matter here.
         */
        override fun onSlide(bottomSheet: View, slideOffset: Float) {}

        override fun onStateChanged(bottomSheet: View, newState: Int) {

            if (newState == BottomSheetBehavior.STATE_DRAGGING) {
                // A drag snaps the sheet back to expanded.
                behavior.setState(BottomSheetBehavior.STATE_EXPANDED)
            }
        }
    }


}
