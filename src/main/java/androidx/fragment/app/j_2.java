package androidx.fragment.app;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.appcompat.widget.picker.NumberPickerView;

// R8 bag under this name; members written as callers need them. As a picker formatter it shows
// whole feet.
public final class j_2 implements NumberPickerView.Formatter {

    @Override
    public String format(String value) {
        // Example: "5" is drawn as "5'". The picker's content stays "5".
        return value + "'";
    }

    // Inflates layout with parent's context into root.
    public static View c(ViewGroup parent, int layout, ViewGroup root, boolean attach) {
        // With attach true, LayoutInflater returns root rather than the inflated view.
        return LayoutInflater.from(parent.getContext()).inflate(layout, root, attach);
    }
}
