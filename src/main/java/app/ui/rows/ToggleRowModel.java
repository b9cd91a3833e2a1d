/*
 * Model for a toggle row: icon and title resources plus the on/off state shown by the switch.
 * ToggleRowView's getContent reports that state as a string.
 */
package app.ui.rows;

import base.RowModel;

public final class ToggleRowModel extends RowModel {

    public int iconRes;
    public int titleRes;

    public boolean checked;

    public ToggleRowModel(int index) {
        super(index);
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
