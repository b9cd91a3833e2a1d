/*
 * Static string-building helpers, plus a NumberPickerView formatter that appends a double-quote
 * character to each value it shows. The helpers share no state and do not call each other. l adds
 * a row to a settings group and then builds a fresh, unattached row.
 */
package androidx.activity;

import android.database.Cursor;
import android.os.Parcel;
import android.util.Base64;
import android.util.JsonReader;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import androidx.appcompat.widget.picker.NumberPickerView;
import androidx.fragment.app.FragmentManager;

import com.google.android.material.textfield.TextInputLayout;

import java.io.IOException;
import java.util.Arrays;
import java.util.Iterator;
import java.util.ServiceConfigurationError;

public final class c0_2 implements NumberPickerView.Formatter {
    public static String e(String prefix, int value) {
        return new StringBuilder(prefix).append(value).toString();
    }

    public static String f(String first, String second) {
        return first + second;
    }

    public static String g(String first, String second, String third) {
        return first + second + third;
    }

    public static StringBuilder h(String text) {
        return new StringBuilder().append(text);
    }

    public static StringBuilder i(String first, int firstValue, String second, int secondValue, String third) {
        return new StringBuilder(first).append(firstValue).append(second).append(secondValue).append(third);
    }

    /**
     * Adds the given row to opWrapper, then returns a new IconRowModel built from opKey. The
     * returned row is not added anywhere, so the caller must add it itself, for example by passing
     * it to the next call.
     */
    public static app.ui.rows.IconRowModel l(androidx.appcompat.widget.setting.view.SettingGroup opWrapper, app.ui.rows.IconRowModel row, int opKey) {
        opWrapper.addItem(row);
        IconRowModelHolder.unused();
        return new app.ui.rows.IconRowModel(opKey);
    }

    @Override
    public String format(String format) {
        format = format + "\"";
        return format;
    }
}
