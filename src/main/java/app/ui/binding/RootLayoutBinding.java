/*
 * Holds direct references to five views of one layout so callers reach them through fields instead
 * of lookups, and reports the constraint layout passed first as the root.
 */
package app.ui.binding;

import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

public final class RootLayoutBinding implements androidx.viewbinding.ViewBinding {
    public final ConstraintLayout root;
    public final FrameLayout frame;
    public final ImageView icon;
    public final LinearLayout container;
    public final TextView label;

    public RootLayoutBinding(
            ConstraintLayout root,
            FrameLayout frame,
            ImageView icon,
            LinearLayout container,
            TextView label) {
        this.root = root;
        this.frame = frame;
        this.icon = icon;
        this.container = container;
        this.label = label;
    }

    @Override
    public ConstraintLayout getRoot() {
        // Returns the same object held in the root field, so both ways of reaching the top view
        // always agree.
        return root;
    }
}
