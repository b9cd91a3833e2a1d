/*
 * Groups a toolbar, a content container and a summary text view from one layout, and finds the
 * root view through the toolbar instead of storing it.
 */
package app.ui.binding;

import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

public final class ToolbarHeaderBinding implements androidx.viewbinding.ViewBinding {

    public final TextView summaryText;

    public final LinearLayout content;

    public final Toolbar header;

    public ToolbarHeaderBinding(
        TextView summaryText,
        LinearLayout content,
        Toolbar header) {
        this.summaryText = summaryText;
        this.content = content;
        this.header = header;
    }

    @Override
    public android.view.View getRoot() {
        // The root is looked up on each call as the toolbar's parent, so it is null while the
        // toolbar has no parent.
        return (android.view.View) header.getParent();
    }

}
