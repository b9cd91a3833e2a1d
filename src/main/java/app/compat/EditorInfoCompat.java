/*
 * Hands the text to EditorInfo as surrounding text that starts at offset 0.
 */
package app.compat;

import android.view.inputmethod.EditorInfo;

public final class EditorInfoCompat {
    public static void setInitialSurroundingText(EditorInfo editorInfo, CharSequence charSequence) {
        editorInfo.setInitialSurroundingSubText(charSequence, 0);
    }
}
