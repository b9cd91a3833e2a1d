package app.login;

import base.RowModel;

/**
 * A row of the profile screen that ActivityHelper shows (ActionCallbackAdapter.createRowView).
 */
public class ProfileSettingItem extends RowModel {
    public ProfileSettingItem(int id) {
        // Adds nothing to RowModel; the id is what the row reports on click.
        super(id);
    }
}
