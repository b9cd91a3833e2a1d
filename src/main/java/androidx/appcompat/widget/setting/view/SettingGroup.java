package androidx.appcompat.widget.setting.view;

import java.util.ArrayList;

import base.RowModel;
import base.RowView;

/**
 * One group of settings rows, shown under an optional header. Sizes are dp; colours are colour
 * resource ids, 0 for none.
 */
public class SettingGroup {

    /** Makes the view for a row model that is not one of the standard rows; null if it can't. */
    public interface RowViewFactory {
        RowView createRowView(RowModel model);
    }

    /**
     * Rows are kept in display order. GroupView.updateRow replaces elements in this list in place.
     */
    public final ArrayList<RowModel> rows = new ArrayList<>();
    /** The header text's string resource id; 0 for no header. */
    public int titleRes;
    public boolean showTopDivider;
    /**
     * By default a full-width divider closes the group and none opens it.
     */
    public boolean showBottomDivider = true;
    /** Space above the group. */
    public int marginTop;
    /** Space between the header and the rows. */
    public int headerMarginBottom;
    /**
     * 0 means the group's background is left as it is.
     */
    public int backgroundColorRes;
    public RowViewFactory viewFactory;

    public void addItem(RowModel row) {
        rows.add(row);
    }
}
