/*
 * Minimal RecyclerView view holder that only wraps the given item view and adds no fields of its
 * own.
 */
package app.ui.holder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class ActionViewHolder extends RecyclerView.ViewHolder {
    public ActionViewHolder(View v) {
        super(v);
    }
}
