/*
 * Inflates one row layout against its parent without attaching it. It tags the root with itself so
 * a recycled row leads back to this holder, and keeps a per-row cache of child views by id.
 */
package app.priritix.ui;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public final class ViewHolder {
    public final View root;
    public final SparseArray<View> views = new SparseArray<>();

    public ViewHolder(Context context, ViewGroup parent, int layoutResId) {
        LayoutInflater inflater = LayoutInflater.from(context);
        root = inflater.inflate(layoutResId, parent, false);
        root.setTag(this);
    }
}
