/*
 * Rebuilds the weight dialog's decimal labels after a picker value changes. The new list is pushed
 * to the decimal picker only when its length differs from what the picker shows.
 */
package app.ui.picker;

import androidx.appcompat.widget.picker.NumberPickerView;

import kotlin.jvm.internal.Intrinsics;

import ixbelia.absworkout.abexercises.abs.R;

import config.ActionConfig;

public final class DecimalRefreshListener implements NumberPickerView.OnValueChangeListener {
    public final WeightPickerDialog dialog;

    public DecimalRefreshListener(WeightPickerDialog weightPickerDialog) {
        this.dialog = weightPickerDialog;
    }

    @Override
    public final void onValueChange(NumberPickerView view, int oldVal, int newVal) {
        WeightPickerDialog weightPickerDialog = this.dialog;
        Intrinsics.checkNotNullParameter(weightPickerDialog, "this$0");
        // Reads the pickers back into the dialog first, so the conversion below uses the value
        // just chosen.
        weightPickerDialog.readPickerValue();
        dialog.displayWeight = ActionConfig.convertWeight(dialog.currentUnit, dialog.weight);
        // The decimal labels depend on the converted weight and on range bounds computed for the
        // current unit.
        dialog.decimalValues = ActionConfig.buildDecimalValues(dialog.displayWeight, ActionConfig.decimalLowerBound(dialog.range, dialog.currentUnit), ActionConfig.decimalUpperBound(dialog.range, dialog.currentUnit));
        String[] strArr = dialog.decimalValues;
        // A list of the same length is not pushed again; the picker keeps its current labels and
        // selection.
        if (strArr.length - 1 != ((NumberPickerView) dialog.findViewById(R.id.decimalPicker)).getMaxValue()) {
            NumberPickerView numberPickerView = (NumberPickerView) dialog.findViewById(R.id.decimalPicker);
            String[] strArr2 = dialog.decimalValues;
            if (strArr2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("decimalValues");
                throw null;
            }
            numberPickerView.refreshByNewDisplayedValues(strArr2);
            ((NumberPickerView) dialog.findViewById(R.id.decimalPicker)).setMaxValue(dialog.decimalValues.length - 1);
        }
    }
}
