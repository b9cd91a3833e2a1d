/*
 * Adapts a list to ListView rows that show a title and a coloured status. getView recycles row
 * views through the ViewHolder stored in each row's tag. It caches the title and status child
 * views by id, so findViewById runs once per row view.
 */
package app.priritix.ui;

import android.content.Context;
import android.graphics.Color;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;

import ixbelia.absworkout.abexercises.abs.R;

public abstract class ItemListAdapter<T> extends BaseAdapter {
    public final Context context;
    public final List<T> items;
    public final int layoutResId;

    public ItemListAdapter(@NonNull Context context, @NonNull ArrayList<T> list) {
        this.context = context;
        LayoutInflater.from(context);
        // The caller's list is kept, not copied, so changes the caller makes appear after
        // notifyDataSetChanged.
        this.items = list;
        this.layoutResId = R.layout.dialog_abtest_item;
    }

    @Override
    public final int getCount() {
        return items.size();
    }

    @Override
    public final T getItem(int position) {
        return items.get(position);
    }

    @Override
    public final long getItemId(int position) {
        return position;
    }

    @Override
    public final View getView(int position, View view, ViewGroup parent) {
        ViewHolder viewHolder;
        // A null view means there is no row to recycle: a new ViewHolder inflates layoutResId and
        // tags the row with itself, which the else branch reads back.
        if (view == null) {
            viewHolder = new ViewHolder(context, parent, layoutResId);

        } else {
            viewHolder = (ViewHolder) view.getTag();
        }

        // Every item is cast to DebugItem, so this adapter only works when T is that type.
        AbTestDebugDialog.DebugItem debugItem = (AbTestDebugDialog.DebugItem) getItem(position);

        SparseArray<View> titleViews = viewHolder.views;
        View titleView = titleViews.get(R.id.tv_title);
        if (titleView == null) {
            titleView = viewHolder.root.findViewById(R.id.tv_title);
            titleViews.put(R.id.tv_title, titleView);
        }
        TextView tvTitle = (TextView) titleView;

        SparseArray<View> statusViews = viewHolder.views;
        View statusView = statusViews.get(R.id.tv_status);
        View root = viewHolder.root;
        if (statusView == null) {
            statusView = root.findViewById(R.id.tv_status);
            statusViews.put(R.id.tv_status, statusView);
        }
        TextView tvStatus = (TextView) statusView;

        tvTitle.setText(debugItem.title);
        tvStatus.setText(debugItem.enabled ? "是" : "否");

        // Enabled items show green text and all others red.
        tvStatus.setTextColor(debugItem.enabled ? Color.GREEN : Color.RED);

        return root;
    }
}
