/*
 * Holds the settings screen's groups plus a style template. The template is a GroupView that is
 * never added to the layout, and every setter writes only into it. refresh() throws away the shown
 * views and builds one GroupView per group, copying the listener and each style field from the
 * template before that view builds itself. So setter and listener changes show only after the next
 * refresh(). getRow and updateRow work through the shown GroupViews.
 */
package androidx.appcompat.widget.setting.view;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import java.util.ArrayList;

import app.ui.rows.RowItemListener;
import base.RowModel;

/**
 * A column of setting groups. Set groups, listener and the style, then refresh() builds a
 * GroupView per group. Sizes are dp/sp, colours resource ids.
 */
public class ContainerView extends LinearLayout {

    /**
     * Read by refresh() and getRow. Adding a group shows nothing until refresh() runs.
     */
    public ArrayList<SettingGroup> groups = new ArrayList<>();
    public RowItemListener listener;
    /**
     * Its colour fields start at -1, which GroupView reads as no colour, until a setter changes
     * them.
     */
    private final GroupView style;

    public ContainerView(Context context) {
        this(context, null);
    }

    public ContainerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        style = new GroupView(context);
    }

    public void refresh() {
        // Without this, repeated refreshes would stack duplicate groups.
        removeAllViews();
        for (SettingGroup group : groups) {
            GroupView view = new GroupView(getContext());
            view.group = group;
            // Copied now; a listener set later does not reach views already built.
            view.listener = listener;
            view.itemHeight = style.itemHeight;
            view.itemPadding = style.itemPadding;
            view.dividerMarginLeft = style.dividerMarginLeft;
            view.dividerMarginRight = style.dividerMarginRight;
            view.dividerColor = style.dividerColor;
            view.headerSize = style.headerSize;
            view.headerColor = style.headerColor;
            view.headerStyle = style.headerStyle;
            view.titleSize = style.titleSize;
            view.titleColor = style.titleColor;
            view.titleStyle = style.titleStyle;
            view.subTitleStyle = style.subTitleStyle;
            view.rightTextSize = style.rightTextSize;
            view.rightTextColor = style.rightTextColor;
            view.rightTextStyle = style.rightTextStyle;
            // The style fields must be set before this call, because the group view applies them
            // to its rows while building.
            view.refresh();
            addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
    }

    /** The row with this id in any group, or null. */
    public RowModel getRow(int id) {
        // Searches the shown groups first, in child order, and returns the first row with this id.
        for (int i = 0; i < getChildCount(); i++) {
            RowModel row = ((GroupView) getChildAt(i)).getRow(id);
            if (row != null) {
                return row;
            }
        }
        // Also finds rows in groups added to the list since the last refresh().
        for (SettingGroup group : groups) {
            for (RowModel row : group.rows) {
                if (row.id == id) {
                    return row;
                }
            }
        }
        return null;
    }

    /** Puts row in place of the row with this id and shows it again. */
    public void updateRow(int id, RowModel row) {
        for (int i = 0; i < getChildCount(); i++) {
            // Stops at the first group holding the id. When no shown group has it, nothing
            // changes, not even the groups list.
            if (((GroupView) getChildAt(i)).updateRow(id, row)) {
                return;
            }
        }
    }

    /**
     * This and the other setters take effect at the next refresh().
     */
    public void setItemHeight(int dp) {
        style.itemHeight = dp;
    }

    public void setItemPadding(int dp) {
        style.itemPadding = dp;
    }

    public void setDividerMarginLeft(int dp) {
        style.dividerMarginLeft = dp;
    }

    public void setDividerMarginRight(int dp) {
        style.dividerMarginRight = dp;
    }

    public void setDividerColor(int colorRes) {
        style.dividerColor = colorRes;
    }

    public void setHeaderSize(int sp) {
        style.headerSize = sp;
    }

    public void setHeaderColor(int colorRes) {
        style.headerColor = colorRes;
    }

    public void setHeaderStyle(Typeface typeface) {
        style.headerStyle = typeface;
    }

    public void setTitleSize(int sp) {
        style.titleSize = sp;
    }

    public void setTitleColor(int colorRes) {
        style.titleColor = colorRes;
    }

    public void setTitleStyle(Typeface typeface) {
        style.titleStyle = typeface;
    }

    public void setSubTitleStyle(Typeface typeface) {
        style.subTitleStyle = typeface;
    }

    public void setRightTextSize(int sp) {
        style.rightTextSize = sp;
    }

    public void setRightTextColor(int colorRes) {
        style.rightTextColor = colorRes;
    }

    public void setRightTextStyle(Typeface typeface) {
        style.rightTextStyle = typeface;
    }
}
