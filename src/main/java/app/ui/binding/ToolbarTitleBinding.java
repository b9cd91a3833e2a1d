/*
 * Pairs a toolbar with a title text view and treats the toolbar itself as the root view.
 */
package app.ui.binding;

import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

public final class ToolbarTitleBinding implements androidx.viewbinding.ViewBinding {
    public final Toolbar toolbar;
    public final TextView titleText;
    public ToolbarTitleBinding(Toolbar toolbar, TextView titleText) {
        this.toolbar = toolbar;
        this.titleText = titleText;
    }

    @Override
    public android.view.View getRoot() {
        return toolbar;
    }
}
