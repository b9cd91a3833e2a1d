/*
 * Row that shows one line of text from a TextRowModel, with optional size, colour and typeface
 * overrides. A tap is reported to the row listener first and then to the model's own click
 * listener.
 */
package app.ui.rows;

import android.content.Context;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import base.BillingLogger;
import base.RowModel;
import base.RowView;
import ixbelia.absworkout.abexercises.abs.R;

public final class TextRowView extends RowView implements View.OnClickListener {
    public TextView textView;

    public TextRowView(Context context) {
        super(context);
    }

    @Override
    public final void inflateLayout() {
        // Unlike the icon and toggle rows, this has no right-to-left layout variant, and it sets
        // no default height or padding.
        LayoutInflater.from(this.context).inflate(R.layout.widget_text_row, this);

        this.textView = (TextView) this.findViewById(R.id.text);
    }

    @Override
    public final void bind(RowModel model) {
        TextRowModel itemModel = (TextRowModel) model;
        this.model = itemModel;

        this.textView.setText(itemModel.text);

        // Size is in sp, and zero keeps the layout's size. A negative colour id keeps the layout's
        // colour, and a null typeface keeps its font.
        if (itemModel.titleTextSize > 0) {
            this.textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, itemModel.titleTextSize);
        }
        if (itemModel.titleColor >= 0) {
            this.textView.setTextColor(this.getResources().getColor(itemModel.titleColor));
        }
        if (itemModel.titleTypeface != null) {
            this.textView.setTypeface(itemModel.titleTypeface);
        }

        this.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        if (this.listener != null) {
            // Because TextRowModel's constructor fixes the id, the listener always receives the
            // me_version resource id.
            this.listener.onItemClick((((TextRowModel) model)).id);
        }

        BillingLogger listener = ((TextRowModel) model).clickListener;
        if (listener != null) {
            listener.onRowClicked();
        }
    }
}
