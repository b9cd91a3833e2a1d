/*
 * Switches the weight picker dialog between kilograms and the other unit. The order of steps
 * matters: it sets the unit, clamps the stored weight, converts it for display and rebuilds the
 * integer and decimal labels. Then it selects the labels that match the converted value, or the
 * edge labels when the value falls outside the new list.
 */
package app.ui.picker;

import androidx.appcompat.widget.picker.NumberPickerView;

import app.collections2.ListUtils;

import kotlin.jvm.internal.Intrinsics;

import ixbelia.absworkout.abexercises.abs.R;

import config.ActionConfig;

public final class WeightUnitChangeListener implements NumberPickerView.OnValueChangeListener {
    public final WeightPickerDialog dialog;

    public WeightUnitChangeListener(WeightPickerDialog weightPickerDialog) {
        this.dialog = weightPickerDialog;
    }

    @Override
    public final void onValueChange(NumberPickerView view, int oldVal, int newVal) {
        WeightPickerDialog weightPickerDialog = dialog;
        Intrinsics.checkNotNullParameter(weightPickerDialog, "this$0");
        String[] strArr = weightPickerDialog.unitValues;
        if (strArr == null) {
            Intrinsics.throwUninitializedPropertyAccessException("unitValues");
            throw null;
        }
        // Any label other than "kg" is treated as unit 1 (lbs).
        int intWeightUnit = Intrinsics.areEqual(strArr[newVal], "kg") ? 0 : 1;
        weightPickerDialog.currentUnit = intWeightUnit;
        // Clamping comes before the conversion, so the value that is shown lies within the
        // dialog's range.
        weightPickerDialog.clampToRange();
        WeightPickerDialog weightPickerDialog2 = dialog;
        weightPickerDialog2.displayWeight = ActionConfig.convertWeight(weightPickerDialog2.currentUnit, weightPickerDialog2.weight);
        // The last argument is true for unit 1, so the integer labels cover the range in the new
        // unit.
        dialog.integerValues = ActionConfig.buildWeightValues(dialog.range.getFirst(), dialog.range.getLast(), dialog.currentUnit == 1 ? true : false);
        NumberPickerView numberPickerView = (NumberPickerView) dialog.findViewById(R.id.integerPicker);
        String[] strArr2 = dialog.integerValues;
        if (strArr2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("integerValues");
            throw null;
        }
        numberPickerView.refreshByNewDisplayedValues(strArr2);
        ((NumberPickerView) dialog.findViewById(R.id.integerPicker)).setMaxValue(dialog.integerValues.length - 1);
        WeightPickerDialog weightPickerDialog3 = dialog;
        // The decimal labels are bounded by limits computed from the range for the current unit.
        weightPickerDialog3.decimalValues = ActionConfig.buildDecimalValues(weightPickerDialog3.displayWeight, ActionConfig.decimalLowerBound(weightPickerDialog3.range, weightPickerDialog3.currentUnit), ActionConfig.decimalUpperBound(dialog.range, dialog.currentUnit));
        String[] strArr3 = dialog.decimalValues;
        // A list of the same length is not pushed again; the picker keeps its current labels.
        if (strArr3.length - 1 != ((NumberPickerView) dialog.findViewById(R.id.decimalPicker)).getMaxValue()) {
            NumberPickerView numberPickerView2 = (NumberPickerView) dialog.findViewById(R.id.decimalPicker);
            String[] strArr4 = dialog.decimalValues;
            if (strArr4 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("decimalValues");
                throw null;
            }
            numberPickerView2.refreshByNewDisplayedValues(strArr4);
            ((NumberPickerView) dialog.findViewById(R.id.decimalPicker)).setMaxValue(dialog.decimalValues.length - 1);
        }
        double temp = dialog.displayWeight;
        String weightText = ActionConfig.integerPart(temp);
        String decimalText = ActionConfig.decimalPart(temp);
        int integerPickerValue;
        // keep the selection inside the range of the new unit
        if (Integer.parseInt(weightText) > Integer.parseInt(ListUtils.last(dialog.integerValues))) {
            integerPickerValue = Integer.parseInt(ListUtils.last(dialog.integerValues));
            decimalText = ListUtils.last(dialog.decimalValues);
        } else if (Integer.parseInt(weightText) < Integer.parseInt(ListUtils.first(dialog.integerValues))) {
            integerPickerValue = Integer.parseInt(ListUtils.first(dialog.integerValues));
            decimalText = ListUtils.first(dialog.decimalValues);
        } else {
            // Inside the range, the whole part is kept and decimalText keeps the fraction of the
            // display weight.
            integerPickerValue = Integer.parseInt(weightText);
        }
        NumberPickerView numberPickerView3 = (NumberPickerView) dialog.findViewById(R.id.integerPicker);
        String str4 = String.valueOf(integerPickerValue);
        String[] strArr6 = dialog.integerValues;
        if (strArr6 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("integerValues");
            throw null;
        }
        // The pickers are set by each label's position in its list, not by the number itself.
        numberPickerView3.setValue(ListUtils.indexOf(strArr6, str4));
        NumberPickerView numberPickerView4 = (NumberPickerView) dialog.findViewById(R.id.decimalPicker);
        String[] strArr7 = dialog.decimalValues;
        if (strArr7 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("decimalValues");
            throw null;
        }
        numberPickerView4.setValue(ListUtils.indexOf(strArr7, decimalText));
    }
}
