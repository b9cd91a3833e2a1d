package androidx.fragment.app;

import androidx.appcompat.widget.picker.NumberPickerView;

// R8 bag under this name; members written as callers need them. As a picker formatter it shows
// whole feet.
public final class j_2 implements NumberPickerView.Formatter {

    @Override
    public String format(String value) {
        return value + "'";
    }
}
