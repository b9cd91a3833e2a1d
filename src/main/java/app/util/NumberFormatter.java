package app.util;

import androidx.appcompat.widget.picker.NumberPickerView;

// R8 bag under this name; members written as callers need them. As a picker formatter it shows
// inches.
public final class NumberFormatter implements NumberPickerView.Formatter {

    @Override
    public String format(String value) {
        // Appends the inch mark: 70 shows as 70".
        return value + "\"";
    }
}
