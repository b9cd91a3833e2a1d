/*
 * Builds the views for one SettingGroup, top to bottom: optional background, top padding, header
 * text, optional top divider, then one row view per row model with a divider before each later
 * row, and an optional bottom divider. The style fields, copied in by the container, are written
 * into each row model that has no value of its own just before its view binds it. Each row view
 * takes its row's id as its view id, which lets updateRow find it again and rebind a replacement
 * model.
 */
package androidx.appcompat.widget.setting.view;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.ui.rows.IconRowModel;
import app.ui.rows.IconRowView;
import app.ui.rows.RowItemListener;
import app.ui.rows.TextRowModel;
import app.ui.rows.TextRowView;
import app.ui.rows.ToggleRowModel;
import app.ui.rows.ToggleRowView;
import base.RowModel;
import base.RowView;

/**
 * Shows one SettingGroup: its header, then a view per row with dividers between them. refresh()
 * rebuilds it from the group; a row's view has the row's id.
 */
public class GroupView extends LinearLayout {

    public SettingGroup group;
    public RowItemListener listener;
    /** Row and header style, set by the container; sizes dp/sp, colours resource ids. */
    public int itemHeight;
    public int itemPadding;
    public int dividerMarginLeft;
    public int dividerMarginRight;
    /**
     * -1 means no colour. This and the other colour fields are applied only when they are zero or
     * more.
     */
    public int dividerColor = -1;
    public int headerSize;
    public int headerColor = -1;
    public Typeface headerStyle;
    public int titleSize;
    public int titleColor = -1;
    public Typeface titleStyle;
    public Typeface subTitleStyle;
    public int rightTextSize;
    public int rightTextColor = -1;
    public Typeface rightTextStyle;

    public GroupView(Context context) {
        this(context, null);
    }

    public GroupView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    /**
     * The first row in the group with this id, or null when there is no group or no match.
     */
    public RowModel getRow(int id) {
        if (group != null) {
            for (RowModel row : group.rows) {
                if (row.id == id) {
                    return row;
                }
            }
        }
        return null;
    }

    /** Puts row in place of the row with this id and shows it. */
    public boolean updateRow(int id, RowModel row) {
        if (group == null) {
            return false;
        }
        for (int i = 0; i < group.rows.size(); i++) {
            if (group.rows.get(i).id == id) {
                // Only the first row with this id is replaced. The model is swapped and true
                // returned even when no RowView with that id is found to rebind.
                group.rows.set(i, row);
                View view = findViewById(id);
                if (view instanceof RowView) {
                    // Styled first so the new model gets the group's defaults before the view
                    // reads it.
                    styleRow(row);
                    ((RowView) view).bind(row);
                }
                return true;
            }
        }
        return false;
    }

    public void refresh() {
        // Cleared first so repeated calls rebuild rather than append. A null group leaves the view
        // empty.
        removeAllViews();
        if (group == null) {
            return;
        }
        Context context = getContext();
        // 0 keeps whatever background the view already has.
        if (group.backgroundColorRes != 0) {
            setBackgroundColor(getResources().getColor(group.backgroundColorRes));
        }
        setPadding(0, dp(group.marginTop), 0, 0);
        if (group.titleRes != 0) {
            TextView header = new TextView(context);
            header.setText(group.titleRes);
            if (headerSize > 0) {
                header.setTextSize(TypedValue.COMPLEX_UNIT_SP, headerSize);
            }
            if (headerColor >= 0) {
                header.setTextColor(getResources().getColor(headerColor));
            }
            if (headerStyle != null) {
                header.setTypeface(headerStyle);
            }
            // The header shares the rows' horizontal padding, with headerMarginBottom as space
            // below it.
            header.setPadding(dp(itemPadding), 0, dp(itemPadding), dp(group.headerMarginBottom));
            addView(header);
        }
        if (group.showTopDivider) {
            addDivider(0, 0);
        }
        for (int i = 0; i < group.rows.size(); i++) {
            RowModel row = group.rows.get(i);
            RowView view = createRowView(row);
            // A row with no view gets no divider either.
            if (view == null) {
                continue;
            }
            if (i > 0) {
                // Row dividers are inset by the divider margins; the top and bottom dividers run
                // full width.
                addDivider(dividerMarginLeft, dividerMarginRight);
            }
            view.listener = listener;
            styleRow(row);
            view.bind(row);
            // updateRow finds the view through this id. If two rows share an id, findViewById
            // returns only one of them.
            view.setId(row.id);
            addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
        if (group.showBottomDivider) {
            addDivider(0, 0);
        }
    }

    private RowView createRowView(RowModel row) {
        // The group's factory is tried first, and a null result falls back to the standard row
        // types.
        if (group.viewFactory != null) {
            RowView view = group.viewFactory.createRowView(row);
            if (view != null) {
                return view;
            }
        }
        // Checked in this order, and the first matching type wins. A model of none of these types
        // gets null, and refresh() skips it.
        if (row instanceof IconRowModel) {
            return new IconRowView(getContext());
        } else if (row instanceof ToggleRowModel) {
            return new ToggleRowView(getContext());
        } else if (row instanceof TextRowModel) {
            return new TextRowView(getContext());
        }
        return null;
    }

    /** Fills in the container's style where the row sets none of its own. */
    private void styleRow(RowModel row) {
        // Writes into the model itself, so a row styled once keeps those values on later refreshes
        // even if the container's style changes. Sizes of zero or less, negative colours and null
        // typefaces count as unset.
        if (row.minHeight <= 0) {
            row.minHeight = itemHeight;
        }
        if (row.horizontalPadding <= 0) {
            row.horizontalPadding = itemPadding;
        }
        if (row.titleTextSize <= 0) {
            row.titleTextSize = titleSize;
        }
        if (row.titleColor < 0) {
            row.titleColor = titleColor;
        }
        if (row.titleTypeface == null) {
            row.titleTypeface = titleStyle;
        }
        if (row.subtitleTypeface == null) {
            row.subtitleTypeface = subTitleStyle;
        }
        if (row.rightTextSize <= 0) {
            row.rightTextSize = rightTextSize;
        }
        if (row.rightTextColor < 0) {
            row.rightTextColor = rightTextColor;
        }
        if (row.rightTypeface == null) {
            row.rightTypeface = rightTextStyle;
        }
    }

    private void addDivider(int marginLeft, int marginRight) {
        View divider = new View(getContext());
        if (dividerColor >= 0) {
            divider.setBackgroundColor(getResources().getColor(dividerColor));
        }
        // Half a dp rounded to pixels, but at least 1 px: density 1 gives 1 px, and density 3
        // gives 2 px.
        LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, Math.max(1, dp(0.5f)));
        lp.leftMargin = dp(marginLeft);
        lp.rightMargin = dp(marginRight);
        addView(divider, lp);
    }

    private int dp(float value) {
        // Rounds to the nearest pixel, so margins and padding given in dp become whole pixels.
        return Math.round(value * getResources().getDisplayMetrics().density);
    }
}
