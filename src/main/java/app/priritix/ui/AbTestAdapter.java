/*
 * Binds AbTestDebugDialog's DebugItem list to rows, using the row layout and binding inherited
 * from ItemListAdapter.
 */
package app.priritix.ui;

import android.content.Context;

import androidx.annotation.NonNull;

import java.util.ArrayList;

public final class AbTestAdapter extends ItemListAdapter<AbTestDebugDialog.DebugItem> {

    public AbTestAdapter(@NonNull Context context, @NonNull ArrayList<AbTestDebugDialog.DebugItem> list) {
        super(context, list);
    }
}
