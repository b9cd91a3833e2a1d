package base;

import android.graphics.Typeface;

/**
 * What one settings row shows. id identifies the row (it becomes its view id). Sizes are dp or
 * sp and count only when above 0; colours are colour resource ids and count only when 0 or more.
 */
public class RowModel {
    public final int id;
    /**
     * 0 leaves the layout's own value; only values above 0 are applied.
     */
    public int minHeight;
    public int horizontalPadding;
    public int titleTextSize;
    /**
     * -1 means unset, since 0 or more can be a resource id.
     */
    public int titleColor = -1;
    public Typeface titleTypeface;
    public int subtitleTextSize;
    public int subtitleColor = -1;
    public Typeface subtitleTypeface;
    public int rightTextSize;
    public int rightTextColor = -1;
    public Typeface rightTypeface;
    public int rightIconSize;
    /**
     * Rows show the arrow unless told otherwise.
     */
    public boolean hasArrow = true;
    public BillingLogger clickListener;

    public RowModel(int id) {
        this.id = id;
    }
}
