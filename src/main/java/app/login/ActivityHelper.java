package app.login;

import android.content.Context;

import app.ui.click.SwitchClickListener;
import base.BillingLogger;
import base.RowModel;
import base.RowView;

/**
 * Shows a ProfileSettingItem on the profile screen: the row takes the item's id and passes its
 * clicks on through SwitchClickListener type 2 to handleClick.
 */
public final class ActivityHelper extends RowView {

    public ActivityHelper(Context context) {
        super(context);
    }

    @Override
    public void inflateLayout() {
    }

    @Override
    public void bind(RowModel model) {
        this.model = model;
        prepareRow();
        // A new listener on every bind replaces the one from the previous model.
        setOnClickListener(new SwitchClickListener(this, 2));
    }

    /** Reports the row's id to the container's listener, then runs the row's own callback. */
    public static void handleClick(ActivityHelper row) {
        // The container's listener runs before the row's own callback; either may be null and is
        // then skipped.
        if (row.listener != null) {
            row.listener.onItemClick(row.model.id);
        }
        BillingLogger callback = row.model.clickListener;
        if (callback != null) {
            callback.onRowClicked();
        }
    }
}
