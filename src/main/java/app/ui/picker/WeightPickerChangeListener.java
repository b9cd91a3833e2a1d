/*
 * Handles picker changes for two dialogs, chosen by type: type 0 makes the height dialog read its
 * pickers again. Any other type switches the weight goal dialog's unit, rebuilding and reselecting
 * both rows of weight pickers.
 */
package app.ui.picker;

import androidx.appcompat.widget.picker.NumberPickerView;

import app.collections2.ListUtils;

import kotlin.jvm.internal.Intrinsics;

import ixbelia.absworkout.abexercises.abs.R;

import config.ActionConfig;

public final class WeightPickerChangeListener implements NumberPickerView.OnValueChangeListener {
    /**
     * 0 expects a HeightPickerDialog owner and any other value a WeightGoalDialog; a mismatched
     * owner fails the cast.
     */
    public final int type;
    public final BasePickerDialog owner;

    public WeightPickerChangeListener(BasePickerDialog basePickerDialog, int type) {
        this.type = type;
        this.owner = basePickerDialog;
    }

    @Override
    public final void onValueChange(NumberPickerView view, int oldVal, int newVal) {
        switch (this.type) {
            case 0:
                ((HeightPickerDialog) this.owner).readPickers();
                return;
            default:
                // The first row, integerPicker2 and decimalPicker2, is driven by initialWeight;
                // the second row, integerPicker1 and decimalPicker1, is driven by weight. Both
                // rows are converted to the newly selected unit.
                WeightGoalDialog weightGoalDialog = (WeightGoalDialog) this.owner;
                int none = WeightGoalDialog.NONE;
                Intrinsics.checkNotNullParameter(weightGoalDialog, "this$0");
                // Any label other than "kg" is treated as unit 1 (lbs).
                weightGoalDialog.unitSelector = Intrinsics.areEqual(weightGoalDialog.unitValues[newVal], "kg") ? 0 : 1;
                weightGoalDialog.confirmedWeight = ActionConfig.convertWeight(weightGoalDialog.unitSelector, weightGoalDialog.initialWeight);
                // The last argument is true for unit 1, so the labels cover the same range in that
                // unit.
                weightGoalDialog.valueLabels = ActionConfig.buildWeightValues(weightGoalDialog.weightRange.getFirst(), weightGoalDialog.weightRange.getLast(), weightGoalDialog.unitSelector == 1 ? true : false);
                ((NumberPickerView) weightGoalDialog.findViewById(R.id.integerPicker2)).refreshByNewDisplayedValues(weightGoalDialog.valueLabels);
                ((NumberPickerView) weightGoalDialog.findViewById(R.id.integerPicker2)).setMaxValue(weightGoalDialog.valueLabels.length - 1);
                ((NumberPickerView) weightGoalDialog.findViewById(R.id.integerPicker2)).setValue(Math.max(ListUtils.indexOf(weightGoalDialog.valueLabels, ActionConfig.integerPart(weightGoalDialog.confirmedWeight)), 0));
                ((NumberPickerView) weightGoalDialog.findViewById(R.id.decimalPicker2)).setValue(ListUtils.indexOf(weightGoalDialog.decimalValues, ActionConfig.decimalPart(weightGoalDialog.confirmedWeight)));
                NumberPickerView numberPickerView = (NumberPickerView) weightGoalDialog.findViewById(R.id.unitPicker1);
                // Scrolls unitPicker1 from its current value to the new unit index, so that unit
                // picker shows the selected unit.
                numberPickerView.smoothScrollToValue(numberPickerView.getValue(), newVal, false);
                weightGoalDialog.weightKg = ActionConfig.convertWeight(weightGoalDialog.unitSelector, weightGoalDialog.weight);
                // Both branches differ only in the unit flag, so this list is built the same way
                // as the labels above.
                weightGoalDialog.integerValues = weightGoalDialog.unitSelector == 1 ? ActionConfig.buildWeightValues(weightGoalDialog.weightRange.getFirst(), weightGoalDialog.weightRange.getLast(), true) : ActionConfig.buildWeightValues(weightGoalDialog.weightRange.getFirst(), weightGoalDialog.weightRange.getLast(), false);
                ((NumberPickerView) weightGoalDialog.findViewById(R.id.integerPicker1)).refreshByNewDisplayedValues(weightGoalDialog.integerValues);
                ((NumberPickerView) weightGoalDialog.findViewById(R.id.integerPicker1)).setMaxValue(weightGoalDialog.integerValues.length - 1);
                ((NumberPickerView) weightGoalDialog.findViewById(R.id.integerPicker1)).setValue(Math.max(ListUtils.indexOf(weightGoalDialog.integerValues, ActionConfig.integerPart(weightGoalDialog.weightKg)), 0));
                ((NumberPickerView) weightGoalDialog.findViewById(R.id.decimalPicker1)).setValue(ListUtils.indexOf(weightGoalDialog.decimalValues, ActionConfig.decimalPart(weightGoalDialog.weightKg)));
                return;
        }
    }
}
