/*
 * Model for a single text row whose id is always the me_version resource id.
 */
package app.ui.rows;

import ixbelia.absworkout.abexercises.abs.R;
import base.RowModel;

public final class TextRowModel extends RowModel {

    public String text;

    public TextRowModel() {
        super(R.id.me_version);
    }
}
