package base;

import android.content.Context;
import android.widget.LinearLayout;

import app.ui.rows.RowItemListener;

/**
 * The view of one settings row: inflateLayout builds it once, bind shows a model in it.
 */
public abstract class RowView extends LinearLayout {
    public final Context context;
    public RowModel model;
    public RowItemListener listener;

    public RowView(Context context) {
        super(context);
        this.context = context;
        setOrientation(HORIZONTAL);
        // Runs inside the constructor, before subclass fields are initialized, so inflateLayout
        // cannot rely on them.
        inflateLayout();
    }

    public abstract void inflateLayout();

    public abstract void bind(RowModel model);

    /** Gives the row its model's id, so it can be found with findViewById. */
    public void prepareRow() {
        // Without a model the view keeps its current id.
        if (model != null) {
            setId(model.id);
        }
    }

    /** The row's value as text; rows without a value give "". */
    public String getContent() {
        return "";
    }
}
