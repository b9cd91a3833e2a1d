/*
 * Forwards a NumberPickerView change to the dialog that owns it: type 0 makes the height dialog
 * read all its pickers again; any other type stores the new value and its label as the unit
 * dialog's choice.
 */
package app.ui.picker;

import androidx.appcompat.widget.picker.NumberPickerView;

/**
 * Type 0 reads back the height dialog's pickers; any other type keeps the unit dialog's choice.
 */
public final class PickerChangeListener implements NumberPickerView.OnValueChangeListener {
    public final int type;
    public final BasePickerDialog owner;

    public PickerChangeListener(BasePickerDialog basePickerDialog, int type) {
        this.type = type;
        this.owner = basePickerDialog;
    }

    @Override
    public final void onValueChange(NumberPickerView view, int oldVal, int newVal) {
        if (type == 0) {
            ((HeightPickerDialog) owner).readPickers();
            return;
        }
        UnitPickerDialog unitPickerDialog = (UnitPickerDialog) owner;
        unitPickerDialog.setSelectedUnit(newVal);
        // Uses newVal as an index into the labels, which holds only when the unit picker's values
        // start at 0.
        unitPickerDialog.setSelectedUnitLabel(view.getDisplayedValues()[newVal]);
    }
}
