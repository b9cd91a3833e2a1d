/*
 * Handles picker changes for two dialogs, chosen by type. For type 0 it switches the height dialog
 * between centimetres and another unit: it converts the stored height, changes the formatters,
 * rebuilds both label lists and reselects the entries that match the converted height. Any other
 * type only asks the weight goal dialog to read its pickers again.
 */
package app.ui.picker;

import androidx.appcompat.widget.picker.NumberPickerView;

import app.collections2.ListUtils;

import kotlin.jvm.internal.Intrinsics;

import kotlin.ranges.IntRange;

import ixbelia.absworkout.abexercises.abs.R;

import config.ActionConfig;

public final class HeightPickerChangeListener implements NumberPickerView.OnValueChangeListener {
    /**
     * 0 means the owner is a HeightPickerDialog, and any other value means a WeightGoalDialog; a
     * mismatched owner fails the cast.
     */
    public final int type;
    public final BasePickerDialog owner;

    public HeightPickerChangeListener(BasePickerDialog basePickerDialog, int type) {
        this.type = type;
        this.owner = basePickerDialog;
    }

    @Override
    public final void onValueChange(NumberPickerView view, int oldVal, int newVal) {
        switch (this.type) {
            case 0:
                HeightPickerDialog heightPickerDialog = (HeightPickerDialog) this.owner;
                String[] unit = heightPickerDialog.unitValues;
                if (unit == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("unitValues");
                    throw null;
                }
                // A label of "cm" maps to unit 0; any other label maps to unit 3.
                int intHeightUnit = Intrinsics.areEqual(unit[newVal], "cm") ? 0 : 3;
                heightPickerDialog.unitSystem = intHeightUnit;
                double value = heightPickerDialog.heightCm;
                double value2;
                // The stored height stays in centimetres; only displayHeight changes, so 170 cm
                // shows as 170, or as about 66.93 under unit 3.
                if (intHeightUnit == 0) {
                    value2 = value;
                } else if (intHeightUnit == 3) {
                    // centimetres to inches
                    value2 = value / 2.54;
                } else {
                    // Unreachable here, since the unit is always 0 or 3 at this point.
                    value2 = 0.0;
                }
                heightPickerDialog.displayHeight = value2;
                // When the unit counts as feet, any display height under 12 is raised to 12; for
                // example 20 cm gives about 7.87 and becomes 12.
                if (ActionConfig.isFeetUnit(heightPickerDialog.unitSystem) && heightPickerDialog.displayHeight < 12) {
                    heightPickerDialog.displayHeight = 12;
                }
                if (ActionConfig.isFeetUnit(heightPickerDialog.unitSystem)) {
                    ((NumberPickerView) heightPickerDialog.findViewById(R.id.integerPicker)).setFormatter(new androidx.fragment.app.j_2());
                    ((NumberPickerView) heightPickerDialog.findViewById(R.id.decimalPicker)).setFormatter(new app.util.NumberFormatter());
                } else {
                    ((NumberPickerView) heightPickerDialog.findViewById(R.id.integerPicker)).setFormatter(null);
                    ((NumberPickerView) heightPickerDialog.findViewById(R.id.decimalPicker)).setFormatter(null);
                }
                NumberPickerView numberPickerView = (NumberPickerView) heightPickerDialog.findViewById(R.id.integerPicker);
                IntRange heightRange = heightPickerDialog.heightRange;
                // The last argument is true only for centimetres, so the integer labels are built
                // for the selected unit over the same height range.
                heightPickerDialog.integerValues = ActionConfig.buildHeightValues(heightRange.getFirst(), heightRange.getLast(), heightPickerDialog.unitSystem == 0 ? true : false);
                String[] strArr = heightPickerDialog.integerValues;
                if (strArr == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("integerValues");
                    throw null;
                }
                numberPickerView.refreshByNewDisplayedValues(strArr);
                // Centimetres use the decimal labels from ActionConfig; any other unit gets the
                // twelve labels "0" to "11".
                if (heightPickerDialog.unitSystem == 0) {
                    strArr = ActionConfig.buildCmDecimalValues();
                } else {
                    strArr = new String[12];
                    for (int index = 0; index < 12; index++) {
                        strArr[index] = String.valueOf(index);
                    }
                }
                heightPickerDialog.decimalValues = strArr;
                // Each picker gets its new labels first and its max value second, so the max index
                // matches the new list length.
                NumberPickerView numberPickerView2 = (NumberPickerView) heightPickerDialog.findViewById(R.id.decimalPicker);
                String[] strArr3 = heightPickerDialog.decimalValues;
                if (strArr3 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("decimalValues");
                    throw null;
                }
                numberPickerView2.refreshByNewDisplayedValues(strArr3);
                ((NumberPickerView) heightPickerDialog.findViewById(R.id.decimalPicker)).setMaxValue(heightPickerDialog.decimalValues.length - 1);
                ((NumberPickerView) heightPickerDialog.findViewById(R.id.integerPicker)).setMaxValue(heightPickerDialog.integerValues.length - 1);
                // In centimetres the integer picker selects the label equal to the whole part of
                // the display height.
                if (heightPickerDialog.unitSystem == 0) {
                    NumberPickerView numberPickerView3 = (NumberPickerView) heightPickerDialog.findViewById(R.id.integerPicker);
                    String integerText = ActionConfig.integerPart(heightPickerDialog.displayHeight);
                    String[] strArr4 = heightPickerDialog.integerValues;
                    if (strArr4 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("integerValues");
                        throw null;
                    }
                    numberPickerView3.setValue(ListUtils.indexOf(strArr4, integerText));
                } else {
                    NumberPickerView numberPickerView4 = (NumberPickerView) heightPickerDialog.findViewById(R.id.integerPicker);
                    // Otherwise the integer picker selects the feet part returned by
                    // toFeetAndInches.
                    String valueOf = String.valueOf(((Number) ActionConfig.toFeetAndInches(heightPickerDialog.displayHeight).getFirst()).intValue());
                    String[] strArr5 = heightPickerDialog.integerValues;
                    if (strArr5 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("integerValues");
                        throw null;
                    }
                    numberPickerView4.setValue(ListUtils.indexOf(strArr5, valueOf));
                }
                if (heightPickerDialog.unitSystem == 0) {
                    NumberPickerView numberPickerView5 = (NumberPickerView) heightPickerDialog.findViewById(R.id.decimalPicker);
                    String decimalText = ActionConfig.decimalPart(heightPickerDialog.displayHeight);
                    String[] strArr6 = heightPickerDialog.decimalValues;
                    if (strArr6 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("decimalValues");
                        throw null;
                    }
                    numberPickerView5.setValue(ListUtils.indexOf(strArr6, decimalText));
                    return;
                }
                NumberPickerView numberPickerView6 = (NumberPickerView) heightPickerDialog.findViewById(R.id.decimalPicker);
                String[] strArr7 = heightPickerDialog.decimalValues;
                if (strArr7 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("decimalValues");
                    throw null;
                }
                // The inches part is cut to its whole number, so it matches one of the "0" to "11"
                // labels.
                Object inches = ActionConfig.toFeetAndInches(heightPickerDialog.displayHeight).getSecond();
                String inchesText = ActionConfig.integerPart(((Number) inches).doubleValue());
                numberPickerView6.setValue(ListUtils.indexOf(strArr7, inchesText));
                return;
            // Any type other than 0 only makes the weight goal dialog read its pickers again.
            default:
                WeightGoalDialog weightGoalDialog = (WeightGoalDialog) this.owner;
                int none = WeightGoalDialog.NONE;
                Intrinsics.checkNotNullParameter(weightGoalDialog, "this$0");
                weightGoalDialog.readPickers();
                return;
        }
    }
}
