/*
 * Data for IconRowView: icon, title resource or text, optional subtitle, and right-side text or
 * icon.
 */
package app.ui.rows;

import base.RowModel;

public final class IconRowModel extends RowModel {

    public int iconRes;
    public int titleRes;
    public String title;
    public String subtitle;
    public String rightText;
    public int rightIconRes;

    public IconRowModel(int index) {
        super(index);
    }
}
